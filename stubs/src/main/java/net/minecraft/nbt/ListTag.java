// Stand-in for Minecraft 1.21.1: an NBT list (all elements of one type).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends CollectionTag<Tag> {
	private final List<Tag> list;
	private byte type;

	ListTag(List<Tag> list, byte type) {
		this.list = list;
		this.type = type;
	}

	public ListTag() {
		this(new ArrayList<>(), (byte) 0);
	}

	public void write(DataOutput output) throws IOException {
		output.writeByte(type);
		output.writeInt(list.size());
		for (Tag tag : list)
			tag.write(output);
	}

	public byte getId() {
		return TAG_LIST;
	}

	public String getString(int index) {
		return index >= 0 && index < list.size() ? list.get(index).getAsString() : "";
	}

	public int size() {
		return list.size();
	}

	public Tag get(int index) {
		return list.get(index);
	}

	public Tag set(int index, Tag tag) {
		checkType(tag);
		return list.set(index, tag);
	}

	public void add(int index, Tag tag) {
		checkType(tag);
		list.add(index, tag);
	}

	public Tag remove(int index) {
		Tag tag = list.remove(index);
		if (list.isEmpty())
			type = 0;
		return tag;
	}

	/**
	 * An EndTag is accepted as an element here, while Minecraft's list rejects it with this same
	 * exception.
	 */
	private void checkType(Tag tag) {
		if (list.isEmpty())
			type = tag.getId();
		else if (type != tag.getId())
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
	}

	public ListTag copy() {
		return new ListTag(new ArrayList<>(list.stream().map(Tag::copy).toList()), type);
	}

	public byte getElementType() {
		return type;
	}
}

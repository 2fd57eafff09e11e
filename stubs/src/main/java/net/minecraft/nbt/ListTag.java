// Stand-in for Minecraft 1.21.1: an NBT list (all elements of one type).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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

	@Override
	public void write(DataOutput output) throws IOException {
		type = list.isEmpty() ? 0 : list.get(0).getId();
		output.writeByte(type);
		output.writeInt(list.size());
		for (Tag tag : list)
			tag.write(output);
	}


	@Override
	public byte getId() {
		return TAG_LIST;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("[");
		for (int i = 0; i < list.size(); i++) {
			if (i != 0)
				builder.append(',');
			builder.append(list.get(i));
		}
		return builder.append(']').toString();
	}

	private void updateTypeAfterRemove() {
		if (list.isEmpty())
			type = 0;
	}

	@Override
	public Tag remove(int index) {
		Tag tag = list.remove(index);
		updateTypeAfterRemove();
		return tag;
	}

	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}









	public String getString(int index) {
		if (index >= 0 && index < list.size()) {
			Tag tag = list.get(index);
			return tag.getId() == TAG_STRING ? tag.getAsString() : tag.toString();
		}
		return "";
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public Tag set(int index, Tag tag) {
		Tag old = get(index);
		if (!setTag(index, tag))
			throw new UnsupportedOperationException(String.format(java.util.Locale.ROOT, "Trying to add tag of type %d to list of %d", tag.getId(), type));
		return old;
	}

	@Override
	public void add(int index, Tag tag) {
		if (!addTag(index, tag))
			throw new UnsupportedOperationException(String.format(java.util.Locale.ROOT, "Trying to add tag of type %d to list of %d", tag.getId(), type));
	}

	@Override
	public boolean setTag(int index, Tag tag) {
		if (updateType(tag)) {
			list.set(index, tag);
			return true;
		}
		return false;
	}

	@Override
	public boolean addTag(int index, Tag tag) {
		if (updateType(tag)) {
			list.add(index, tag);
			return true;
		}
		return false;
	}

	private boolean updateType(Tag tag) {
		if (tag.getId() == 0)
			return false;
		if (type == 0) {
			type = tag.getId();
			return true;
		}
		return type == tag.getId();
	}

	@Override
	public ListTag copy() {
		List<Tag> copy = new ArrayList<>(list.size());
		for (Tag tag : list)
			copy.add(tag.copy());
		return new ListTag(copy, type);
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof ListTag tag && Objects.equals(list, tag.list);
	}

	@Override
	public int hashCode() {
		return list.hashCode();
	}

	@Override
	public byte getElementType() {
		return type;
	}

	@Override
	public void clear() {
		list.clear();
		type = 0;
	}
}

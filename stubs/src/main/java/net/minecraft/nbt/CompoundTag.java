// Stand-in for Minecraft 1.21.1: an NBT compound (string keys to tags); absent keys read as 0/false/""/empty.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;

import net.minecraft.core.UUIDUtil;

public class CompoundTag implements Tag {
	public static final Codec<CompoundTag> CODEC = Codec.PASSTHROUGH.comapFlatMap(
			dynamic -> {
				Tag tag = dynamic.convert(NbtOps.INSTANCE).getValue();
				return tag instanceof CompoundTag compound ? com.mojang.serialization.DataResult.success(compound == dynamic.getValue() ? compound.copy() : compound)
						: com.mojang.serialization.DataResult.error(() -> "Not a compound tag: " + tag);
			},
			compound -> new Dynamic<>(NbtOps.INSTANCE, compound.copy()));
	private static final Pattern SIMPLE_VALUE = Pattern.compile("[A-Za-z0-9._+-]+");
	private final Map<String, Tag> tags;

	protected CompoundTag(Map<String, Tag> tags) {
		this.tags = tags;
	}

	public CompoundTag() {
		this(new HashMap<>());
	}

	@Override
	public void write(DataOutput output) throws IOException {
		for (String key : tags.keySet()) {
			Tag tag = tags.get(key);
			output.writeByte(tag.getId());
			if (tag.getId() != 0) {
				output.writeUTF(key);
				tag.write(output);
			}
		}
		output.writeByte(0);
	}


	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	public int size() {
		return tags.size();
	}

	@Nullable
	public Tag put(String key, Tag value) {
		Objects.requireNonNull(value, "Null value not allowed");
		return tags.put(key, value);
	}



	public void putInt(String key, int value) {
		tags.put(key, IntTag.valueOf(value));
	}

	public void putLong(String key, long value) {
		tags.put(key, LongTag.valueOf(value));
	}

	public void putUUID(String key, UUID value) {
		tags.put(key, NbtUtils.createUUID(value));
	}

	public UUID getUUID(String key) {
		return NbtUtils.loadUUID(get(key));
	}

	public boolean hasUUID(String key) {
		Tag tag = get(key);
		return tag != null && tag.getId() == TAG_INT_ARRAY && ((IntArrayTag) tag).getAsIntArray().length == 4;
	}


	public void putDouble(String key, double value) {
		tags.put(key, DoubleTag.valueOf(value));
	}

	public void putString(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}







	public void putBoolean(String key, boolean value) {
		tags.put(key, ByteTag.valueOf(value));
	}

	@Nullable
	public Tag get(String key) {
		return tags.get(key);
	}

	public byte getTagType(String key) {
		Tag tag = tags.get(key);
		return tag == null ? TAG_END : tag.getId();
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key, int tagType) {
		int type = getTagType(key);
		if (type == tagType)
			return true;
		if (tagType != TAG_ANY_NUMERIC)
			return false;
		return type == TAG_BYTE || type == TAG_SHORT || type == TAG_INT || type == TAG_LONG || type == TAG_FLOAT || type == TAG_DOUBLE;
	}

	public byte getByte(String key) {
		return tags.get(key) instanceof NumericTag n ? n.getAsByte() : 0;
	}


	public int getInt(String key) {
		return tags.get(key) instanceof NumericTag n ? n.getAsInt() : 0;
	}

	public long getLong(String key) {
		return tags.get(key) instanceof NumericTag n ? n.getAsLong() : 0L;
	}


	public double getDouble(String key) {
		return tags.get(key) instanceof NumericTag n ? n.getAsDouble() : 0.0;
	}

	public String getString(String key) {
		Tag tag = tags.get(key);
		return tag != null && tag.getId() == TAG_STRING ? tag.getAsString() : "";
	}




	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
	}

	public ListTag getList(String key, int tagType) {
		if (tags.get(key) instanceof ListTag list) {
			if (!list.isEmpty() && list.getElementType() != tagType)
				return new ListTag();
			return list;
		}
		return new ListTag();
	}

	public boolean getBoolean(String key) {
		return getByte(key) != 0;
	}

	public void remove(String key) {
		tags.remove(key);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("{");
		java.util.List<String> keys = new java.util.ArrayList<>(tags.keySet());
		Collections.sort(keys);
		for (String key : keys) {
			if (builder.length() != 1)
				builder.append(',');
			builder.append(handleEscape(key)).append(':').append(tags.get(key));
		}
		return builder.append('}').toString();
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	@Override
	public CompoundTag copy() {
		Map<String, Tag> copy = new HashMap<>();
		tags.forEach((k, v) -> copy.put(k, v.copy()));
		return new CompoundTag(copy);
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof CompoundTag tag && Objects.equals(tags, tag.tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}


	protected static String handleEscape(String key) {
		return SIMPLE_VALUE.matcher(key).matches() ? key : StringTag.quoteAndEscape(key);
	}
}

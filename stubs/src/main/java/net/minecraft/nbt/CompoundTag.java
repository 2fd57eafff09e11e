// Stand-in for Minecraft 1.21.1: an NBT compound (string keys to tags); absent keys read as 0/false/""/empty.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.*;
import java.util.stream.Collectors;
import javax.annotation.Nullable;
import com.mojang.serialization.*;

public class CompoundTag implements Tag {
	public static final Codec<CompoundTag> CODEC = Codec.PASSTHROUGH.comapFlatMap(dynamic -> dynamic.convert(NbtOps.INSTANCE).getValue() instanceof CompoundTag tag
			? DataResult.success(tag.copy()) : DataResult.error(() -> "Not a compound tag: " + dynamic), tag -> new Dynamic<>(NbtOps.INSTANCE, tag.copy()));
	private final Map<String, Tag> tags;

	protected CompoundTag(Map<String, Tag> tags) {
		this.tags = tags;
	}

	public CompoundTag() {
		this(new HashMap<>());
	}

	public void write(DataOutput output) throws IOException {
		for (Map.Entry<String, Tag> entry : tags.entrySet()) {
			output.writeByte(entry.getValue().getId());
			output.writeUTF(entry.getKey());
			entry.getValue().write(output);
		}
		output.writeByte(TAG_END);
	}

	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	public byte getId() {
		return TAG_COMPOUND;
	}

	public int size() {
		return tags.size();
	}

	@Nullable
	public Tag put(String key, Tag value) {
		// A null value throws NullPointerException here, while the game throws
		// IllegalArgumentException naming the key.
		return tags.put(key, Objects.requireNonNull(value));
	}

	public void putInt(String key, int value) {
		put(key, IntTag.valueOf(value));
	}

	public void putLong(String key, long value) {
		put(key, LongTag.valueOf(value));
	}

	public void putUUID(String key, UUID value) {
		put(key, NbtUtils.createUUID(value));
	}

	public UUID getUUID(String key) {
		return NbtUtils.loadUUID(get(key));
	}

	public boolean hasUUID(String key) {
		return get(key) instanceof IntArrayTag tag && tag.size() == 4;
	}

	public void putDouble(String key, double value) {
		put(key, DoubleTag.valueOf(value));
	}

	public void putString(String key, String value) {
		put(key, StringTag.valueOf(value));
	}

	public void putBoolean(String key, boolean value) {
		put(key, ByteTag.valueOf(value));
	}

	@Nullable
	public Tag get(String key) {
		return tags.get(key);
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key, int tagType) {
		Tag tag = tags.get(key);
		return tag != null && (tag.getId() == tagType || tagType == TAG_ANY_NUMERIC && tag instanceof NumericTag);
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
		return tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
	}

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	public ListTag getList(String key, int tagType) {
		return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == tagType) ? list : new ListTag();
	}

	public boolean getBoolean(String key) {
		return tags.get(key) instanceof NumericTag n && n.getAsByte() != 0;
	}

	public void remove(String key) {
		tags.remove(key);
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	public CompoundTag copy() {
		Map<String, Tag> copy = new HashMap<>();
		tags.forEach((k, v) -> copy.put(k, v.copy()));
		return new CompoundTag(copy);
	}

	public String toString() {
		// Keys are sorted as in the game's SNBT text but are never quoted. A key with characters
		// outside A-Z, a-z, 0-9, '.', '_', '+' and '-' prints bare here, while the game quotes it.
		return new TreeMap<>(tags).entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
	}

	public boolean equals(Object other) {
		return other instanceof CompoundTag tag && tags.equals(tag.tags);
	}

	public int hashCode() {
		return tags.hashCode();
	}
}

// Stand-in for Minecraft 1.21.1: DynamicOps over NBT tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.*;

public class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	protected NbtOps() {
	}

	public Tag empty() {
		return EndTag.INSTANCE;
	}

	public <U> U convertTo(DynamicOps<U> outOps, Tag tag) {
		return switch (tag.getId()) {
			case Tag.TAG_END -> outOps.empty();
			case Tag.TAG_BYTE -> outOps.createByte(((NumericTag) tag).getAsByte());
			case Tag.TAG_INT -> outOps.createInt(((NumericTag) tag).getAsInt());
			case Tag.TAG_LONG -> outOps.createLong(((NumericTag) tag).getAsLong());
			case Tag.TAG_FLOAT -> outOps.createFloat(((NumericTag) tag).getAsFloat());
			case Tag.TAG_DOUBLE -> outOps.createDouble(((NumericTag) tag).getAsDouble());
			case Tag.TAG_STRING -> outOps.createString(tag.getAsString());
			case Tag.TAG_COMPOUND -> convertMap(outOps, tag);
			default -> convertList(outOps, tag);
		};
	}

	public DataResult<Number> getNumberValue(Tag tag) {
		return tag instanceof NumericTag numeric ? DataResult.success(numeric.getAsNumber()) : DataResult.error(() -> "Not a number");
	}

	public Tag createNumeric(Number data) {
		return DoubleTag.valueOf(data.doubleValue());
	}

	public Tag createByte(byte data) {
		return ByteTag.valueOf(data);
	}

	/**
	 * A short becomes an IntTag in this stub, unlike Minecraft, which makes a ShortTag, so it
	 * reads back with the int type id.
	 */
	public Tag createShort(short data) {
		return IntTag.valueOf(data);
	}

	public Tag createInt(int data) {
		return IntTag.valueOf(data);
	}

	public Tag createLong(long data) {
		return LongTag.valueOf(data);
	}

	public Tag createFloat(float data) {
		return FloatTag.valueOf(data);
	}

	public Tag createBoolean(boolean data) {
		return ByteTag.valueOf(data);
	}

	public DataResult<String> getStringValue(Tag tag) {
		return tag instanceof StringTag string ? DataResult.success(string.getAsString()) : DataResult.error(() -> "Not a string");
	}

	public Tag createString(String data) {
		return StringTag.valueOf(data);
	}

	public DataResult<Tag> mergeToList(Tag list, Tag tag) {
		return mergeToList(list, List.of(tag));
	}

	public DataResult<Tag> mergeToList(Tag list, List<Tag> tags) {
		if (!(list instanceof CollectionTag<?>) && list != EndTag.INSTANCE)
			return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
		List<Tag> elements = new ArrayList<>(list instanceof CollectionTag<?> c ? unwrapAll(c) : List.of());
		elements.addAll(tags);
		return DataResult.success(createList(elements.stream()));
	}

	public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
		return mergeToMap(map, MapLike.forMap(Map.of(key, value), this));
	}

	public DataResult<Tag> mergeToMap(Tag map, MapLike<Tag> values) {
		if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE)
			return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		CompoundTag result = new CompoundTag();
		if (map instanceof CompoundTag compound)
			compound.getAllKeys().forEach(key -> result.put(key, compound.get(key)));
		// Keys are turned to text with getAsString whatever their tag type, while Minecraft
		// returns an error result for a key that is not a string tag.
		values.entries().forEach(pair -> result.put(pair.getFirst().getAsString(), pair.getSecond()));
		return DataResult.success(result);
	}

	public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag tag) {
		if (tag instanceof CompoundTag compound)
			return DataResult.success(compound.getAllKeys().stream().map(key -> Pair.of(createString(key), compound.get(key))));
		return DataResult.error(() -> "Not a map: " + tag);
	}

	public Tag createMap(Stream<Pair<Tag, Tag>> data) {
		CompoundTag result = new CompoundTag();
		data.forEach(pair -> result.put(pair.getFirst().getAsString(), pair.getSecond()));
		return result;
	}

	public DataResult<Stream<Tag>> getStream(Tag tag) {
		return tag instanceof CollectionTag<?> collection ? DataResult.success(unwrapAll(collection).stream()) : DataResult.error(() -> "Not a list");
	}

	/** All ints make an IntArrayTag; mixed element types are wrapped in compounds under the "" key (as 1.21 does). */
	public Tag createList(Stream<Tag> data) {
		// Only all-int lists get an array tag here; Minecraft also packs all-byte and all-long
		// lists into byte and long array tags.
		List<Tag> elements = data.toList();
		if (!elements.isEmpty() && elements.stream().allMatch(t -> t.getId() == Tag.TAG_INT))
			return new IntArrayTag(elements.stream().mapToInt(t -> ((IntTag) t).getAsInt()).toArray());
		boolean same = elements.stream().allMatch(t -> t.getId() == elements.get(0).getId());
		ListTag list = new ListTag();
		for (Tag element : elements) {
			if (same || element instanceof CompoundTag compound && !isWrapper(compound)) {
				list.add(element);
			} else {
				CompoundTag wrapper = new CompoundTag();
				wrapper.put("", element);
				list.add(wrapper);
			}
		}
		return list;
	}

	private static boolean isWrapper(CompoundTag tag) {
		return tag.size() == 1 && tag.contains("");
	}

	private static List<Tag> unwrapAll(CollectionTag<?> collection) {
		return collection.stream().map(tag -> tag instanceof CompoundTag compound && isWrapper(compound) ? compound.get("") : (Tag) tag).toList();
	}

	public String toString() {
		return "NBT";
	}
}

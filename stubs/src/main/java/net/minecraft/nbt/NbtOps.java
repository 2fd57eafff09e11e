// Stand-in for Minecraft 1.21.1: DynamicOps over NBT tags.
package net.minecraft.nbt;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;

public class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();
	private static final String WRAPPER_MARKER = "";

	protected NbtOps() {
	}

	@Override
	public Tag empty() {
		return EndTag.INSTANCE;
	}

	@Override
	public <U> U convertTo(DynamicOps<U> outOps, Tag tag) {
		return switch (tag.getId()) {
			case Tag.TAG_END -> outOps.empty();
			case Tag.TAG_BYTE -> outOps.createByte(((NumericTag) tag).getAsByte());
			case Tag.TAG_SHORT -> outOps.createShort(((NumericTag) tag).getAsShort());
			case Tag.TAG_INT -> outOps.createInt(((NumericTag) tag).getAsInt());
			case Tag.TAG_LONG -> outOps.createLong(((NumericTag) tag).getAsLong());
			case Tag.TAG_FLOAT -> outOps.createFloat(((NumericTag) tag).getAsFloat());
			case Tag.TAG_DOUBLE -> outOps.createDouble(((NumericTag) tag).getAsDouble());
			case Tag.TAG_BYTE_ARRAY -> outOps.createByteList(ByteBuffer.wrap(((ByteArrayTag) tag).getAsByteArray()));
			case Tag.TAG_STRING -> outOps.createString(tag.getAsString());
			case Tag.TAG_LIST -> convertList(outOps, tag);
			case Tag.TAG_COMPOUND -> convertMap(outOps, tag);
			case Tag.TAG_INT_ARRAY -> outOps.createIntList(Arrays.stream(((IntArrayTag) tag).getAsIntArray()));
			case Tag.TAG_LONG_ARRAY -> outOps.createLongList(Arrays.stream(((LongArrayTag) tag).getAsLongArray()));
			default -> throw new IllegalStateException("Unknown tag type: " + tag);
		};
	}

	@Override
	public DataResult<Number> getNumberValue(Tag tag) {
		return tag instanceof NumericTag numeric ? DataResult.success(numeric.getAsNumber()) : DataResult.error(() -> "Not a number");
	}

	@Override
	public Tag createNumeric(Number data) {
		return DoubleTag.valueOf(data.doubleValue());
	}

	@Override
	public Tag createByte(byte data) {
		return ByteTag.valueOf(data);
	}

	@Override
	public Tag createShort(short data) {
		return ShortTag.valueOf(data);
	}

	@Override
	public Tag createInt(int data) {
		return IntTag.valueOf(data);
	}

	@Override
	public Tag createLong(long data) {
		return LongTag.valueOf(data);
	}

	@Override
	public Tag createFloat(float data) {
		return FloatTag.valueOf(data);
	}

	@Override
	public Tag createDouble(double data) {
		return DoubleTag.valueOf(data);
	}

	@Override
	public Tag createBoolean(boolean data) {
		return ByteTag.valueOf(data);
	}

	@Override
	public DataResult<String> getStringValue(Tag tag) {
		return tag instanceof StringTag string ? DataResult.success(string.getAsString()) : DataResult.error(() -> "Not a string");
	}

	@Override
	public Tag createString(String data) {
		return StringTag.valueOf(data);
	}

	@Override
	public DataResult<Tag> mergeToList(Tag list, Tag tag) {
		if (!(list instanceof CollectionTag<?>) && list != EndTag.INSTANCE)
			return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
		List<Tag> elements = new ArrayList<>();
		if (list instanceof CollectionTag<?> collection)
			elements.addAll(unwrapAll(collection));
		elements.add(tag);
		return DataResult.success(buildList(elements));
	}

	@Override
	public DataResult<Tag> mergeToList(Tag list, List<Tag> tags) {
		if (!(list instanceof CollectionTag<?>) && list != EndTag.INSTANCE)
			return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
		List<Tag> elements = new ArrayList<>();
		if (list instanceof CollectionTag<?> collection)
			elements.addAll(unwrapAll(collection));
		elements.addAll(tags);
		return DataResult.success(buildList(elements));
	}

	@Override
	public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
		if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE)
			return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		if (!(key instanceof StringTag))
			return DataResult.error(() -> "key is not a string: " + key, map);
		CompoundTag result = map instanceof CompoundTag compound ? shallowCopy(compound) : new CompoundTag();
		result.put(key.getAsString(), value);
		return DataResult.success(result);
	}

	@Override
	public DataResult<Tag> mergeToMap(Tag map, MapLike<Tag> values) {
		if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE)
			return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		CompoundTag result = map instanceof CompoundTag compound ? shallowCopy(compound) : new CompoundTag();
		List<Tag> badKeys = new ArrayList<>();
		values.entries().forEach(pair -> {
			if (pair.getFirst() instanceof StringTag key)
				result.put(key.getAsString(), pair.getSecond());
			else
				badKeys.add(pair.getFirst());
		});
		return badKeys.isEmpty() ? DataResult.success(result) : DataResult.error(() -> "some keys are not strings: " + badKeys, result);
	}

	@Override
	public DataResult<Tag> mergeToMap(Tag map, Map<Tag, Tag> values) {
		return mergeToMap(map, MapLike.forMap(values, this));
	}

	@Override
	public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag tag) {
		if (tag instanceof CompoundTag compound)
			return DataResult.success(compound.getAllKeys().stream().map(key -> Pair.of(createString(key), compound.get(key))));
		return DataResult.error(() -> "Not a map: " + tag);
	}

	@Override
	public DataResult<MapLike<Tag>> getMap(Tag tag) {
		if (!(tag instanceof CompoundTag compound))
			return DataResult.error(() -> "Not a map: " + tag);
		return DataResult.success(new MapLike<Tag>() {
			public Tag get(Tag key) {
				return compound.get(key.getAsString());
			}

			public Tag get(String key) {
				return compound.get(key);
			}

			public Stream<Pair<Tag, Tag>> entries() {
				return compound.getAllKeys().stream().map(key -> Pair.of(createString(key), compound.get(key)));
			}

			public String toString() {
				return "MapLike[" + compound + "]";
			}
		});
	}

	@Override
	public Tag createMap(Stream<Pair<Tag, Tag>> data) {
		CompoundTag result = new CompoundTag();
		data.forEach(pair -> result.put(pair.getFirst().getAsString(), pair.getSecond()));
		return result;
	}

	@Override
	public DataResult<Stream<Tag>> getStream(Tag tag) {
		if (tag instanceof CollectionTag<?> collection)
			return DataResult.success(unwrapAll(collection).stream());
		return DataResult.error(() -> "Not a list");
	}


	@Override
	public Tag createByteList(ByteBuffer data) {
		ByteBuffer buffer = data.duplicate().clear();
		byte[] bytes = new byte[data.capacity()];
		buffer.get(0, bytes, 0, bytes.length);
		return new ByteArrayTag(bytes);
	}

	@Override
	public DataResult<IntStream> getIntStream(Tag tag) {
		if (tag instanceof IntArrayTag array)
			return DataResult.success(Arrays.stream(array.getAsIntArray()));
		return DynamicOps.super.getIntStream(tag);
	}

	@Override
	public Tag createIntList(IntStream data) {
		return new IntArrayTag(data.toArray());
	}


	@Override
	public Tag createLongList(LongStream data) {
		return new LongArrayTag(data.toArray());
	}

	@Override
	public Tag createList(Stream<Tag> data) {
		return buildList(data.toList());
	}


	@Override
	public String toString() {
		return "NBT";
	}

	private static CompoundTag shallowCopy(CompoundTag tag) {
		CompoundTag result = new CompoundTag();
		for (String key : tag.getAllKeys())
			result.put(key, tag.get(key));
		return result;
	}

	/** Lists of mixed element types are stored as compounds with the value under the "" key (as 1.21 does). */
	private static Tag buildList(List<Tag> elements) {
		if (elements.isEmpty())
			return new ListTag();
		byte type = elements.get(0).getId();
		boolean same = elements.stream().allMatch(t -> t.getId() == type);
		if (same && type == Tag.TAG_BYTE) {
			byte[] bytes = new byte[elements.size()];
			for (int i = 0; i < bytes.length; i++)
				bytes[i] = ((ByteTag) elements.get(i)).getAsByte();
			return new ByteArrayTag(bytes);
		}
		if (same && type == Tag.TAG_INT)
			return new IntArrayTag(elements.stream().mapToInt(t -> ((IntTag) t).getAsInt()).toArray());
		if (same && type == Tag.TAG_LONG)
			return new LongArrayTag(elements.stream().mapToLong(t -> ((LongTag) t).getAsLong()).toArray());
		ListTag list = new ListTag();
		for (Tag element : elements) {
			if (same) {
				list.add(element);
			} else if (element instanceof CompoundTag compound && !isWrapper(compound)) {
				list.add(compound);
			} else {
				CompoundTag wrapper = new CompoundTag();
				wrapper.put(WRAPPER_MARKER, element);
				list.add(wrapper);
			}
		}
		return list;
	}

	private static boolean isWrapper(CompoundTag tag) {
		return tag.size() == 1 && tag.contains(WRAPPER_MARKER);
	}

	private static List<Tag> unwrapAll(CollectionTag<?> collection) {
		List<Tag> result = new ArrayList<>(collection.size());
		boolean compounds = collection.getElementType() == Tag.TAG_COMPOUND;
		for (Tag tag : collection)
			result.add(compounds && tag instanceof CompoundTag compound && isWrapper(compound) ? compound.get(WRAPPER_MARKER) : tag);
		return result;
	}
}

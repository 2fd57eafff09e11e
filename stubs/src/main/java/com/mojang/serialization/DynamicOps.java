// Stand-in for DataFixerUpper: the operations of a serialized format (JSON, NBT...).
package com.mojang.serialization;

import java.util.*;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import com.mojang.datafixers.util.Pair;

/**
 * Has no emptyList, getList, byte-buffer or long-stream methods, listBuilder or compressMaps, all
 * of which the DataFixerUpper interface has.
 */
public interface DynamicOps<T> {
	T empty();

	default T emptyMap() {
		return createMap(Stream.empty());
	}

	<U> U convertTo(DynamicOps<U> outOps, T input);

	DataResult<Number> getNumberValue(T input);

	T createNumeric(Number i);

	default T createByte(byte value) {
		return createNumeric(value);
	}

	default T createShort(short value) {
		return createNumeric(value);
	}

	default T createInt(int value) {
		return createNumeric(value);
	}

	default T createLong(long value) {
		return createNumeric(value);
	}

	default T createFloat(float value) {
		return createNumeric(value);
	}

	default T createDouble(double value) {
		return createNumeric(value);
	}

	default DataResult<Boolean> getBooleanValue(T input) {
		return getNumberValue(input).map(number -> number.byteValue() != 0);
	}

	default T createBoolean(boolean value) {
		return createByte((byte) (value ? 1 : 0));
	}

	DataResult<String> getStringValue(T input);

	T createString(String value);

	default DataResult<T> mergeToPrimitive(T prefix, T value) {
		return prefix.equals(empty()) ? DataResult.success(value) : DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
	}

	DataResult<T> mergeToList(T list, T value);

	default DataResult<T> mergeToList(T list, List<T> values) {
		DataResult<T> result = DataResult.success(list);
		for (T value : values)
			result = result.flatMap(r -> mergeToList(r, value));
		return result;
	}

	DataResult<T> mergeToMap(T map, T key, T value);

	default DataResult<T> mergeToMap(T map, Map<T, T> values) {
		return mergeToMap(map, MapLike.forMap(values, this));
	}

	default DataResult<T> mergeToMap(T map, MapLike<T> values) {
		DataResult<T> result = DataResult.success(map);
		for (Pair<T, T> entry : values.entries().toList())
			result = result.flatMap(r -> mergeToMap(r, entry.getFirst(), entry.getSecond()));
		return result;
	}

	DataResult<Stream<Pair<T, T>>> getMapValues(T input);

	default DataResult<MapLike<T>> getMap(T input) {
		return getMapValues(input).map(s -> {
			Map<T, T> map = new LinkedHashMap<>();
			s.forEach(p -> map.put(p.getFirst(), p.getSecond()));
			return MapLike.forMap(map, this);
		});
	}

	T createMap(Stream<Pair<T, T>> map);

	DataResult<Stream<T>> getStream(T input);

	T createList(Stream<T> input);

	default DataResult<IntStream> getIntStream(T input) {
		return getStream(input).flatMap(stream -> {
			List<DataResult<Number>> numbers = stream.map(this::getNumberValue).toList();
			return numbers.stream().allMatch(DataResult::isSuccess) ? DataResult.success(numbers.stream().mapToInt(n -> n.getOrThrow().intValue()))
					: DataResult.error(() -> "Some elements are not ints: " + input);
		});
	}

	default T createIntList(IntStream input) {
		return createList(input.mapToObj(this::createInt));
	}

	default RecordBuilder<T> mapBuilder() {
		return new RecordBuilder.MapBuilder<>(this);
	}

	default <U> U convertList(DynamicOps<U> outOps, T input) {
		return outOps.createList(getStream(input).result().orElse(Stream.empty()).map(e -> convertTo(outOps, e)));
	}

	default <U> U convertMap(DynamicOps<U> outOps, T input) {
		return outOps.createMap(getMapValues(input).result().orElse(Stream.empty()).map(e -> Pair.of(convertTo(outOps, e.getFirst()), convertTo(outOps, e.getSecond()))));
	}
}

// Stand-in for DataFixerUpper: the operations of a serialized format (JSON, NBT...).
package com.mojang.serialization;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;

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
		if (!java.util.Objects.equals(prefix, empty()))
			return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
		return DataResult.success(value);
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
		for (Pair<T, T> entry : (Iterable<Pair<T, T>>) values.entries()::iterator)
			result = result.flatMap(r -> mergeToMap(r, entry.getFirst(), entry.getSecond()));
		return result;
	}

	DataResult<Stream<Pair<T, T>>> getMapValues(T input);

	default DataResult<MapLike<T>> getMap(T input) {
		return getMapValues(input).flatMap(s -> {
			Map<T, T> map = new LinkedHashMap<>();
			s.forEach(p -> map.put(p.getFirst(), p.getSecond()));
			return DataResult.success(MapLike.forMap(map, this));
		});
	}

	T createMap(Stream<Pair<T, T>> map);

	default T createMap(Map<T, T> map) {
		return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
	}

	DataResult<Stream<T>> getStream(T input);

	T createList(Stream<T> input);


	default T createByteList(ByteBuffer input) {
		ByteBuffer buffer = input.duplicate().clear();
		return createList(IntStream.range(0, buffer.capacity()).mapToObj(i -> createByte(buffer.get(i))));
	}

	default DataResult<IntStream> getIntStream(T input) {
		return getStream(input).flatMap(stream -> {
			List<T> list = stream.toList();
			int[] values = new int[list.size()];
			for (int i = 0; i < values.length; i++) {
				DataResult<Number> value = getNumberValue(list.get(i));
				if (value.error().isPresent())
					return DataResult.error(() -> "Some elements are not ints: " + input);
				values[i] = value.result().get().intValue();
			}
			return DataResult.success(IntStream.of(values));
		});
	}

	default T createIntList(IntStream input) {
		return createList(input.mapToObj(this::createInt));
	}


	default T createLongList(LongStream input) {
		return createList(input.mapToObj(this::createLong));
	}







	default RecordBuilder<T> mapBuilder() {
		return new RecordBuilder.MapBuilder<>(this);
	}

	default <U> U convertList(DynamicOps<U> outOps, T input) {
		return outOps.createList(getStream(input).result().orElse(Stream.empty()).map(e -> convertTo(outOps, e)));
	}

	default <U> U convertMap(DynamicOps<U> outOps, T input) {
		return outOps.createMap(getMapValues(input).result().orElse(Stream.empty())
				.map(e -> Pair.of(convertTo(outOps, e.getFirst()), convertTo(outOps, e.getSecond()))));
	}
}

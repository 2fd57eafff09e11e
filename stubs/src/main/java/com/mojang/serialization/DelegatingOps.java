// Stand-in for DataFixerUpper: DynamicOps that forward to another DynamicOps.
package com.mojang.serialization;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import com.mojang.datafixers.util.Pair;

/**
 * Only the methods listed here forward to the delegate; others such as mergeToPrimitive,
 * createIntList and emptyMap run the DynamicOps defaults on this object, whereas DataFixerUpper's
 * DelegatingOps forwards those too.
 */
public abstract class DelegatingOps<T> implements DynamicOps<T> {
	protected final DynamicOps<T> delegate;

	public DelegatingOps(DynamicOps<T> delegate) {
		this.delegate = delegate;
	}

	public T empty() { return delegate.empty(); }
	public <U> U convertTo(DynamicOps<U> outOps, T input) { return delegate.convertTo(outOps, input); }
	public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
	public T createNumeric(Number i) { return delegate.createNumeric(i); }
	public T createByte(byte value) { return delegate.createByte(value); }
	public T createShort(short value) { return delegate.createShort(value); }
	public T createInt(int value) { return delegate.createInt(value); }
	public T createLong(long value) { return delegate.createLong(value); }
	public T createFloat(float value) { return delegate.createFloat(value); }
	public T createDouble(double value) { return delegate.createDouble(value); }
	public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
	public T createBoolean(boolean value) { return delegate.createBoolean(value); }
	public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
	public T createString(String value) { return delegate.createString(value); }
	public DataResult<T> mergeToList(T list, T value) { return delegate.mergeToList(list, value); }
	public DataResult<T> mergeToList(T list, List<T> values) { return delegate.mergeToList(list, values); }
	public DataResult<T> mergeToMap(T map, T key, T value) { return delegate.mergeToMap(map, key, value); }
	public DataResult<T> mergeToMap(T map, MapLike<T> values) { return delegate.mergeToMap(map, values); }
	public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }
	public DataResult<MapLike<T>> getMap(T input) { return delegate.getMap(input); }
	public T createMap(Stream<Pair<T, T>> map) { return delegate.createMap(map); }
	public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
	public T createList(Stream<T> input) { return delegate.createList(input); }
	public DataResult<IntStream> getIntStream(T input) { return delegate.getIntStream(input); }
}

// Stand-in for DataFixerUpper: a serialized value together with its ops.
package com.mojang.serialization;

/**
 * Has none of the library's readers such as get, asString or asInt.
 */
public class Dynamic<T> {
	private final DynamicOps<T> ops;
	private final T value;

	public Dynamic(DynamicOps<T> ops, T value) {
		this.ops = ops;
		this.value = value == null ? ops.empty() : value;
	}

	public T getValue() {
		return value;
	}

	public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
		return new Dynamic<>(outOps, convert(ops, outOps, value));
	}

	@SuppressWarnings("unchecked")
	public static <S, T> T convert(DynamicOps<S> inOps, DynamicOps<T> outOps, S input) {
		return inOps == outOps ? (T) input : inOps.convertTo(outOps, input);
	}

	public String toString() {
		return ops + " " + value;
	}
}

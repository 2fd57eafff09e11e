// Stand-in for DataFixerUpper: encodes and decodes values of A in any DynamicOps format.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;
import java.util.stream.IntStream;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
	PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
		public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
		public <T> T write(DynamicOps<T> ops, Boolean value) { return ops.createBoolean(value); }
	};
	PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
		public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
		public <T> T write(DynamicOps<T> ops, Integer value) { return ops.createInt(value); }
	};
	PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
		public <T> DataResult<Float> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }
		public <T> T write(DynamicOps<T> ops, Float value) { return ops.createFloat(value); }
	};
	PrimitiveCodec<Double> DOUBLE = new PrimitiveCodec<>() {
		public <T> DataResult<Double> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::doubleValue); }
		public <T> T write(DynamicOps<T> ops, Double value) { return ops.createDouble(value); }
	};
	PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
		public <T> DataResult<String> read(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
		public <T> T write(DynamicOps<T> ops, String value) { return ops.createString(value); }
	};
	PrimitiveCodec<IntStream> INT_STREAM = new PrimitiveCodec<>() {
		public <T> DataResult<IntStream> read(DynamicOps<T> ops, T input) { return ops.getIntStream(input); }
		public <T> T write(DynamicOps<T> ops, IntStream value) { return ops.createIntList(value); }
	};
	Codec<Dynamic<?>> PASSTHROUGH = new Codec<>() {
		public <T> DataResult<Pair<Dynamic<?>, T>> decode(DynamicOps<T> ops, T input) {
			return DataResult.success(Pair.of(new Dynamic<>(ops, input), ops.empty()));
		}

		public <T> DataResult<T> encode(Dynamic<?> input, DynamicOps<T> ops, T prefix) {
			T value = input.convert(ops).getValue();
			return prefix.equals(ops.empty()) ? DataResult.success(value) : ops.getMap(value).flatMap(map -> ops.mergeToMap(prefix, map));
		}
	};

	static <A> Codec<A> unit(A value) {
		return unit(() -> value);
	}

	static <A> Codec<A> unit(Supplier<A> value) {
		return MapCodec.unit(value).codec();
	}

	static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> delegate) {
		return new Codec<A>() {
			private Codec<A> codec;

			private Codec<A> get() {
				return codec == null ? codec = delegate.get() : codec;
			}

			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return get().decode(ops, input); }
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return get().encode(input, ops, prefix); }
		};
	}

	/** Tries the first codec, then the second. */
	static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
		return new Codec<Either<F, S>>() {
			public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Pair<Either<F, S>, T>> left = first.decode(ops, input).map(p -> Pair.of(Either.left(p.getFirst()), p.getSecond()));
				DataResult<Pair<Either<F, S>, T>> right = second.decode(ops, input).map(p -> Pair.of(Either.right(p.getFirst()), p.getSecond()));
				return left.isSuccess() || right.isError() ? left : right;
			}

			public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
				return input.map(l -> first.encode(l, ops, prefix), r -> second.encode(r, ops, prefix));
			}
		};
	}

	static <A> Codec<List<A>> list(Codec<A> elementCodec) {
		return new Codec<List<A>>() {
			public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
				// An element that fails without a partial value fails the whole list, later
				// elements are not read, and the remainder is the whole input; DataFixerUpper
				// keeps the elements that parsed, reports the error with them as partial, and
				// returns the failed elements as the remainder.
				return ops.getStream(input).flatMap(stream -> {
					DataResult<List<A>> result = DataResult.success(new ArrayList<>());
					for (T element : stream.toList())
						result = result.flatMap(list -> elementCodec.parse(ops, element).map(a -> { list.add(a); return list; }));
					return result.map(list -> Pair.of(List.copyOf(list), input));
				});
			}

			public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
				List<T> encoded = new ArrayList<>();
				for (A a : input) {
					DataResult<T> r = elementCodec.encodeStart(ops, a);
					// The first element that fails ends the encode with its message and no partial
					// value; DataFixerUpper's list builder keeps going and gives the other
					// elements as partial.
					if (r instanceof DataResult.Error<T> e)
						return DataResult.error(e.messageSupplier());
					encoded.add(r.getOrThrow());
				}
				return ops.mergeToList(prefix, encoded);
			}
		};
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
		return new Codec<Map<K, V>>() {
			public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMapValues(input).flatMap(stream -> {
					DataResult<Map<K, V>> result = DataResult.success(new LinkedHashMap<>());
					for (Pair<T, T> entry : stream.toList())
						result = result.flatMap(map -> keyCodec.parse(ops, entry.getFirst()).flatMap(k -> elementCodec.parse(ops, entry.getSecond()).map(v -> {
							map.put(k, v);
							return map;
						})));
					// Map.copyOf gives a map with unspecified iteration order; DataFixerUpper's
					// decoded map keeps the input's entry order.
					return result.map(map -> Pair.of(Map.copyOf(map), input));
				});
			}

			public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
				RecordBuilder<T> builder = ops.mapBuilder();
				input.forEach((k, v) -> builder.add(keyCodec.encodeStart(ops, k), elementCodec.encodeStart(ops, v)));
				return builder.build(prefix);
			}
		};
	}

	static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
		return INT.validate(v -> v >= minInclusive && v <= maxInclusive ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + minInclusive + ":" + maxInclusive + "]", v));
	}

	default Codec<List<A>> listOf() {
		return list(this);
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		return flatXmap(to, s -> DataResult.success(from.apply(s)));
	}

	@SuppressWarnings("unchecked")
	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		Codec<A> self = this;
		return new Codec<S>() {
			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
			}

			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
				return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix));
			}
		};
	}

	default Codec<A> validate(Function<A, DataResult<A>> checker) {
		return flatXmap(checker, checker);
	}

	default MapCodec<A> fieldOf(String name) {
		return optionalFieldOf(name).flatXmap(o -> o.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "No key " + name)), a -> DataResult.success(Optional.of(a)));
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<Optional<A>>() {
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				return value == null ? DataResult.success(Optional.empty()) : self.parse(ops, value).map(Optional::of);
			}

			public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
			}
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}
}

// Stand-in for DataFixerUpper: encodes and decodes values of A in any DynamicOps format.
package com.mojang.serialization;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.datafixers.util.Unit;
import com.mojang.serialization.codecs.PrimitiveCodec;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
	PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
		public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) {
			return ops.getBooleanValue(input);
		}

		public <T> T write(DynamicOps<T> ops, Boolean value) {
			return ops.createBoolean(value);
		}

		public String toString() {
			return "Bool";
		}
	};
	PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
		public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::intValue);
		}

		public <T> T write(DynamicOps<T> ops, Integer value) {
			return ops.createInt(value);
		}

		public String toString() {
			return "Int";
		}
	};
	PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
		public <T> DataResult<Float> read(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::floatValue);
		}

		public <T> T write(DynamicOps<T> ops, Float value) {
			return ops.createFloat(value);
		}

		public String toString() {
			return "Float";
		}
	};
	PrimitiveCodec<Double> DOUBLE = new PrimitiveCodec<>() {
		public <T> DataResult<Double> read(DynamicOps<T> ops, T input) {
			return ops.getNumberValue(input).map(Number::doubleValue);
		}

		public <T> T write(DynamicOps<T> ops, Double value) {
			return ops.createDouble(value);
		}

		public String toString() {
			return "Double";
		}
	};
	PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
		public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
			return ops.getStringValue(input);
		}

		public <T> T write(DynamicOps<T> ops, String value) {
			return ops.createString(value);
		}

		public String toString() {
			return "String";
		}
	};
	PrimitiveCodec<IntStream> INT_STREAM = new PrimitiveCodec<>() {
		public <T> DataResult<IntStream> read(DynamicOps<T> ops, T input) {
			return ops.getIntStream(input);
		}

		public <T> T write(DynamicOps<T> ops, IntStream value) {
			return ops.createIntList(value);
		}
	};
	Codec<Dynamic<?>> PASSTHROUGH = new Codec<>() {
		public <T> DataResult<Pair<Dynamic<?>, T>> decode(DynamicOps<T> ops, T input) {
			return DataResult.success(Pair.of(new Dynamic<>(ops, input), ops.empty()));
		}

		public <T> DataResult<T> encode(Dynamic<?> input, DynamicOps<T> ops, T prefix) {
			T value = input.convert(ops).getValue();
			if (prefix.equals(ops.empty()))
				return DataResult.success(value);
			return ops.getMap(value).flatMap(map -> ops.mergeToMap(prefix, map));
		}
	};

	// ---- building codecs ----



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
				if (codec == null)
					codec = delegate.get();
				return codec;
			}

			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return get().decode(ops, input);
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return get().encode(input, ops, prefix);
			}
		};
	}



	static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
		return new Codec<Either<F, S>>() {
			public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Pair<Either<F, S>, T>> left = first.decode(ops, input).map(p -> p.mapFirst(Either::left));
				if (left.isSuccess())
					return left;
				DataResult<Pair<Either<F, S>, T>> right = second.decode(ops, input).map(p -> p.mapFirst(Either::right));
				if (right.isSuccess())
					return right;
				return left.apply2((x, y) -> y, right);
			}

			public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
				return input.map(l -> first.encode(l, ops, prefix), r -> second.encode(r, ops, prefix));
			}
		};
	}

	static <F, S> Codec<Either<F, S>> xor(Codec<F> first, Codec<S> second) {
		return new Codec<Either<F, S>>() {
			public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Pair<Either<F, S>, T>> left = first.decode(ops, input).map(p -> p.mapFirst(Either::left));
				DataResult<Pair<Either<F, S>, T>> right = second.decode(ops, input).map(p -> p.mapFirst(Either::right));
				if (left.isSuccess() && right.isSuccess())
					return DataResult.error(() -> "Both alternatives read successfully, can not pick the correct one");
				if (left.isSuccess())
					return left;
				if (right.isSuccess())
					return right;
				return left.apply2((x, y) -> y, right);
			}

			public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
				return input.map(l -> first.encode(l, ops, prefix), r -> second.encode(r, ops, prefix));
			}
		};
	}

	static <T> Codec<T> withAlternative(Codec<T> primary, Codec<? extends T> alternative) {
		return either(primary, alternative).xmap(e -> Either.unwrap(e), Either::left);
	}

	static <T, U> Codec<T> withAlternative(Codec<T> primary, Codec<U> alternative, Function<U, T> converter) {
		return either(primary, alternative).xmap(e -> e.map(Function.identity(), converter), Either::left);
	}

	static <A> Codec<List<A>> list(Codec<A> elementCodec) {
		return list(elementCodec, 0, Integer.MAX_VALUE);
	}

	static <A> Codec<List<A>> list(Codec<A> elementCodec, int minSize, int maxSize) {
		return new Codec<List<A>>() {
			public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> {
					List<A> values = new ArrayList<>();
					List<String> errors = new ArrayList<>();
					stream.forEach(element -> {
						DataResult<Pair<A, T>> r = elementCodec.decode(ops, element);
						r.error().ifPresent(e -> errors.add(e.message()));
						r.resultOrPartial().ifPresent(p -> values.add(p.getFirst()));
					});
					if (values.size() < minSize)
						return DataResult.error(() -> "List is too short: " + values.size() + ", expected range [" + minSize + "-" + maxSize + "]");
					if (values.size() > maxSize)
						return DataResult.error(() -> "List is too long: " + values.size() + ", expected range [" + minSize + "-" + maxSize + "]");
					Pair<List<A>, T> result = Pair.of(List.copyOf(values), input);
					if (!errors.isEmpty())
						return DataResult.error(() -> String.join("; ", errors), result);
					return DataResult.success(result);
				});
			}

			public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
				if (input.size() < minSize || input.size() > maxSize)
					return DataResult.error(() -> "List size " + input.size() + " out of range [" + minSize + "-" + maxSize + "]");
				List<T> encoded = new ArrayList<>();
				for (A a : input) {
					DataResult<T> r = elementCodec.encodeStart(ops, a);
					if (r.error().isPresent())
						return DataResult.error(r.error().get().messageSupplier());
					encoded.add(r.result().get());
				}
				return ops.mergeToList(prefix, encoded);
			}

			public String toString() {
				return "ListCodec[" + elementCodec + "]";
			}
		};
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
		return new Codec<Map<K, V>>() {
			public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMapValues(input).flatMap(stream -> {
					Map<K, V> values = new LinkedHashMap<>();
					List<String> errors = new ArrayList<>();
					stream.forEach(entry -> {
						DataResult<K> k = keyCodec.parse(ops, entry.getFirst());
						DataResult<V> v = elementCodec.parse(ops, entry.getSecond());
						k.error().ifPresent(e -> errors.add(e.message()));
						v.error().ifPresent(e -> errors.add(e.message()));
						if (k.result().isPresent() && v.result().isPresent())
							values.put(k.result().get(), v.result().get());
					});
					Pair<Map<K, V>, T> result = Pair.of(Map.copyOf(values), input);
					if (!errors.isEmpty())
						return DataResult.error(() -> String.join("; ", errors), result);
					return DataResult.success(result);
				});
			}

			public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
				RecordBuilder<T> builder = ops.mapBuilder();
				input.forEach((k, v) -> builder.add(keyCodec.encodeStart(ops, k), elementCodec.encodeStart(ops, v)));
				return builder.build(prefix);
			}
		};
	}




	static <E> Codec<E> stringResolver(Function<E, String> toString, Function<String, E> fromString) {
		return STRING.flatXmap(name -> Optional.ofNullable(fromString.apply(name)).map(DataResult::success)
				.orElseGet(() -> DataResult.error(() -> "Unknown element name: " + name)),
				e -> Optional.ofNullable(toString.apply(e)).map(DataResult::success)
						.orElseGet(() -> DataResult.error(() -> "Element with unknown name: " + e)));
	}

	static Codec<String> string(int minSize, int maxSize) {
		return STRING.validate(s -> s.length() < minSize || s.length() > maxSize
				? DataResult.error(() -> "String \"" + s + "\" length out of range [" + minSize + "-" + maxSize + "]")
				: DataResult.success(s));
	}


	static <N extends Number & Comparable<N>> Function<N, DataResult<N>> checkRange(N minInclusive, N maxInclusive) {
		return value -> value.compareTo(minInclusive) >= 0 && value.compareTo(maxInclusive) <= 0 ? DataResult.success(value)
				: DataResult.error(() -> "Value " + value + " outside of range [" + minInclusive + ":" + maxInclusive + "]", value);
	}

	static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
		return INT.validate(checkRange(minInclusive, maxInclusive));
	}



	// ---- instance combinators ----

	default Codec<A> withLifecycle(Lifecycle lifecycle) {
		Codec<A> self = this;
		return new Codec<A>() {
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).setLifecycle(lifecycle);
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return self.encode(input, ops, prefix).setLifecycle(lifecycle);
			}

			public String toString() {
				return self.toString();
			}
		};
	}

	default Codec<A> stable() {
		return withLifecycle(Lifecycle.stable());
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

	default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), from);
	}

	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		Codec<A> self = this;
		return new Codec<S>() {
			@SuppressWarnings("unchecked")
			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
			}

			@SuppressWarnings("unchecked")
			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
				return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix));
			}

			public String toString() {
				return self + "[xmapped]";
			}
		};
	}

	default Codec<A> validate(Function<A, DataResult<A>> checker) {
		return flatXmap(checker, checker);
	}

	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<A>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.of(ops.createString(name));
			}

			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				if (value == null)
					return DataResult.error(() -> "No key " + name + " in " + input);
				return self.parse(ops, value);
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix.add(name, self.encodeStart(ops, input));
			}

			public String toString() {
				return "Field[" + name + ": " + self + "]";
			}
		};
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return optionalField(name, false);
	}


	private MapCodec<Optional<A>> optionalField(String name, boolean lenient) {
		Codec<A> self = this;
		return new MapCodec<Optional<A>>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.of(ops.createString(name));
			}

			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				if (value == null)
					return DataResult.success(Optional.empty());
				DataResult<A> parsed = self.parse(ops, value);
				if (parsed.isError() && lenient)
					return DataResult.success(Optional.empty());
				return parsed.map(Optional::of);
			}

			public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				if (input.isPresent())
					return prefix.add(name, self.encodeStart(ops, input.get()));
				return prefix;
			}

			public String toString() {
				return "OptionalField[" + name + ": " + self + "]";
			}
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}










}

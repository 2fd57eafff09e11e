// Stand-in for DataFixerUpper: a codec for a value stored as fields of a map.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> implements MapEncoder<A>, MapDecoder<A> {
	/**
	 * Always empty here, even for fields; DataFixerUpper's field codecs list their field names.
	 */
	public <T> Stream<T> keys(DynamicOps<T> ops) {
		return Stream.empty();
	}

	public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	public static <A> MapCodec<A> unit(Supplier<A> defaultValue) {
		return new MapCodec<A>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				return DataResult.success(defaultValue.get());
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix;
			}
		};
	}

	/** The codec view: reads a whole map and writes into one. */
	public Codec<A> codec() {
		MapCodec<A> self = this;
		return new Codec<A>() {
			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(r -> Pair.of(r, input));
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return self.encode(input, ops, ops.mapBuilder()).build(prefix);
			}
		};
	}

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}

	@SuppressWarnings("unchecked")
	public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		MapCodec<A> self = this;
		return new MapCodec<S>() {
			public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
				return self.decode(ops, input).flatMap(a -> (DataResult<S>) to.apply(a));
			}

			public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				DataResult<A> a = (DataResult<A>) from.apply(input);
				return a.result().isPresent() ? self.encode(a.result().get(), ops, prefix) : prefix.withErrorsFrom(a);
			}
		};
	}
}

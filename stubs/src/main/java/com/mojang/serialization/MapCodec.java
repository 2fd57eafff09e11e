// Stand-in for DataFixerUpper: a codec for a value stored as fields of a map.
package com.mojang.serialization;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> implements MapEncoder<A>, MapDecoder<A> {
	public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}




	public static <A> MapCodec<A> unit(Supplier<A> defaultValue) {
		return new MapCodec<A>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return Stream.empty();
			}

			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				return DataResult.success(defaultValue.get());
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix;
			}
		};
	}


	public Codec<A> codec() {
		return new MapCodecCodec<>(this);
	}





	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
	}

	public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		MapCodec<A> self = this;
		return new MapCodec<S>() {
			public <T> Stream<T> keys(DynamicOps<T> ops) {
				return self.keys(ops);
			}

			@SuppressWarnings("unchecked")
			public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
				return self.decode(ops, input).flatMap(a -> (DataResult<S>) to.apply(a));
			}

			@SuppressWarnings("unchecked")
			public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				DataResult<A> a = (DataResult<A>) from.apply(input);
				if (a.result().isPresent())
					return self.encode(a.result().get(), ops, prefix);
				return prefix.withErrorsFrom(a);
			}

			@Override
			public String toString() {
				return self + "[xmapped]";
			}
		};
	}




	/** The codec view of a map codec: reads a whole map and writes into one. */
	public static final class MapCodecCodec<A> implements Codec<A> {
		private final MapCodec<A> codec;

		public MapCodecCodec(MapCodec<A> codec) {
			this.codec = codec;
		}


		public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
			return ops.getMap(input).flatMap(map -> codec.decode(ops, map)).map(r -> Pair.of(r, input));
		}

		public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
			return codec.encode(input, ops, ops.mapBuilder()).build(prefix);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof MapCodecCodec<?> other && Objects.equals(codec, other.codec);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(codec);
		}

		@Override
		public String toString() {
			return codec.toString();
		}
	}
}

// Stand-in for DataFixerUpper: builds a codec for a record from codecs of its fields.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;
import com.mojang.datafixers.Products.*;
import com.mojang.datafixers.kinds.*;
import com.mojang.serialization.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	public static final class Mu<O> implements K1 {
	}

	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
		return (RecordCodecBuilder<O, F>) box;
	}

	public static <O> Instance<O> instance() {
		return new Instance<>();
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(getter, codec);
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return mapCodec(builder).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return build(builder.apply(instance()));
	}

	public static <O> MapCodec<O> build(App<Mu<O>, O> builderBox) {
		return unbox(builderBox).codec;
	}

	public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
		public static final class Mu<O> implements Applicative.Mu {
		}

		/** Decodes every field (each reads its own keys), then calls the constructor; encodes each field through its getter. */
		public <R> App<RecordCodecBuilder.Mu<O>, R> applyAll(Function<Object[], R> function, List<? extends App<RecordCodecBuilder.Mu<O>, ?>> args) {
			List<RecordCodecBuilder<O, Object>> fields = args.stream().map(a -> unbox((App<RecordCodecBuilder.Mu<O>, Object>) a)).toList();
			MapCodec<R> combined = new MapCodec<R>() {
				public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
					DataResult<Object[]> result = DataResult.success(new Object[fields.size()]);
					// A field that fails with no partial value stops the decode, so later fields
					// are not read and their errors go unreported; DataFixerUpper's builder
					// decodes every field and joins all their messages.
					for (int i = 0; i < fields.size(); i++) {
						int index = i;
						result = result.flatMap(values -> fields.get(index).codec.decode(ops, input).map(v -> {
							values[index] = v;
							return values;
						}));
					}
					return result.map(function);
				}

				public <T> RecordBuilder<T> encode(R input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
					for (RecordCodecBuilder<O, Object> field : fields)
						prefix = field.codec.encode(field.getter.apply((O) input), ops, prefix);
					return prefix;
				}
			};
			return new RecordCodecBuilder<>(o -> {
				Object[] values = new Object[fields.size()];
				for (int i = 0; i < values.length; i++)
					values[i] = fields.get(i).getter.apply(o);
				return function.apply(values);
			}, combined);
		}

		public <T1> P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
			return new P1<>(t1);
		}

		public <T1, T2> P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) {
			return new P2<>(t1, t2);
		}

		public <T1, T2, T3> P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
			return new P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4> P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4) {
			return new P4<>(t1, t2, t3, t4);
		}

		/**
		 * Groups stop at five fields here; DataFixerUpper's Instance offers group up to sixteen.
		 */
		public <T1, T2, T3, T4, T5> P5<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5) {
			return new P5<>(t1, t2, t3, t4, t5);
		}
	}
}

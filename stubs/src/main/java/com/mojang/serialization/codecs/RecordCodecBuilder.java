// Stand-in for DataFixerUpper: builds a codec for a record from codecs of its fields.
package com.mojang.serialization.codecs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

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
		return build(builder.apply(instance())).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return build(builder.apply(instance()));
	}

	public static <O> MapCodec<O> build(App<Mu<O>, O> builderBox) {
		return unbox(builderBox).codec;
	}

	public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
		public static final class Mu<O> implements Applicative.Mu {
		}



		public <R> App<RecordCodecBuilder.Mu<O>, R> applyAll(Function<Object[], R> function, List<? extends App<RecordCodecBuilder.Mu<O>, ?>> args) {
			List<RecordCodecBuilder<O, Object>> fields = new ArrayList<>();
			for (App<RecordCodecBuilder.Mu<O>, ?> arg : args)
				fields.add(unbox((App<RecordCodecBuilder.Mu<O>, Object>) arg));
			MapCodec<R> combined = new MapCodec<R>() {
				public <T> Stream<T> keys(DynamicOps<T> ops) {
					return fields.stream().flatMap(f -> f.codec.keys(ops));
				}

				public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
					Object[] values = new Object[fields.size()];
					List<String> errors = new ArrayList<>();
					boolean complete = true;
					for (int i = 0; i < values.length; i++) {
						DataResult<Object> r = fields.get(i).codec.decode(ops, input);
						r.error().ifPresent(e -> errors.add(e.message()));
						if (r.resultOrPartial().isPresent())
							values[i] = r.resultOrPartial().get();
						else
							complete = false;
					}
					if (errors.isEmpty())
						return DataResult.success(function.apply(values));
					String message = String.join("; ", errors);
					if (complete)
						return DataResult.error(() -> message, function.apply(values));
					return DataResult.error(() -> message);
				}

				@SuppressWarnings("unchecked")
				public <T> RecordBuilder<T> encode(R input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
					// At the top level R is the record type O itself: each field reads its value through its getter.
					O record = (O) input;
					for (RecordCodecBuilder<O, Object> field : fields)
						prefix = field.codec.encode(field.getter.apply(record), ops, prefix);
					return prefix;
				}

				public String toString() {
					return "RecordCodec" + fields.stream().map(f -> f.codec.toString()).toList();
				}
			};
			Function<O, R> getter = o -> {
				Object[] values = new Object[fields.size()];
				for (int i = 0; i < values.length; i++)
					values[i] = fields.get(i).getter.apply(o);
				return function.apply(values);
			};
			return new RecordCodecBuilder<>(getter, combined);
		}

		public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
			return new Products.P1<>(t1);
		}

		public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) {
			return new Products.P2<>(t1, t2);
		}

		public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
			return new Products.P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4) {
			return new Products.P4<>(t1, t2, t3, t4);
		}

		public <T1, T2, T3, T4, T5> Products.P5<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5) {
			return new Products.P5<>(t1, t2, t3, t4, t5);
		}



	}
}

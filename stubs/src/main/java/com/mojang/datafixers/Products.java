// Stand-in for DataFixerUpper: products of applicative values (what RecordCodecBuilder.Instance.group returns).
package com.mojang.datafixers;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.*;

/**
 * Only P1 to P5 exist here and none has the and() chaining of DataFixerUpper, whose Products go up
 * to P16; apply combines through applyAll rather than the library's ap functions.
 */
@SuppressWarnings("unchecked")
public final class Products {
	public record P1<F extends K1, T1>(App<F, T1> t1) {
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> function) {
			return instance.applyAll(a -> function.apply((T1) a[0]), List.of(t1));
		}
	}

	public record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
		public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
			return instance.applyAll(a -> function.apply((T1) a[0], (T2) a[1]), List.of(t1, t2));
		}
	}

	public record P3<F extends K1, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> function) {
			return instance.applyAll(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]), List.of(t1, t2, t3));
		}
	}

	public record P4<F extends K1, T1, T2, T3, T4>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function4<T1, T2, T3, T4, R> function) {
			return instance.applyAll(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]), List.of(t1, t2, t3, t4));
		}
	}

	public record P5<F extends K1, T1, T2, T3, T4, T5>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
			return instance.applyAll(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]), List.of(t1, t2, t3, t4, t5));
		}
	}
}

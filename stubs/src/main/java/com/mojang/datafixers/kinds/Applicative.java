// Stand-in for DataFixerUpper: an applicative functor (only what Products and RecordCodecBuilder use).
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
	interface Mu extends K1 {
	}

	/** Combines the given applicatives; the function gets their values in order. */
	<R> App<F, R> applyAll(Function<Object[], R> function, List<? extends App<F, ?>> args);
}

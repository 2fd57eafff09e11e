// Stand-in for DataFixerUpper: a value that is either a left or a right.
package com.mojang.datafixers.util;

import java.util.function.Function;

/**
 * Compares by identity here; DataFixerUpper's Either compares the held values.
 */
public abstract class Either<L, R> {
	private Either() {
	}

	public static <L, R> Either<L, R> left(L value) {
		return new Either<>() {
			public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
				return l.apply(value);
			}
		};
	}

	public static <L, R> Either<L, R> right(R value) {
		return new Either<>() {
			public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
				return r.apply(value);
			}
		};
	}

	public abstract <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r);

	public String toString() {
		return map(l -> "Left[" + l + "]", r -> "Right[" + r + "]");
	}
}

// Stand-in for DataFixerUpper: a value that is either a left or a right.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Either<L, R> {
	private Either() {
	}

	public static <L, R> Either<L, R> left(L value) {
		return new Left<>(value);
	}

	public static <L, R> Either<L, R> right(R value) {
		return new Right<>(value);
	}


	public abstract Optional<R> right();


	public abstract <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r);








	public static <U> U unwrap(Either<? extends U, ? extends U> either) {
		return either.map(Function.identity(), Function.identity());
	}

	private static final class Left<L, R> extends Either<L, R> {
		private final L value;

		Left(L value) {
			this.value = value;
		}


		public Optional<R> right() {
			return Optional.empty();
		}


		public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
			return l.apply(value);
		}



		public boolean equals(Object o) {
			return o instanceof Left<?, ?> other && Objects.equals(value, other.value);
		}

		public int hashCode() {
			return Objects.hashCode(value);
		}

		public String toString() {
			return "Left[" + value + "]";
		}
	}

	private static final class Right<L, R> extends Either<L, R> {
		private final R value;

		Right(R value) {
			this.value = value;
		}


		public Optional<R> right() {
			return Optional.of(value);
		}


		public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) {
			return r.apply(value);
		}



		public boolean equals(Object o) {
			return o instanceof Right<?, ?> other && Objects.equals(value, other.value);
		}

		public int hashCode() {
			return Objects.hashCode(value);
		}

		public String toString() {
			return "Right[" + value + "]";
		}
	}
}

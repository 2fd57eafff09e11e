// Stand-in for DataFixerUpper: the result of an encode or decode, a value or an error (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
	static <R> DataResult<R> success(R result) {
		return new Success<>(result);
	}

	static <R> Error<R> error(Supplier<String> message) {
		return new Error<>(message, Optional.empty());
	}

	static <R> Error<R> error(Supplier<String> message, R partial) {
		return new Error<>(message, Optional.of(partial));
	}

	Optional<R> result();

	Optional<R> partialValue();

	default Optional<Error<R>> error() {
		return this instanceof Error<R> e ? Optional.of(e) : Optional.empty();
	}

	default boolean isSuccess() {
		return this instanceof Success;
	}

	default boolean isError() {
		return this instanceof Error;
	}

	default Optional<R> resultOrPartial() {
		return result().or(this::partialValue);
	}

	default <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
		if (this instanceof Error<R> e)
			throw exceptionSupplier.apply(e.message());
		return result().get();
	}

	default R getOrThrow() {
		return getOrThrow(IllegalStateException::new);
	}

	default <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		return flatMap(r -> success(function.apply(r)));
	}

	/** On an error with a partial value, the function still runs on it and the messages add up. */
	default <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
		if (this instanceof Success<R> s)
			return function.apply(s.value());
		Error<R> e = (Error<R>) this;
		if (e.partialValue().isEmpty())
			return error(e.messageSupplier());
		DataResult<R2> next = function.apply(e.partialValue().get());
		return new Error<>(next instanceof Error<R2> e2 ? () -> e.message() + "; " + e2.message() : e.messageSupplier(), next.resultOrPartial());
	}

	record Success<R>(R value) implements DataResult<R> {
		public Optional<R> result() {
			return Optional.of(value);
		}

		public Optional<R> partialValue() {
			return Optional.empty();
		}
	}

	record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) implements DataResult<R> {
		public String message() {
			return messageSupplier.get();
		}

		public Optional<R> result() {
			return Optional.empty();
		}

		/**
		 * Leaves out the partial value, which DataFixerUpper's Error appends after the message as
		 * ": value".
		 */
		public String toString() {
			return "DataResult.Error['" + message() + "']";
		}
	}
}

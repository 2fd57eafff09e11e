// Stand-in for DataFixerUpper: the result of an encode or decode, a value or an error (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {
	static <R> DataResult<R> success(R result) {
		return new Success<>(result, Lifecycle.stable());
	}


	static <R> Error<R> error(Supplier<String> message) {
		return new Error<>(message, Optional.empty(), Lifecycle.experimental());
	}

	static <R> Error<R> error(Supplier<String> message, R partial) {
		return new Error<>(message, Optional.of(partial), Lifecycle.experimental());
	}

	static <R> Error<R> error(Supplier<String> message, Lifecycle lifecycle) {
		return new Error<>(message, Optional.empty(), lifecycle);
	}

	static <R> Error<R> error(Supplier<String> message, R partial, Lifecycle lifecycle) {
		return new Error<>(message, Optional.of(partial), lifecycle);
	}


	Optional<R> result();

	Optional<Error<R>> error();

	Lifecycle lifecycle();

	Optional<R> partialValue();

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
		return result().orElseThrow();
	}

	default R getOrThrow() {
		return getOrThrow(IllegalStateException::new);
	}





	@SuppressWarnings("unchecked")
	default <T> DataResult<T> map(Function<? super R, ? extends T> function) {
		if (this instanceof Success<R> s)
			return new Success<>(function.apply(s.value()), s.lifecycle());
		Error<R> e = (Error<R>) this;
		return new Error<>(e.messageSupplier(), e.partialValue().map(function), e.lifecycle());
	}


	@SuppressWarnings("unchecked")
	default <R2> DataResult<R2> flatMap(Function<? super R, ? extends DataResult<R2>> function) {
		if (this instanceof Success<R> s) {
			DataResult<R2> next = function.apply(s.value());
			return next.setLifecycle(s.lifecycle().add(next.lifecycle()));
		}
		Error<R> e = (Error<R>) this;
		if (e.partialValue().isPresent()) {
			DataResult<R2> next = function.apply(e.partialValue().get());
			if (next instanceof Error<R2> e2)
				return new Error<>(() -> e.message() + "; " + e2.message(), e2.partialValue(), e.lifecycle());
			return new Error<>(e.messageSupplier(), next.result(), e.lifecycle());
		}
		return new Error<>(e.messageSupplier(), Optional.empty(), e.lifecycle());
	}


	default <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> function, DataResult<R2> second) {
		if (this instanceof Error<R> || second instanceof Error<R2>) {
			String message = (this instanceof Error<R> e1 ? e1.message() : "")
					+ (this instanceof Error<R> && second instanceof Error<R2> ? "; " : "")
					+ (second instanceof Error<R2> e2 ? e2.message() : "");
			Optional<S> partial = Optional.empty();
			if (this.resultOrPartial().isPresent() && second.resultOrPartial().isPresent())
				partial = Optional.of(function.apply(this.resultOrPartial().get(), second.resultOrPartial().get()));
			return new Error<>(() -> message, partial, lifecycle().add(second.lifecycle()));
		}
		return new Success<>(function.apply(result().get(), second.result().get()), lifecycle().add(second.lifecycle()));
	}








	DataResult<R> setLifecycle(Lifecycle lifecycle);


	record Success<R>(R value, Lifecycle lifecycle) implements DataResult<R> {
		public Optional<R> result() {
			return Optional.of(value);
		}

		public Optional<Error<R>> error() {
			return Optional.empty();
		}

		public Optional<R> partialValue() {
			return Optional.empty();
		}

		public DataResult<R> setLifecycle(Lifecycle lifecycle) {
			return new Success<>(value, lifecycle);
		}

		@Override
		public String toString() {
			return "DataResult.Success[" + value + "]";
		}
	}

	record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue, Lifecycle lifecycle) implements DataResult<R> {
		public String message() {
			return messageSupplier.get();
		}

		public Optional<R> result() {
			return Optional.empty();
		}

		public Optional<Error<R>> error() {
			return Optional.of(this);
		}

		public DataResult<R> setLifecycle(Lifecycle lifecycle) {
			return new Error<>(messageSupplier, partialValue, lifecycle);
		}

		@Override
		public String toString() {
			return "DataResult.Error['" + message() + "'" + partialValue.map(p -> ": " + p).orElse("") + "]";
		}
	}
}

/*
 * Optional-like holder whose value comes from a supplier on first use and is then cached; a null
 * result counts as absent. Every query resolves first and then also checks the valid flag, so
 * after invalidate all queries report absence whatever was cached.
 */
package net.obmerix.compat.neoforge.common.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private Supplier<T> supplier;
    private T value;
    /**
     * Set once the supplier has been called, so the supplier runs at most once even when it
     * returned null.
     */
    private boolean resolved;
    private boolean valid = true;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(Objects.requireNonNull(supplier));
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(() -> null);
    }

    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> cast() {
        return (LazyOptional<R>) this;
    }

    public boolean isPresent() {
        return valid && resolve() != null;
    }

    public T orElse(T other) {
        T resolved = resolve();
        return valid && resolved != null ? resolved : other;
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
        T resolved = resolve();
        if (valid && resolved != null) {
            return resolved;
        }
        throw exceptionSupplier.get();
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T resolved = resolve();
        if (valid && resolved != null) {
            consumer.accept(resolved);
        }
    }

    public <R> Optional<R> map(Function<? super T, ? extends R> mapper) {
        T resolved = resolve();
        if (!valid || resolved == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(mapper.apply(resolved));
    }

    /**
     * Marks the holder resolved and swaps in a null supplier, so later queries never call the
     * original supplier; it also drops the cached value.
     */
    public void invalidate() {
        this.valid = false;
        this.value = null;
        this.supplier = () -> null;
        this.resolved = true;
    }

    private T resolve() {
        if (!resolved) {
            value = supplier.get();
            resolved = true;
        }
        return value;
    }
}

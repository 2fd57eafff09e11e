// Stand-in for NeoForge 21.1: a holder for a registry entry that will exist once its RegisterEvent has run.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;
	@Nullable
	private Holder<R> holder;

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
		return create(ResourceKey.create(registryKey, valueName));
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
		return new DeferredHolder<>(key);
	}

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	/** The registered value (the one instance); throws before the entry is registered. */
	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		if (!isBound())
			throw new NullPointerException("Trying to access unbound value: " + key);
		return (T) holder.value();
	}

	@Override
	public R value() {
		return get();
	}

	/** Binds to the registry's holder once the entry is there. */
	@Override
	@SuppressWarnings("unchecked")
	public boolean isBound() {
		if (holder == null) {
			// A missing registry just leaves the holder unbound, so get() throws
			// NullPointerException, while NeoForge's get() throws IllegalStateException for a
			// registry that is not present.
			Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
			holder = registry == null ? null : registry.getHolder(key).orElse(null);
		}
		return holder != null;
	}

	public ResourceLocation getId() {
		return key.location();
	}

	@Override
	public ResourceKey<R> getKey() {
		return key;
	}

	@Override
	public Optional<ResourceKey<R>> unwrapKey() {
		return Optional.of(key);
	}

	@Override
	public Stream<TagKey<R>> tags() {
		return isBound() ? holder.tags() : Stream.empty();
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || obj instanceof Holder<?> h && h.kind() == Kind.REFERENCE && key.equals(h.getKey());
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	@Override
	public String toString() {
		return "DeferredHolder{" + key + "}";
	}
}

// Stand-in for NeoForge 21.1: a holder for a registry entry that will exist once its RegisterEvent has run.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Either;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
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
		bind(false);
	}

	/** The registered value; throws if the entry has not been registered yet. */
	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		bind(true);
		if (holder == null)
			throw new NullPointerException("Trying to access unbound value: " + key);
		return (T) holder.value();
	}

	@Override
	public R value() {
		return get();
	}


	@Nullable
	@SuppressWarnings("unchecked")
	protected Registry<R> getRegistry() {
		return (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
	}

	/** Looks the entry up in its registry (once it is there the holder stays bound). */
	protected final void bind(boolean throwOnMissingRegistry) {
		if (holder != null)
			return;
		Registry<R> registry = getRegistry();
		if (registry != null) {
			Optional<? extends Holder<R>> found = registry.getHolder(key);
			if (found.isPresent())
				holder = found.get();
		} else if (throwOnMissingRegistry) {
			throw new IllegalStateException("Registry not present for " + this + ": " + key.registry());
		}
	}

	public ResourceLocation getId() {
		return key.location();
	}

	@Override
	public ResourceKey<R> getKey() {
		return key;
	}

	@Override
	public boolean isBound() {
		bind(false);
		return holder != null && holder.isBound();
	}

	@Override
	public boolean is(ResourceLocation id) {
		return id.equals(key.location());
	}

	@Override
	public boolean is(ResourceKey<R> resourceKey) {
		return resourceKey == key || resourceKey.equals(key);
	}

	@Override
	public boolean is(Predicate<ResourceKey<R>> filter) {
		return filter.test(key);
	}

	@Override
	public boolean is(TagKey<R> tag) {
		bind(false);
		return holder != null && holder.is(tag);
	}


	@Override
	public Stream<TagKey<R>> tags() {
		bind(false);
		return holder != null ? holder.tags() : Stream.empty();
	}

	@Override
	public Either<ResourceKey<R>, R> unwrap() {
		return Either.left(key);
	}

	@Override
	public Optional<ResourceKey<R>> unwrapKey() {
		return Optional.of(key);
	}

	@Override
	public Kind kind() {
		return Kind.REFERENCE;
	}


	@Override
	public String getRegisteredName() {
		return key.location().toString();
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		return obj instanceof Holder<?> h && h.kind() == Kind.REFERENCE && key.equals(h.getKey());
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

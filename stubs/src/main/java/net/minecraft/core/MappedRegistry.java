// Stand-in for Minecraft 1.21.1: the registry implementation (keeps insertion order; ids are insertion indices).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public class MappedRegistry<T> implements WritableRegistry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final List<Holder.Reference<T>> byId = new ArrayList<>();
	private final Map<T, Integer> toId = new IdentityHashMap<>();
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<ResourceKey<T>, RegistrationInfo> registrationInfos = new HashMap<>();
	private final Map<T, Holder.Reference<T>> unregisteredIntrusiveHolders = new IdentityHashMap<>();
	private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
	private Lifecycle registryLifecycle;
	private boolean frozen;
	private final HolderLookup.RegistryLookup<T> lookup = new HolderLookup.RegistryLookup<T>() {
		public ResourceKey<? extends Registry<? extends T>> key() {
			return MappedRegistry.this.key;
		}

		public Lifecycle registryLifecycle() {
			return MappedRegistry.this.registryLifecycle();
		}

		public Optional<Holder.Reference<T>> get(ResourceKey<T> resourceKey) {
			return MappedRegistry.this.getHolder(resourceKey);
		}

		public Stream<Holder.Reference<T>> listElements() {
			return MappedRegistry.this.holders();
		}

		public Optional<HolderSet.Named<T>> get(TagKey<T> tagKey) {
			return MappedRegistry.this.getTag(tagKey);
		}

		public Stream<HolderSet.Named<T>> listTags() {
			return MappedRegistry.this.getTags().map(Pair::getSecond);
		}

		public String toString() {
			return "RegistryLookup[" + MappedRegistry.this.key.location() + "]";
		}
	};

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle) {
		this(key, registryLifecycle, false);
	}

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle, boolean hasIntrusiveHolders) {
		this.key = key;
		this.registryLifecycle = registryLifecycle;
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	@Override
	public String toString() {
		return "Registry[" + key + " (" + registryLifecycle + ")]";
	}

	@Override
	public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
		Objects.requireNonNull(key);
		Objects.requireNonNull(value);
		if (byLocation.containsKey(key.location()))
			throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
		if (byValue.containsKey(value))
			throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
		Holder.Reference<T> reference = unregisteredIntrusiveHolders.remove(value);
		if (reference == null)
			reference = byKey.containsKey(key) ? byKey.get(key) : Holder.Reference.createStandAlone(lookup, key);
		reference.bindKey(key);
		reference.bindValue(value);
		byKey.put(key, reference);
		byLocation.put(key.location(), reference);
		byValue.put(value, reference);
		toId.put(value, byId.size());
		byId.add(reference);
		registrationInfos.put(key, registrationInfo);
		registryLifecycle = registryLifecycle.add(registrationInfo.lifecycle());
		return reference;
	}

	/** Stand-in for the register step of NeoForge's RegisterEvent: same as {@link #register(ResourceKey, Object, RegistrationInfo)}. */
	public Holder.Reference<T> register(ResourceKey<T> key, T value) {
		return register(key, value, RegistrationInfo.BUILT_IN);
	}

	@Nullable
	@Override
	public ResourceLocation getKey(T value) {
		Holder.Reference<T> reference = byValue.get(value);
		return reference != null ? reference.key().location() : null;
	}

	@Override
	public Optional<ResourceKey<T>> getResourceKey(T value) {
		return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
	}





	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceLocation location) {
		return Optional.ofNullable(byLocation.get(location));
	}

	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
		Holder.Reference<T> reference = byKey.get(key);
		return reference != null && reference.isBound() ? Optional.of(reference) : Optional.empty();
	}

	@Override
	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> reference = byValue.get(value);
		return reference != null ? reference : Holder.direct(value);
	}


	@Override
	public Lifecycle registryLifecycle() {
		return registryLifecycle;
	}

	@Override
	public Iterator<T> iterator() {
		return byId.stream().map(Holder.Reference::value).iterator();
	}

	@Nullable
	@Override
	public T get(@Nullable ResourceLocation name) {
		Holder.Reference<T> reference = name == null ? null : byLocation.get(name);
		return reference != null ? reference.value() : null;
	}

	@Override
	public Set<ResourceLocation> keySet() {
		return Collections.unmodifiableSet(byLocation.keySet());
	}



	@Override
	public Stream<Holder.Reference<T>> holders() {
		return byId.stream();
	}

	@Override
	public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> getTags() {
		return tags.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()));
	}


	@Override
	public Optional<HolderSet.Named<T>> getTag(TagKey<T> key) {
		return Optional.ofNullable(tags.get(key));
	}

	@Override
	public HolderSet.Named<T> getOrCreateTag(TagKey<T> key) {
		return tags.computeIfAbsent(key, k -> HolderSet.emptyNamed(lookup, k));
	}




	@Override
	public boolean containsKey(ResourceLocation name) {
		return byLocation.containsKey(name);
	}

	@Override
	public boolean containsKey(ResourceKey<T> key) {
		Holder.Reference<T> reference = byKey.get(key);
		return reference != null && reference.isBound();
	}

	@Override
	public Registry<T> freeze() {
		frozen = true;
		return this;
	}




	/** Sets the contents of a tag (replacing what it held) and updates each member's tags. */
	public void bindTag(TagKey<T> tag, List<Holder<T>> contents) {
		HolderSet.Named<T> set = getOrCreateTag(tag);
		for (Holder<T> old : set.contents())
			if (old instanceof Holder.Reference<T> reference)
				reference.removeTag(tag);
		List<Holder<T>> resolved = new ArrayList<>();
		for (Holder<T> holder : contents) {
			Holder<T> h = holder instanceof Holder.Reference<T> ? holder : holder.isBound() ? wrapAsHolder(holder.value()) : holder;
			if (!resolved.contains(h))
				resolved.add(h);
			if (h instanceof Holder.Reference<T> reference)
				reference.addTag(tag);
		}
		set.bind(resolved);
	}





	@Override
	public HolderLookup.RegistryLookup<T> asLookup() {
		return lookup;
	}

}

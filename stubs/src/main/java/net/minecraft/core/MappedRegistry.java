// Stand-in for Minecraft 1.21.1: the registry implementation (keeps insertion order; tag contents set with bindTag).
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import com.mojang.serialization.Lifecycle;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
	private final HolderLookup.RegistryLookup<T> lookup = new HolderLookup.RegistryLookup<T>() {
		public Optional<Holder.Reference<T>> get(ResourceKey<T> resourceKey) {
			return getHolder(resourceKey);
		}

		public Optional<HolderSet.Named<T>> get(TagKey<T> tagKey) {
			return getTag(tagKey);
		}
	};

	/**
	 * The lifecycle argument is ignored in this stub, unlike Minecraft's registry, which stores it
	 * and reports it through its lifecycle methods.
	 */
	public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public String toString() {
		return "Registry[" + key + "]";
	}

	/**
	 * Nothing is frozen and no numeric id is given here, unlike Minecraft, which rejects
	 * registration into a frozen registry and gives each entry an int id.
	 */
	public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
		if (byLocation.containsKey(key.location()) || byValue.containsKey(value))
			throw new IllegalStateException("Adding duplicate key '" + key + "' or value '" + value + "' to registry");
		Holder.Reference<T> reference = Holder.Reference.createStandAlone(lookup, key);
		reference.bindValue(value);
		byLocation.put(key.location(), reference);
		byValue.put(value, reference);
		return reference;
	}

	/** Stand-in for the register step of NeoForge's RegisterEvent: the same as register with RegistrationInfo.BUILT_IN. */
	public Holder.Reference<T> register(ResourceKey<T> key, T value) {
		return register(key, value, RegistrationInfo.BUILT_IN);
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		return getResourceKey(value).map(ResourceKey::location).orElse(null);
	}

	public Optional<ResourceKey<T>> getResourceKey(T value) {
		return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation location) {
		return Optional.ofNullable(byLocation.get(location));
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
		return getHolder(key.location());
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> reference = byValue.get(value);
		return reference != null ? reference : Holder.direct(value);
	}

	public Iterator<T> iterator() {
		return holders().map(Holder.Reference::value).iterator();
	}

	@Nullable
	public T get(@Nullable ResourceLocation name) {
		Holder.Reference<T> reference = byLocation.get(name);
		return reference != null ? reference.value() : null;
	}

	public Set<ResourceLocation> keySet() {
		return Collections.unmodifiableSet(byLocation.keySet());
	}

	public Stream<Holder.Reference<T>> holders() {
		return byLocation.values().stream();
	}

	public Optional<HolderSet.Named<T>> getTag(TagKey<T> key) {
		return Optional.ofNullable(tags.get(key));
	}

	public boolean containsKey(ResourceLocation name) {
		return byLocation.containsKey(name);
	}

	public boolean containsKey(ResourceKey<T> key) {
		return containsKey(key.location());
	}

	/** Sets the contents of a tag (replacing what it held) and updates each member's tags. */
	public void bindTag(TagKey<T> tag, List<Holder<T>> contents) {
		HolderSet.Named<T> set = tags.computeIfAbsent(tag, k -> HolderSet.emptyNamed(lookup, k));
		set.forEach(old -> ((Holder.Reference<T>) old).tags.remove(tag));
		List<Holder<T>> resolved = new ArrayList<>();
		for (Holder<T> holder : contents) {
			Holder.Reference<T> reference = holder instanceof Holder.Reference<T> r ? r : byValue.get(holder.value());
			if (!resolved.contains(reference))
				resolved.add(reference);
			reference.tags.add(tag);
		}
		set.bind(resolved);
	}

	public void addToTag(TagKey<T> tag, Holder<T> holder) {
		List<Holder<T>> contents = new ArrayList<>();
		getTag(tag).ifPresent(set -> set.forEach(contents::add));
		contents.add(holder);
		bindTag(tag, contents);
	}

	public HolderLookup.RegistryLookup<T> asLookup() {
		return lookup;
	}
}

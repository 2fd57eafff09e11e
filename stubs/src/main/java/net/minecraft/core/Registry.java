// Stand-in for Minecraft 1.21.1: a registry of values by id, with holders and tags.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
	ResourceLocation ROOT_REGISTRY_NAME = ResourceLocation.withDefaultNamespace("root");

	ResourceKey<? extends Registry<T>> key();

	default Codec<Holder<T>> holderByNameCodec() {
		// Encoding a holder without a key throws NoSuchElementException here, while the game
		// throws IllegalStateException naming the registry. The game also sets each result's
		// lifecycle from the entry's registration info, which this codec does not do.
		return ResourceLocation.CODEC.comapFlatMap(id -> getHolder(id).<DataResult<Holder<T>>>map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key() + ": " + id)),
				holder -> holder.unwrapKey().orElseThrow().location());
	}

	@Nullable
	ResourceLocation getKey(T value);

	Optional<ResourceKey<T>> getResourceKey(T value);

	@Nullable
	T get(@Nullable ResourceLocation name);

	Set<ResourceLocation> keySet();

	default Stream<T> stream() {
		return holders().map(Holder::value);
	}

	boolean containsKey(ResourceLocation name);

	boolean containsKey(ResourceKey<T> key);

	static <T> T register(Registry<? super T> registry, String name, T value) {
		return register(registry, ResourceLocation.parse(name), value);
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
		return register(registry, ResourceKey.create(registry.key(), name), value);
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registerForHolder(registry, key, value);
		return value;
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		return ((WritableRegistry<T>) registry).register(key, value, RegistrationInfo.BUILT_IN);
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation name, T value) {
		return registerForHolder(registry, ResourceKey.create(registry.key(), name), value);
	}

	Optional<Holder.Reference<T>> getHolder(ResourceLocation location);

	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

	Holder<T> wrapAsHolder(T value);

	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
	}

	Stream<Holder.Reference<T>> holders();

	Optional<HolderSet.Named<T>> getTag(TagKey<T> key);

	default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> key) {
		return getTag(key).<Iterable<Holder<T>>>map(set -> set).orElse(List.of());
	}

	HolderLookup.RegistryLookup<T> asLookup();
}

// Stand-in for Minecraft 1.21.1: a registry of values by id, with holders and tags.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;
import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface Registry<T> extends Keyable, IdMap<T> {
	ResourceLocation ROOT_REGISTRY_NAME = ResourceLocation.withDefaultNamespace("root");

	ResourceKey<? extends Registry<T>> key();


	default Codec<Holder<T>> holderByNameCodec() {
		return ResourceLocation.CODEC.comapFlatMap(
				id -> getHolder(id).<DataResult<Holder<T>>>map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key() + ": " + id)),
				holder -> holder.unwrapKey().map(ResourceKey::location)
						.orElseThrow(() -> new IllegalStateException("Unregistered holder in " + key() + ": " + holder)));
	}

	@Override
	default <U> Stream<U> keys(DynamicOps<U> ops) {
		return keySet().stream().map(id -> ops.createString(id.toString()));
	}

	@Nullable
	ResourceLocation getKey(T value);

	Optional<ResourceKey<T>> getResourceKey(T value);



	@Nullable
	T get(@Nullable ResourceLocation name);


	Lifecycle registryLifecycle();




	Set<ResourceLocation> keySet();





	boolean containsKey(ResourceLocation name);

	boolean containsKey(ResourceKey<T> key);




	static <T> T register(Registry<? super T> registry, String name, T value) {
		return register(registry, ResourceLocation.parse(name), value);
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
		return register(registry, ResourceKey.create(registry.key(), name), value);
	}

	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		((WritableRegistry<V>) registry).register(key, value, RegistrationInfo.BUILT_IN);
		return value;
	}

	@SuppressWarnings("unchecked")
	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		return ((WritableRegistry<T>) registry).register(key, value, RegistrationInfo.BUILT_IN);
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation name, T value) {
		return registerForHolder(registry, ResourceKey.create(registry.key(), name), value);
	}

	Registry<T> freeze();



	Optional<Holder.Reference<T>> getHolder(ResourceLocation location);

	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

	Holder<T> wrapAsHolder(T value);

	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
	}

	Stream<Holder.Reference<T>> holders();

	Optional<HolderSet.Named<T>> getTag(TagKey<T> key);

	default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> key) {
		return getTag(key).<Iterable<Holder<T>>>map(set -> set).orElse(java.util.List.of());
	}


	HolderSet.Named<T> getOrCreateTag(TagKey<T> key);

	Stream<Pair<TagKey<T>, HolderSet.Named<T>>> getTags();





	HolderLookup.RegistryLookup<T> asLookup();
}

// Stand-in for Minecraft 1.21.1: the key of a tag in a registry (contents live in the registry).
package net.minecraft.tags;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	private static final ConcurrentMap<TagKey<?>, TagKey<?>> VALUES = new ConcurrentHashMap<>();

	public static <T> Codec<TagKey<T>> codec(ResourceKey<? extends Registry<T>> registry) {
		return ResourceLocation.CODEC.xmap(id -> create(registry, id), TagKey::location);
	}

	public static <T> Codec<TagKey<T>> hashedCodec(ResourceKey<? extends Registry<T>> registry) {
		return Codec.STRING.comapFlatMap(
				s -> s.startsWith("#") ? ResourceLocation.read(s.substring(1)).map(id -> create(registry, id)) : DataResult.error(() -> "Not a tag id"),
				key -> "#" + key.location);
	}

	@SuppressWarnings("unchecked")
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		TagKey<T> key = new TagKey<>(registry, location);
		return (TagKey<T>) VALUES.computeIfAbsent(key, k -> k);
	}

	public boolean isFor(ResourceKey<? extends Registry<?>> registry) {
		return this.registry == registry;
	}

	@SuppressWarnings("unchecked")
	public <E> Optional<TagKey<E>> cast(ResourceKey<? extends Registry<E>> registry) {
		return isFor(registry) ? Optional.of((TagKey<E>) this) : Optional.empty();
	}

	@Override
	public String toString() {
		return "TagKey[" + registry.location() + " / " + location + "]";
	}
}

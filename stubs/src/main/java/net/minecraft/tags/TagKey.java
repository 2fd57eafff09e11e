// Stand-in for Minecraft 1.21.1: the key of a tag in a registry (contents live in the registry).
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	public static <T> Codec<TagKey<T>> codec(ResourceKey<? extends Registry<T>> registry) {
		return ResourceLocation.CODEC.xmap(id -> create(registry, id), TagKey::location);
	}

	/**
	 * Not interned here, unlike vanilla.
	 */
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}

	public String toString() {
		return "TagKey[" + registry.location() + " / " + location + "]";
	}
}

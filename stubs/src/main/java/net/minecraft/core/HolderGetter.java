// Stand-in for Minecraft 1.21.1: looks up holders and tags of one registry by key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderGetter<T> {
	Optional<Holder.Reference<T>> get(ResourceKey<T> resourceKey);

	default Holder.Reference<T> getOrThrow(ResourceKey<T> resourceKey) {
		return get(resourceKey).orElseThrow(() -> new IllegalStateException("Missing element " + resourceKey));
	}

	Optional<HolderSet.Named<T>> get(TagKey<T> tagKey);
}

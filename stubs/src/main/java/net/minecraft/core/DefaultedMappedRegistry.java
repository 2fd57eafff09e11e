// Stand-in for Minecraft 1.21.1: a mapped registry whose lookups fall back to the default entry.
package net.minecraft.core;

import javax.annotation.Nullable;
import com.mojang.serialization.Lifecycle;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
	private final ResourceLocation defaultKey;

	/**
	 * hasIntrusiveHolders is ignored here; Minecraft's registry passes it on to MappedRegistry.
	 */
	public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle, boolean hasIntrusiveHolders) {
		super(key, registryLifecycle);
		this.defaultKey = ResourceLocation.parse(defaultKey);
	}

	public ResourceLocation getKey(T value) {
		ResourceLocation key = super.getKey(value);
		return key == null ? defaultKey : key;
	}

	public T get(@Nullable ResourceLocation name) {
		T value = super.get(name);
		return value == null && !defaultKey.equals(name) ? super.get(defaultKey) : value;
	}
}

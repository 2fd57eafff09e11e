// Stand-in for Minecraft 1.21.1: a registry with a default value returned for unknown ids.
package net.minecraft.core;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> extends Registry<T> {
	@Override
	ResourceLocation getKey(T value);

	@Override
	T get(@Nullable ResourceLocation name);


}

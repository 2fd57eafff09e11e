// Stand-in for Minecraft 1.21.1: a registry that values can be added to.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface WritableRegistry<T> extends Registry<T> {
	Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo);
}

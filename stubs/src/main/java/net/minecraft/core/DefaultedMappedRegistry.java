// Stand-in for Minecraft 1.21.1: a mapped registry whose lookups fall back to the default entry.
package net.minecraft.core;

import java.util.Optional;

import javax.annotation.Nullable;

import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
	private final ResourceLocation defaultKey;
	private Holder.Reference<T> defaultValue;

	public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle, boolean hasIntrusiveHolders) {
		super(key, registryLifecycle, hasIntrusiveHolders);
		this.defaultKey = ResourceLocation.parse(defaultKey);
	}

	@Override
	public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
		Holder.Reference<T> reference = super.register(key, value, registrationInfo);
		if (defaultKey.equals(key.location()))
			defaultValue = reference;
		return reference;
	}


	@Override
	public ResourceLocation getKey(T value) {
		ResourceLocation key = super.getKey(value);
		return key == null ? defaultKey : key;
	}

	@Override
	public T get(@Nullable ResourceLocation name) {
		T value = super.get(name);
		return value == null ? defaultValue() : value;
	}





	@Nullable
	private T defaultValue() {
		return defaultValue == null ? null : defaultValue.value();
	}
}

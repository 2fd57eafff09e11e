// Stand-in for Minecraft 1.21.1: a holder getter of one registry; Provider gives one per registry.
package net.minecraft.core;

import java.util.Optional;
import com.mojang.serialization.DynamicOps;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
	interface Provider {
		<T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

		default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
			return RegistryOps.create(ops, this);
		}
	}

	interface RegistryLookup<T> extends HolderLookup<T>, HolderOwner<T> {
	}
}

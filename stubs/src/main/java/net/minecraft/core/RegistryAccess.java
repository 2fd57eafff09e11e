// Stand-in for Minecraft 1.21.1: the set of registries a level/server works with (data-driven ones plus the built-in ones).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
	<E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey);

	default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
		return this.<T>registry(registryKey).map(Registry::asLookup);
	}

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
		return this.<E>registry(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
	}

	Stream<RegistryEntry<?>> registries();

	default Frozen freeze() {
		class FrozenAccess extends ImmutableRegistryAccess implements Frozen {
			FrozenAccess(Stream<RegistryEntry<?>> registries) {
				super(registries);
			}
		}
		// The registries are passed on as they are. The game freezes each one here, so a writable
		// registry stays writable after this call.
		return new FrozenAccess(registries());
	}

	interface Frozen extends RegistryAccess {
	}

	record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
		private static <T> RegistryEntry<T> of(Registry<T> registry) {
			return new RegistryEntry<>(registry.key(), registry);
		}
	}

	/** A fixed map of registries; the ones it does not hold are looked up in BuiltInRegistries.REGISTRY (as the game's layers serve the static ones). */
	class ImmutableRegistryAccess implements RegistryAccess {
		private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

		public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
			// With two registries under the same key, the later one wins here, while the game's
			// collector to an unmodifiable map throws.
			registries.forEach(registry -> this.registries.put(registry.key(), registry));
		}

		public ImmutableRegistryAccess(Stream<RegistryEntry<?>> registries) {
			this(registries.map(RegistryEntry::value).toList());
		}

		@SuppressWarnings("unchecked")
		public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
			Registry<?> registry = registries.get(registryKey);
			return Optional.ofNullable((Registry<E>) (registry != null ? registry : BuiltInRegistries.REGISTRY.get(registryKey.location())));
		}

		public Stream<RegistryEntry<?>> registries() {
			return registries.values().stream().map(RegistryEntry::of);
		}
	}
}

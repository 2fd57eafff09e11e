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

	@Override
	default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
		return this.<T>registry(registryKey).map(Registry::asLookup);
	}

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
		return this.<E>registry(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
	}

	Stream<RegistryEntry<?>> registries();



	default Frozen freeze() {
		RegistryAccess self = this;
		class FrozenAccess extends ImmutableRegistryAccess implements Frozen {
			FrozenAccess() {
				super(self.registries().map(RegistryEntry::freeze));
			}
		}
		return new FrozenAccess();
	}

	interface Frozen extends RegistryAccess {
	}

	record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
		@SuppressWarnings("unchecked")
		private static <T, R extends Registry<? extends T>> RegistryEntry<T> fromMapEntry(Map.Entry<? extends ResourceKey<? extends Registry<?>>, R> entry) {
			return fromUntyped((ResourceKey<? extends Registry<?>>) entry.getKey(), entry.getValue());
		}

		@SuppressWarnings("unchecked")
		private static <T> RegistryEntry<T> fromUntyped(ResourceKey<? extends Registry<?>> key, Registry<?> value) {
			return new RegistryEntry<>((ResourceKey<? extends Registry<T>>) key, (Registry<T>) value);
		}

		private RegistryEntry<T> freeze() {
			return new RegistryEntry<>(key, value.freeze());
		}
	}

	/**
	 * A fixed map of registries. Registries it does not hold are looked up in {@link BuiltInRegistries#REGISTRY},
	 * as the game's layered registry access also serves the static registries.
	 */
	class ImmutableRegistryAccess implements RegistryAccess {
		private final Map<? extends ResourceKey<? extends Registry<?>>, ? extends Registry<?>> registries;

		public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
			Map<ResourceKey<? extends Registry<?>>, Registry<?>> map = new LinkedHashMap<>();
			for (Registry<?> registry : registries)
				map.put(registry.key(), registry);
			this.registries = map;
		}


		public ImmutableRegistryAccess(Stream<RegistryEntry<?>> registries) {
			Map<ResourceKey<? extends Registry<?>>, Registry<?>> map = new LinkedHashMap<>();
			registries.forEach(e -> map.put(e.key(), e.value()));
			this.registries = map;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
			Registry<?> registry = registries.get(registryKey);
			if (registry == null)
				registry = BuiltInRegistries.REGISTRY.get(registryKey.location());
			return Optional.ofNullable((Registry<E>) registry);
		}

		@Override
		public Stream<RegistryEntry<?>> registries() {
			return registries.entrySet().stream().map(RegistryEntry::fromMapEntry);
		}
	}
}

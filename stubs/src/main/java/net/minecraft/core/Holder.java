// Stand-in for Minecraft 1.21.1: a reference to a registry value (by key, with its tags) or a direct value.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	default boolean isBound() {
		return true;
	}

	default boolean is(ResourceLocation location) {
		return unwrapKey().map(k -> k.location().equals(location)).orElse(false);
	}

	default boolean is(ResourceKey<T> resourceKey) {
		return unwrapKey().map(k -> k == resourceKey).orElse(false);
	}

	default boolean is(TagKey<T> tagKey) {
		return tags().anyMatch(tagKey::equals);
	}

	default Stream<TagKey<T>> tags() {
		return Stream.empty();
	}

	Optional<ResourceKey<T>> unwrapKey();

	default Kind kind() {
		return unwrapKey().isPresent() ? Kind.REFERENCE : Kind.DIRECT;
	}

	default String getRegisteredName() {
		return unwrapKey().map(k -> k.location().toString()).orElse("[unregistered]");
	}

	/** NeoForge IHolderExtension: the key of this holder, or null if it is a direct holder. */
	@Nullable
	default ResourceKey<T> getKey() {
		return unwrapKey().orElse(null);
	}

	static <T> Holder<T> direct(T value) {
		return new Direct<>(value);
	}

	enum Kind {
		REFERENCE, DIRECT
	}

	record Direct<T>(T value) implements Holder<T> {
		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.empty();
		}
	}

	class Reference<T> implements Holder<T> {
		/**
		 * Starts empty and is read freely; Minecraft's Reference throws on reading tags before
		 * they are bound.
		 */
		final Set<TagKey<T>> tags = new HashSet<>();
		private final ResourceKey<T> key;
		@Nullable
		private T value;

		/**
		 * Drops the owner, which Minecraft keeps to tell which registry the holder may be
		 * serialized in.
		 */
		protected Reference(HolderOwner<T> owner, ResourceKey<T> key) {
			this.key = key;
		}

		public static <T> Reference<T> createStandAlone(HolderOwner<T> owner, ResourceKey<T> key) {
			return new Reference<>(owner, key);
		}

		public ResourceKey<T> key() {
			return key;
		}

		public T value() {
			if (value == null)
				throw new IllegalStateException("Trying to access unbound value '" + key + "'");
			return value;
		}

		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.of(key);
		}

		public boolean isBound() {
			return value != null;
		}

		public Stream<TagKey<T>> tags() {
			return tags.stream();
		}

		public void bindValue(T value) {
			this.value = value;
		}

		public String toString() {
			return "Reference{" + key + "=" + value + "}";
		}
	}
}

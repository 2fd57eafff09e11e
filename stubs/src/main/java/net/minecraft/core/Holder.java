// Stand-in for Minecraft 1.21.1: a reference to a registry value (by key, with its tags) or a direct value.
package net.minecraft.core;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.datafixers.util.Either;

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

	default boolean is(Predicate<ResourceKey<T>> predicate) {
		return unwrapKey().map(predicate::test).orElse(false);
	}

	default boolean is(TagKey<T> tagKey) {
		return tags().anyMatch(tagKey::equals);
	}


	default Stream<TagKey<T>> tags() {
		return Stream.empty();
	}

	default Either<ResourceKey<T>, T> unwrap() {
		Optional<ResourceKey<T>> key = unwrapKey();
		return key.isPresent() ? Either.left(key.get()) : Either.right(value());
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
		REFERENCE,
		DIRECT
	}

	record Direct<T>(T value) implements Holder<T> {
		public boolean isBound() {
			return true;
		}

		public boolean is(ResourceLocation location) {
			return false;
		}

		public boolean is(ResourceKey<T> resourceKey) {
			return false;
		}

		public boolean is(TagKey<T> tagKey) {
			return false;
		}

		public boolean is(Predicate<ResourceKey<T>> predicate) {
			return false;
		}

		public Either<ResourceKey<T>, T> unwrap() {
			return Either.right(value);
		}

		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.empty();
		}

		public Kind kind() {
			return Kind.DIRECT;
		}

		public String toString() {
			return "Direct{" + value + "}";
		}

		public Stream<TagKey<T>> tags() {
			return Stream.of();
		}
	}

	class Reference<T> implements Holder<T> {
		private final HolderOwner<T> owner;
		private Set<TagKey<T>> tags = new LinkedHashSet<>();
		private final Type type;
		@Nullable
		private ResourceKey<T> key;
		@Nullable
		private T value;

		protected Reference(Type type, HolderOwner<T> owner, @Nullable ResourceKey<T> key, @Nullable T value) {
			this.owner = owner;
			this.type = type;
			this.key = key;
			this.value = value;
		}

		public static <T> Reference<T> createStandAlone(HolderOwner<T> owner, ResourceKey<T> key) {
			return new Reference<>(Type.STAND_ALONE, owner, key, null);
		}


		public ResourceKey<T> key() {
			if (key == null)
				throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + owner);
			return key;
		}

		@Override
		public T value() {
			if (value == null)
				throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
			return value;
		}

		@Override
		public boolean is(ResourceLocation location) {
			return key().location().equals(location);
		}

		@Override
		public boolean is(ResourceKey<T> resourceKey) {
			return key() == resourceKey;
		}

		@Override
		public boolean is(TagKey<T> tagKey) {
			return tags.contains(tagKey);
		}


		@Override
		public boolean is(Predicate<ResourceKey<T>> predicate) {
			return predicate.test(key());
		}


		@Override
		public Either<ResourceKey<T>, T> unwrap() {
			return Either.left(key());
		}

		@Override
		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.ofNullable(key);
		}

		@Override
		public Kind kind() {
			return Kind.REFERENCE;
		}

		@Override
		public boolean isBound() {
			return key != null && value != null;
		}

		@Override
		public Stream<TagKey<T>> tags() {
			return tags.stream();
		}



		public void bindKey(ResourceKey<T> key) {
			if (this.key != null && key != this.key)
				throw new IllegalStateException("Can't change holder key: existing=" + this.key + ", new=" + key);
			this.key = key;
		}

		public void bindValue(T value) {
			if (type == Type.INTRUSIVE && this.value != value)
				throw new IllegalStateException("Can't change holder " + key + " value: existing=" + this.value + ", new=" + value);
			this.value = value;
		}


		void addTag(TagKey<T> tag) {
			tags.add(tag);
		}

		void removeTag(TagKey<T> tag) {
			tags.remove(tag);
		}

		@Override
		public String toString() {
			return "Reference{" + key + "=" + value + "}";
		}

		public enum Type {
			STAND_ALONE,
			INTRUSIVE
		}
	}
}

// Stand-in for NeoForge 21.1: a kind of data attachment (its default value, how it is saved, whether it survives death).
package net.neoforged.neoforge.attachment;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public final class AttachmentType<T> {
	final Function<IAttachmentHolder, T> defaultValueSupplier;
	@Nullable
	final IAttachmentSerializer<?, T> serializer;
	final boolean copyOnDeath;
	@Nullable
	final IAttachmentCopyHandler<T> copyHandler;

	private AttachmentType(Builder<T> builder) {
		this.defaultValueSupplier = builder.defaultValueSupplier;
		this.serializer = builder.serializer;
		this.copyOnDeath = builder.copyOnDeath;
		this.copyHandler = builder.copyHandler != null ? builder.copyHandler : defaultCopyHandler(serializer);
	}

	@Nullable
	private static <T, H extends Tag> IAttachmentCopyHandler<T> defaultCopyHandler(@Nullable IAttachmentSerializer<H, T> serializer) {
		if (serializer == null)
			return null;
		return (attachment, holder, provider) -> {
			H serialized = serializer.write(attachment, provider);
			return serialized == null ? null : serializer.read(holder, serialized, provider);
		};
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
		return builder(holder -> defaultValueSupplier.get());
	}

	public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) {
		return new Builder<>(defaultValueConstructor);
	}




	public boolean copyOnDeath() {
		return copyOnDeath;
	}


	@Override
	public String toString() {
		return "AttachmentType@" + Integer.toHexString(System.identityHashCode(this));
	}

	public static class Builder<T> {
		private final Function<IAttachmentHolder, T> defaultValueSupplier;
		@Nullable
		private IAttachmentSerializer<?, T> serializer;
		private boolean copyOnDeath;
		@Nullable
		private IAttachmentCopyHandler<T> copyHandler;

		private Builder(Function<IAttachmentHolder, T> defaultValueSupplier) {
			this.defaultValueSupplier = defaultValueSupplier;
		}

		public <S extends Tag> Builder<T> serialize(IAttachmentSerializer<S, T> serializer) {
			Objects.requireNonNull(serializer);
			if (this.serializer != null)
				throw new IllegalStateException("Serializer already set");
			this.serializer = serializer;
			return this;
		}

		public Builder<T> serialize(Codec<T> codec) {
			return serialize(codec, value -> true);
		}

		/** Saves the value with the codec (through NBT), when the predicate says so. */
		public Builder<T> serialize(Codec<T> codec, Predicate<? super T> shouldSerialize) {
			Objects.requireNonNull(codec);
			return serialize(new IAttachmentSerializer<Tag, T>() {
				@Override
				public T read(IAttachmentHolder holder, Tag tag, HolderLookup.Provider provider) {
					return codec.parse(provider.createSerializationContext(NbtOps.INSTANCE), tag).getOrThrow();
				}

				@Nullable
				@Override
				public Tag write(T attachment, HolderLookup.Provider provider) {
					return shouldSerialize.test(attachment) ? codec.encodeStart(provider.createSerializationContext(NbtOps.INSTANCE), attachment).getOrThrow() : null;
				}
			});
		}

		public Builder<T> copyOnDeath() {
			if (serializer == null)
				throw new IllegalStateException("copyOnDeath requires a serializer");
			this.copyOnDeath = true;
			return this;
		}


		public AttachmentType<T> build() {
			return new AttachmentType<>(this);
		}
	}
}

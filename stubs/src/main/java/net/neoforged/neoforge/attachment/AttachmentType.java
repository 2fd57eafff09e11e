// Stand-in for NeoForge 21.1: a kind of data attachment (its default value, how it is saved, whether it survives death).
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

/**
 * Has no copy handler, so copies always go through the serializer, while NeoForge's builder also
 * accepts a custom copyHandler.
 */
public final class AttachmentType<T> {
	final Function<IAttachmentHolder, T> defaultValueSupplier;
	@Nullable
	final IAttachmentSerializer<Tag, T> serializer;
	final boolean copyOnDeath;

	private AttachmentType(Builder<T> builder) {
		this.defaultValueSupplier = builder.defaultValueSupplier;
		this.serializer = builder.serializer;
		this.copyOnDeath = builder.copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
		return builder(holder -> defaultValueSupplier.get());
	}

	public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) {
		return new Builder<>(defaultValueConstructor);
	}

	@Nullable
	@SuppressWarnings("unchecked")
	Tag write(Object value, HolderLookup.Provider provider) {
		return serializer == null ? null : serializer.write((T) value, provider);
	}

	T read(IAttachmentHolder holder, Tag tag, HolderLookup.Provider provider) {
		return serializer.read(holder, tag, provider);
	}

	public static class Builder<T> {
		private final Function<IAttachmentHolder, T> defaultValueSupplier;
		@Nullable
		private IAttachmentSerializer<Tag, T> serializer;
		private boolean copyOnDeath;

		private Builder(Function<IAttachmentHolder, T> defaultValueSupplier) {
			this.defaultValueSupplier = defaultValueSupplier;
		}

		@SuppressWarnings("unchecked")
		public <S extends Tag> Builder<T> serialize(IAttachmentSerializer<S, T> serializer) {
			this.serializer = (IAttachmentSerializer<Tag, T>) serializer;
			return this;
		}

		/** Saved through NBT with the codec. */
		public Builder<T> serialize(Codec<T> codec) {
			return serialize(new IAttachmentSerializer<Tag, T>() {
				@Override
				public T read(IAttachmentHolder holder, Tag tag, HolderLookup.Provider provider) {
					return codec.parse(provider.createSerializationContext(NbtOps.INSTANCE), tag).getOrThrow();
				}

				@Override
				public Tag write(T attachment, HolderLookup.Provider provider) {
					return codec.encodeStart(provider.createSerializationContext(NbtOps.INSTANCE), attachment).getOrThrow();
				}
			});
		}

		public Builder<T> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build() {
			return new AttachmentType<>(this);
		}
	}
}

// Stand-in for Minecraft 1.21.1: a kind of data component (its codec for saving and its stream codec for the network).
package net.minecraft.core.component;

import java.util.Objects;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {

	static <T> Builder<T> builder() {
		return new Builder<>();
	}

	@Nullable
	Codec<T> codec();

	default Codec<T> codecOrThrow() {
		Codec<T> codec = codec();
		if (codec == null)
			throw new IllegalStateException(this + " is not a persistent component");
		return codec;
	}

	default boolean isTransient() {
		return codec() == null;
	}

	StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

	class Builder<T> {
		@Nullable
		private Codec<T> codec;
		@Nullable
		private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

		public Builder<T> persistent(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
			this.streamCodec = streamCodec;
			return this;
		}


		public DataComponentType<T> build() {
			StreamCodec<? super RegistryFriendlyByteBuf, T> stream = Objects.requireNonNullElseGet(streamCodec,
					() -> ByteBufCodecs.fromCodecWithRegistries(Objects.requireNonNull(codec, "Missing Codec for component")));
			return new Simple<>(codec, stream);
		}

		static class Simple<T> implements DataComponentType<T> {
			@Nullable
			private final Codec<T> codec;
			private final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

			Simple(@Nullable Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
				this.codec = codec;
				this.streamCodec = streamCodec;
			}

			@Nullable
			@Override
			public Codec<T> codec() {
				return codec;
			}

			@Override
			public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
				return streamCodec;
			}

			@Override
			public String toString() {
				var key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
				return key != null ? key.toString() : "[unregistered component]";
			}
		}
	}
}

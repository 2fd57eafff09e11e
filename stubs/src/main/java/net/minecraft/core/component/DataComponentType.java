// Stand-in for Minecraft 1.21.1: a kind of data component (with its codec for saving; stacks cross the network as NBT).
package net.minecraft.core.component;

import javax.annotation.Nullable;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;

public interface DataComponentType<T> {
	static <T> Builder<T> builder() {
		return new Builder<>();
	}

	@Nullable
	Codec<T> codec();

	default Codec<T> codecOrThrow() {
		if (codec() == null)
			throw new IllegalStateException(this + " is not a persistent component");
		return codec();
	}

	default boolean isTransient() {
		return codec() == null;
	}

	class Builder<T> {
		@Nullable
		private Codec<T> codec;

		public Builder<T> persistent(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public DataComponentType<T> build() {
			Codec<T> codec = this.codec;
			return new DataComponentType<T>() {
				public Codec<T> codec() {
					return codec;
				}

				public String toString() {
					// An unregistered type prints as "null" here, while the game prints
					// "[unregistered]".
					return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
				}
			};
		}
	}
}

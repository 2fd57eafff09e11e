// Stand-in for Minecraft 1.21.1: the FOOD component (nutrition, saturation, eating time, effects)
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds, Optional<ItemStack> usingConvertsTo,
		List<FoodProperties.PossibleEffect> effects) {
	private static final float DEFAULT_EAT_SECONDS = 1.6F;
	/** Nutrition, saturation, always-edible and eating time (possible effects are not saved here). */
	public static final Codec<FoodProperties> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.INT.fieldOf("nutrition").forGetter(FoodProperties::nutrition),
			Codec.FLOAT.fieldOf("saturation").forGetter(FoodProperties::saturation),
			Codec.BOOL.optionalFieldOf("can_always_eat", false).forGetter(FoodProperties::canAlwaysEat),
			Codec.FLOAT.optionalFieldOf("eat_seconds", DEFAULT_EAT_SECONDS).forGetter(FoodProperties::eatSeconds))
			.apply(instance, (nutrition, saturation, canAlwaysEat, eatSeconds) -> new FoodProperties(nutrition, saturation, canAlwaysEat, eatSeconds, Optional.empty(), List.of())));
	public static final StreamCodec<FriendlyByteBuf, FoodProperties> DIRECT_STREAM_CODEC = StreamCodec.of((buf, food) -> {
		buf.writeVarInt(food.nutrition);
		buf.writeFloat(food.saturation);
		buf.writeBoolean(food.canAlwaysEat);
		buf.writeFloat(food.eatSeconds);
	}, buf -> new FoodProperties(buf.readVarInt(), buf.readFloat(), buf.readBoolean(), buf.readFloat(), Optional.empty(), List.of()));

	public int eatDurationTicks() {
		return (int) (this.eatSeconds * 20.0F);
	}

	public record PossibleEffect(Supplier<MobEffectInstance> effectSupplier, float probability) {
		public MobEffectInstance effect() {
			return new MobEffectInstance(this.effectSupplier.get());
		}
	}

	public static class Builder {
		private int nutrition;
		private float saturationModifier;
		private boolean canAlwaysEat;
		private float eatSeconds = DEFAULT_EAT_SECONDS;
		private Optional<ItemStack> usingConvertsTo = Optional.empty();
		private final List<FoodProperties.PossibleEffect> effects = new ArrayList<>();

		public FoodProperties.Builder nutrition(int nutrition) {
			this.nutrition = nutrition;
			return this;
		}

		public FoodProperties.Builder saturationModifier(float saturationModifier) {
			this.saturationModifier = saturationModifier;
			return this;
		}

		public FoodProperties.Builder alwaysEdible() {
			this.canAlwaysEat = true;
			return this;
		}





		public FoodProperties build() {
			float saturation = (float) this.nutrition * this.saturationModifier * 2.0F;
			return new FoodProperties(this.nutrition, saturation, this.canAlwaysEat, this.eatSeconds, this.usingConvertsTo, List.copyOf(this.effects));
		}
	}
}

// Stand-in for Minecraft 1.21.1: the POTION_CONTENTS component (a potion, custom colour and extra effects)
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());
	/** Stand-in: the potion and colour only (custom effects are not saved). */
	public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			BuiltInRegistries.POTION.holderByNameCodec().optionalFieldOf("potion").forGetter(PotionContents::potion),
			Codec.INT.optionalFieldOf("custom_color").forGetter(PotionContents::customColor))
			.apply(instance, (potion, color) -> new PotionContents(potion, color, List.of())));

	public PotionContents(Holder<Potion> potion) {
		this(Optional.of(potion), Optional.empty(), List.of());
	}

	public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
		ItemStack stack = new ItemStack(item);
		stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
		return stack;
	}

	/** True for exactly this potion without extra effects (holders compared by key). */
	public boolean is(Holder<Potion> potion) {
		return this.customEffects.isEmpty() && this.potion.isPresent()
				&& (this.potion.get() == potion || potion.unwrapKey().map(this.potion.get()::is).orElse(false));
	}

	/** Calls the consumer with a fresh copy of each effect. */
	public void forEachEffect(Consumer<MobEffectInstance> action) {
		this.potion.ifPresent(holder -> holder.value().getEffects().forEach(effect -> action.accept(new MobEffectInstance(effect))));
		this.customEffects.forEach(effect -> action.accept(new MobEffectInstance(effect)));
	}
}

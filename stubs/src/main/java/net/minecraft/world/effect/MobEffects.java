// Stand-in for Minecraft 1.21.1: the vanilla mob effects the mod names, registered under minecraft:<name> as holders
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.BENEFICIAL;
import static net.minecraft.world.effect.MobEffectCategory.HARMFUL;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
	public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed", new MobEffect(BENEFICIAL, 3402751)
			.addAttributeModifier(Attributes.MOVEMENT_SPEED, id("effect.speed"), 0.2F, ADD_MULTIPLIED_TOTAL));
	public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness", new MobEffect(HARMFUL, 9154528)
			.addAttributeModifier(Attributes.MOVEMENT_SPEED, id("effect.slowness"), -0.15F, ADD_MULTIPLIED_TOTAL));
	public static final Holder<MobEffect> DIG_SPEED = register("haste", new MobEffect(BENEFICIAL, 14270531)
			.addAttributeModifier(Attributes.ATTACK_SPEED, id("effect.haste"), 0.1F, ADD_MULTIPLIED_TOTAL));
	public static final Holder<MobEffect> DIG_SLOWDOWN = register("mining_fatigue", new MobEffect(HARMFUL, 4866583)
			.addAttributeModifier(Attributes.ATTACK_SPEED, id("effect.mining_fatigue"), -0.1F, ADD_MULTIPLIED_TOTAL));
	public static final Holder<MobEffect> DAMAGE_BOOST = register("strength", new MobEffect(BENEFICIAL, 16762624)
			.addAttributeModifier(Attributes.ATTACK_DAMAGE, id("effect.strength"), 3.0, ADD_VALUE));
	/**
	 * In this stub it is a plain effect, so it does no damage, whereas Minecraft's instant_damage
	 * is an instantaneous effect that hurts at once.
	 */
	public static final Holder<MobEffect> HARM = register("instant_damage", new MobEffect(HARMFUL, 11101546));
	public static final Holder<MobEffect> JUMP = register("jump_boost", new MobEffect(BENEFICIAL, 16646020));
	public static final Holder<MobEffect> CONFUSION = register("nausea", new MobEffect(HARMFUL, 5578058));
	/**
	 * In this stub regeneration is a plain MobEffect, as are poison, wither and hunger below, and
	 * their shouldApplyEffectTickThisTick is false, so they do no per-tick work; Minecraft's heal,
	 * hurt or add exhaustion on their intervals.
	 */
	public static final Holder<MobEffect> REGENERATION = register("regeneration", new MobEffect(BENEFICIAL, 13458603));
	public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("resistance", new MobEffect(BENEFICIAL, 9520880));
	public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", new MobEffect(BENEFICIAL, 16750848));
	public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing", new MobEffect(BENEFICIAL, 10017472));
	public static final Holder<MobEffect> INVISIBILITY = register("invisibility", new MobEffect(BENEFICIAL, 16185078));
	public static final Holder<MobEffect> BLINDNESS = register("blindness", new MobEffect(HARMFUL, 2039587));
	public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", new MobEffect(BENEFICIAL, 12779366));
	public static final Holder<MobEffect> HUNGER = register("hunger", new MobEffect(HARMFUL, 5797459));
	public static final Holder<MobEffect> WEAKNESS = register("weakness", new MobEffect(HARMFUL, 4738376)
			.addAttributeModifier(Attributes.ATTACK_DAMAGE, id("effect.weakness"), -4.0, ADD_VALUE));
	public static final Holder<MobEffect> POISON = register("poison", new MobEffect(HARMFUL, 8889187));
	public static final Holder<MobEffect> WITHER = register("wither", new MobEffect(HARMFUL, 7561558));
	/** Absorption fills the absorption amount when it starts and ends once that is used up. */
	public static final Holder<MobEffect> ABSORPTION = register("absorption", new MobEffect(BENEFICIAL, 2445989) {
		@Override
		public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
			// In this stub this is false on the client too, whereas Minecraft keeps the effect on
			// the client whatever the amount.
			return livingEntity.getAbsorptionAmount() > 0.0F;
		}

		@Override
		public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
			return true;
		}

		@Override
		public void onEffectStarted(LivingEntity livingEntity, int amplifier) {
			livingEntity.setAbsorptionAmount(Math.max(livingEntity.getAbsorptionAmount(), 4 * (1 + amplifier)));
		}
	}.addAttributeModifier(Attributes.MAX_ABSORPTION, id("effect.absorption"), 4.0, ADD_VALUE));
	public static final Holder<MobEffect> GLOWING = register("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 9740385));
	public static final Holder<MobEffect> LEVITATION = register("levitation", new MobEffect(HARMFUL, 13565951));
	public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", new MobEffect(BENEFICIAL, 15978425));
	public static final Holder<MobEffect> DOLPHINS_GRACE = register("dolphins_grace", new MobEffect(BENEFICIAL, 8954814));
	public static final Holder<MobEffect> DARKNESS = register("darkness", new MobEffect(HARMFUL, 2696993));

	private static ResourceLocation id(String path) {
		return ResourceLocation.withDefaultNamespace(path);
	}

	private static Holder<MobEffect> register(String name, MobEffect effect) {
		Registry.register(BuiltInRegistries.MOB_EFFECT, id(name), effect);
		return BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(ResourceKey.create(Registries.MOB_EFFECT, id(name)));
	}
}

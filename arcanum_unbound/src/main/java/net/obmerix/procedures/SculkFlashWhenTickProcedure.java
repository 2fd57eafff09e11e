/*
 * Applies a pulsing sculk effect to a living entity, working only on the server side. Each call
 * refreshes darkness, slowness and strength, whose lengths grow with the sculk-flash amplifier. It
 * also counts down a timer kept in the entity's persistent data. When the timer runs out, it
 * resets to an interval that shrinks with the amplifier and fires a pulse. The pulse grants mana
 * regeneration and mana, raises sigil instability, plays particles and a sound, and adds to a
 * strain value also kept in persistent data.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SculkFlashWhenTickProcedure {
	private static final String FLASH_TIMER_KEY = "auSculkFlashPulse";
	private static final String FLASH_STRAIN_KEY = "auSculkFlashStrain";

	public static void execute(Entity entity) {
		if (!(entity instanceof LivingEntity living) || living.level().isClientSide())
			return;

		MobEffectInstance instance = living.getEffect(ObmeRixModMobEffects.SCULK_FLASH);
		// With no sculk-flash effect present, everything below is computed as if the amplifier
		// were 0.
		int amplifier = instance != null ? instance.getAmplifier() : 0;
		// Pulse spacing in calls: amplifier 0 gives 24, amplifier 3 gives 18, and amplifier 7 or
		// more hits the floor of 10.
		int interval = Math.max(10, 24 - amplifier * 2);
		int timer = living.getPersistentData().getInt(FLASH_TIMER_KEY);
		living.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 28 + amplifier * 8, 0, false, false));
		living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 24 + amplifier * 8, Math.min(2, amplifier + 1), false, false));
		living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 24 + amplifier * 8, Math.min(1, amplifier), false, false));

		// A missing key reads as 0, so the first call on a fresh entity pulses at once.
		if (timer <= 0) {
			timer = interval;
			doPulse(living, amplifier);
		} else {
			timer--;
		}
		living.getPersistentData().putInt(FLASH_TIMER_KEY, timer);
	}

	private static void doPulse(LivingEntity living, int amplifier) {
		double instability = SigilCastingHelper.getVariables(living).sigil_instability;
		// Penalty is instability/260, capped at 0.55; for example, instability 130 gives 0.5, and
		// amplifier 1 then gains (6+4.5)*(1-0.325) ≈ 7.09 mana.
		double instabilityPenalty = Mth.clamp(instability / 260d, 0d, 0.55d);
		double manaGain = (6d + amplifier * 4.5d) * (1d - instabilityPenalty * 0.65d);
		living.addEffect(new MobEffectInstance(ObmeRixModMobEffects.MANA_REGEN, 60 + amplifier * 16, Math.min(3, amplifier + 1), false, false));
		// The mana grant never falls below 1.8, however high instability is.
		SigilCastingHelper.restoreMana(living, Math.max(1.8d, manaGain));
		ObmeRixModVariables.getCapability(living).ifPresent(capability -> {
			capability.sigil_instability = Mth.clamp(capability.sigil_instability + 1.1d + amplifier * 0.75d, 0d, 240d);
			capability.syncPlayerVariables(living);
		});
		if (living.level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, living.getX(), living.getY() + 1.0, living.getZ(), 9 + amplifier * 3, 0.35, 0.45, 0.35, 0.01);
			serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, living.getX(), living.getY() + 0.9, living.getZ(), 1, 0, 0, 0, 0);
			serverLevel.playSound(null, living.blockPosition(), SoundEvents.SCULK_CLICKING_STOP, SoundSource.PLAYERS, 0.8f, 1.1f);
		}

		// Strain grows every pulse; at amplifier 0 with no instability it adds 1.2, so the ninth
		// pulse reaches 10.8 and triggers the backlash.
		double strain = living.getPersistentData().getDouble(FLASH_STRAIN_KEY) + 1.2d + amplifier * 0.6d + instabilityPenalty * 2.1d;
		if (strain >= 10.0d && (Object) living.level() instanceof Level level) {
			living.hurt(level.damageSources().magic(), 1.6f + amplifier * 0.8f);
			living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 70 + amplifier * 20, 0, false, false));
			// After backlash, strain restarts at 3.2 rather than 0, so the next backlash comes
			// sooner, after six more pulses at the base rate.
			living.getPersistentData().putDouble(FLASH_STRAIN_KEY, 3.2d);
		} else {
			living.getPersistentData().putDouble(FLASH_STRAIN_KEY, strain);
		}
	}
}

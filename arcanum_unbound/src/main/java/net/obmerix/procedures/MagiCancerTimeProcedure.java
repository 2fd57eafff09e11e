/*
 * Wears down a living entity's mana on a cadence set by its MAGI_CANCER level. Each server-side
 * call counts a timer in the entity's persistent data down by one. When the timer reaches zero,
 * the call resets it and applies one pulse. A pulse shrinks max mana, drains current mana, raises
 * sigil instability and abyss corruption, may add weakness, hunger and wither or magic damage, and
 * then syncs the player variables.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class MagiCancerTimeProcedure {
	private static final String CANCER_TIMER_KEY = "auMagiCancerTimer";

	public static void execute(Entity entity) {
		if (!(entity instanceof LivingEntity living) || living.level().isClientSide()) {
			return;
		}

		MobEffectInstance cancerEffect = living.getEffect(ObmeRixModMobEffects.MAGI_CANCER);
		// With no effect present the amplifier falls back to 0, so pulses still run at the base
		// interval.
		int amplifier = cancerEffect != null ? cancerEffect.getAmplifier() : 0;
		// Amplifier 0 gives 74 ticks and amplifier 3 gives 53; from amplifier 8 on, the 22-tick
		// floor applies.
		int pulseInterval = Math.max(22, 74 - amplifier * 7);
		// A missing key reads as 0, so the first call pulses at once.
		int timer = (int) entity.getPersistentData().getDouble(CANCER_TIMER_KEY);

		if (timer <= 0) {
			timer = pulseInterval;
			applyCancerPulse(living, amplifier);
		} else {
			timer--;
		}

		entity.getPersistentData().putDouble(CANCER_TIMER_KEY, timer);
	}

	private static void applyCancerPulse(LivingEntity living, int amplifier) {
		ObmeRixModVariables.getCapability(living).ifPresent(playerVars -> {
			// Example with amplifier 0 and 100 max mana: max mana drops by 2.0 to 98, and current
			// mana loses 5.7.
			double previousMax = Math.max(20.0, playerVars.player_maxmana);
			double maxLossScaled = Mth.clamp(1.5 + amplifier * 0.7 + previousMax * 0.005, 1.5, 10.0);
			double instantManaDrain = Mth.clamp(4.5 + amplifier * 1.8 + previousMax * 0.012, 4.5, 38.0);

			playerVars.player_maxmana = Math.max(20.0, previousMax - maxLossScaled);
			playerVars.player_mana = Mth.clamp(playerVars.player_mana - instantManaDrain, 0.0, playerVars.player_maxmana);
			playerVars.sigil_instability = Mth.clamp(playerVars.sigil_instability + 0.8 + amplifier * 0.45, 0.0, 240.0);

			double corruptionGain = 0.6 + amplifier * 0.35 + previousMax * 0.0015;
			AbyssCorruptionHelper.addCorruption(living, corruptionGain);

			if (living.getRandom().nextFloat() < 0.12f + amplifier * 0.05f) {
				living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, Math.min(2, amplifier), false, true));
				living.addEffect(new MobEffectInstance(MobEffects.HUNGER, 70, Math.min(2, amplifier), false, true));
				if (amplifier >= 1) {
					living.addEffect(new MobEffectInstance(MobEffects.WITHER, 45 + amplifier * 18, Math.max(0, amplifier - 1), false, true));
				}
			}

			if (living.getRandom().nextFloat() < 0.07f + amplifier * 0.025f && (Object) living.level() instanceof Level level) {
				living.hurt(level.damageSources().magic(), 1.0f + amplifier * 0.55f);
			}

			playerVars.syncPlayerVariables(living);
		});
	}
}

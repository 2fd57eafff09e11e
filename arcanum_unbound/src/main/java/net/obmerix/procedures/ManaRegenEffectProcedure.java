/*
 * While the MANA_REGEN effect is active, each server-side call stores a regen bonus for its
 * amplifier and an expiry four game ticks ahead in persistent data. ManaregentriggerProcedure
 * reads both under the same key strings, so the bonus lapses unless it is refreshed.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ManaRegenEffectProcedure {
	public static final String POTION_BONUS_KEY = "auManaRegenPotionBonus";
	public static final String POTION_BONUS_EXPIRE_KEY = "auManaRegenPotionExpire";

	public static void execute(Entity entity) {
		if (!(entity instanceof LivingEntity living) || living.level().isClientSide()) {
			return;
		}

		MobEffectInstance effectInstance = living.getEffect(ObmeRixModMobEffects.MANA_REGEN);
		if (effectInstance == null) {
			return;
		}

		int amplifier = effectInstance.getAmplifier();
		double potionBonus = getPotionBonus(amplifier);
		entity.getPersistentData().putDouble(POTION_BONUS_KEY, potionBonus);
		entity.getPersistentData().putLong(POTION_BONUS_EXPIRE_KEY, living.level().getGameTime() + 4);
	}

	private static double getPotionBonus(int amplifier) {
		return switch (amplifier) {
			case 0 -> 1.2;
			case 1 -> 2.6;
			case 2 -> 4.4;
			// Past amplifier 2, each level adds 2.2, so amplifier 4 gives 8.8.
			default -> 4.4 + (amplifier - 2) * 2.2;
		};
	}
}

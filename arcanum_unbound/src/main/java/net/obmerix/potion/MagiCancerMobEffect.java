/*
 * Harmful mob effect that runs MagiCancerTimeProcedure on its bearer on every tick, because
 * shouldApplyEffectTickThisTick returns true whatever the duration or amplifier.
 */
package net.obmerix.potion;

import net.obmerix.procedures.MagiCancerTimeProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class MagiCancerMobEffect extends MobEffect {
	public MagiCancerMobEffect() {
		super(MobEffectCategory.HARMFUL, -10092493);
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		MagiCancerTimeProcedure.execute(entity);
		// Returning true keeps the effect applied; the amplifier plays no part.
		return true;
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}
}

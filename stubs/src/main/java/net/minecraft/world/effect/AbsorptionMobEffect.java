// Stand-in for Minecraft 1.21.1: absorption (raises max absorption, fills absorption on start, ends when it is used up)
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

class AbsorptionMobEffect extends MobEffect {
	protected AbsorptionMobEffect(MobEffectCategory category, int color) {
		super(category, color);
	}

	@Override
	public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
		return livingEntity.getAbsorptionAmount() > 0.0F || livingEntity.level().isClientSide();
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public void onEffectStarted(LivingEntity livingEntity, int amplifier) {
		super.onEffectStarted(livingEntity, amplifier);
		livingEntity.setAbsorptionAmount(Math.max(livingEntity.getAbsorptionAmount(), (float) (4 * (1 + amplifier))));
	}
}

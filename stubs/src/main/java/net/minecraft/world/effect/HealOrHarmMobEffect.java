// Stand-in for Minecraft 1.21.1: instant health / instant damage
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

class HealOrHarmMobEffect extends InstantenousMobEffect {
	private final boolean isHarm;

	public HealOrHarmMobEffect(MobEffectCategory category, int color, boolean isHarm) {
		super(category, color);
		this.isHarm = isHarm;
	}

	@Override
	public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
		if (this.isHarm == livingEntity.isInvertedHealAndHarm()) {
			livingEntity.heal((float) Math.max(4 << amplifier, 0));
		} else {
			livingEntity.hurt(livingEntity.damageSources().magic(), (float) (6 << amplifier));
		}
		return true;
	}

}

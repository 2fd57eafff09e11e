/*
 * A beneficial effect with colour -1 that calls the mana regeneration procedure on each tick while
 * it is active.
 */
package net.obmerix.potion;

import net.obmerix.procedures.ManaRegenEffectProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ManaRegenMobEffect extends MobEffect {
	public ManaRegenMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public void applyEffectTick(LivingEntity entity, int amplifier) {
		ManaRegenEffectProcedure.execute(entity);
	}

	@Override
	public boolean isDurationEffectTick(int duration, int amplifier) {
		// Returning true makes the effect tick on every tick; the amplifier is not passed on.
		return true;
	}
}

/*
 * Neutral mob effect that runs SculkFlashWhenTickProcedure on its holder on every tick while it is
 * active, ignoring the amplifier.
 */
package net.obmerix.potion;

import java.util.ArrayList;
import java.util.List;

import net.obmerix.procedures.SculkFlashWhenTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class SculkFlashMobEffect extends MobEffect {
	public SculkFlashMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16777165);
	}

	/**
	 * Builds a new empty list on each call, so no item is offered as a cure for this effect.
	 */
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<ItemStack>();
		return cures;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		SculkFlashWhenTickProcedure.execute(entity);
		return true;
	}

	/**
	 * Returning true for any duration or amplifier is what makes applyEffectTick run on each tick.
	 */
	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}
}

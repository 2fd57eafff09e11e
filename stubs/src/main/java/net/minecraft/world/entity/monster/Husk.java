// Stand-in for Minecraft 1.21.1: husks (desert zombies; their hits cause hunger)
package net.minecraft.world.entity.monster;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Husk extends Zombie {
	public Husk(EntityType<? extends Husk> entityType, Level level) {
		super(entityType, level);
	}


	@Override
	public boolean doHurtTarget(Entity entity) {
		boolean flag = super.doHurtTarget(entity);
		if (flag && this.getMainHandItem().isEmpty() && entity instanceof LivingEntity living)
			living.addEffect(new MobEffectInstance(MobEffects.HUNGER, 140 * 2, 0), this);
		return flag;
	}
}

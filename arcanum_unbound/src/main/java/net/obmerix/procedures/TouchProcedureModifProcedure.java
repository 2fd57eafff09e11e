/*
 * Applies the fracture and decay modifier effects of a touch cast at a point, with durations and
 * radius scaled by the caster's echo count. Fracture buffs the caster with mana regeneration and
 * regeneration and shows heart particles, while decay withers every other living entity nearby and
 * shows smoke; both can fire in one call.
 */
package net.obmerix.procedures;

import java.util.List;

import net.obmerix.init.ObmeRixModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TouchProcedureModifProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each echo lengthens every duration below; with echo 2, mana regen lasts 160 ticks,
		// regeneration 110 and wither 84.
		int echo = SigilCastingHelper.getEchoCount(entity);
		if (SigilCastingHelper.hasModifier(entity, "fracture")) {
			if (entity instanceof LivingEntity living && !living.level().isClientSide()) {
				living.addEffect(new MobEffectInstance(ObmeRixModMobEffects.MANA_REGEN, 120 + echo * 20, 1, false, false));
				living.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.REGENERATION, 80 + echo * 15, 0, false, false));
			}
			if (world instanceof ServerLevel level) {
				level.sendParticles(ParticleTypes.HEART, x, y + 0.8, z, 6, 0.6, 0.3, 0.6, 0.02);
			}
		}
		if (SigilCastingHelper.hasModifier(entity, "decay")) {
			Vec3 center = new Vec3(x, y, z);
			// A zero-size box at the point grows by 3 plus 0.5 per echo on every side (4.0 blocks
			// with echo 2); the caster and dead entities are filtered out.
			List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(3.0 + echo * 0.5), candidate -> candidate != entity && candidate.isAlive());
			for (LivingEntity target : targets) {
				if (!target.level().isClientSide()) {
					target.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.WITHER, 60 + echo * 12, 1, false, false));
				}
			}
			if (world instanceof ServerLevel level) {
				level.sendParticles(ParticleTypes.SMOKE, x, y + 0.6, z, 14, 0.9, 0.4, 0.9, 0.03);
			}
		}
	}
}

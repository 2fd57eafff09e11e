package net.obmerix.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class After200Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().getDouble("stageVtimer") > 0) {
			entity.getPersistentData().putDouble("stageVtimer", (entity.getPersistentData().getDouble("stageVtimer") - 1));
			if (world instanceof ServerLevel _level) {
				_level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 5, 1, 2, 1, 1);
				_level.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 1, z, 3, 0.5, 0.5, 0.5, 0.01);
			}
		}
		if (entity.getPersistentData().getDouble("stageVtimer") <= 0) {
			entity.getPersistentData().putDouble("stageVtimer", (110 + Mth.nextInt(RandomSource.create(), 20, 60)));
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide()) {
				_entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 160, 1, false, true));
				_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 160, 1, false, true));
				_entity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 160, 0, false, true));
				_entity.addEffect(new MobEffectInstance(MobEffects.HUNGER, 120, 1, false, true));
				_entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 0, false, true));
				_entity.hurt(_entity.level().damageSources().magic(), 1.0f);
			}
		}
	}
}

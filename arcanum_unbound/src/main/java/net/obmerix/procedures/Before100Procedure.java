/*
 * Counts down the entity's persistent "stageIIItimer" by one per call. While the timer is
 * positive, each call also sends three sculk charge pops and one sculk soul at the given position
 * on a server level. Once the timer reaches zero or below, it is reloaded with 150 plus a random
 * 30 to 100, that is 180 to 250.
 */
package net.obmerix.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class Before100Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().getDouble("stageIIItimer") > 0) {
			entity.getPersistentData().putDouble("stageIIItimer", (entity.getPersistentData().getDouble("stageIIItimer") - 1));
			if (world instanceof ServerLevel _level) {
				_level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 3, 1, 2, 1, 1);
				_level.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 1, z, 1, 0.5, 0.5, 0.5, 0.01);
			}
		}
		// Runs after the decrement, so 1 going to 0 is reloaded in the same call. An unset key
		// reads as 0 and only starts the countdown.
		if (entity.getPersistentData().getDouble("stageIIItimer") <= 0) {
			entity.getPersistentData().putDouble("stageIIItimer", (150 + Mth.nextInt(RandomSource.create(), 30, 100)));
		}
	}
}

/*
 * Counts down the entity's persistent "stageIItimer" by one per call. While the timer is positive,
 * each call sends three sculk charge pops at the entity's own position on a server level. At zero
 * or below, the timer is reloaded with 170 plus a random 40 to 120, that is 210 to 290.
 */
package net.obmerix.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class Before70Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().getDouble("stageIItimer") > 0) {
			entity.getPersistentData().putDouble("stageIItimer", (entity.getPersistentData().getDouble("stageIItimer") - 1));
			if (entity.level() instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, entity.getX(), entity.getY(), entity.getZ(), 3, 1, 2, 1, 1);
		}
		// Runs after the decrement, so 1 going to 0 is reloaded in the same call.
		if (entity.getPersistentData().getDouble("stageIItimer") <= 0) {
			entity.getPersistentData().putDouble("stageIItimer", (170 + Mth.nextInt(RandomSource.create(), 40, 120)));
		}
	}
}

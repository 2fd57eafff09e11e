/*
 * Counts a stage timer in the entity's persistent data down by one per call while it is not
 * negative, sending sculk particles on the server at each step.
 */
package net.obmerix.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class Before40Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().getDouble("stageItimer") >= 0) {
			entity.getPersistentData().putDouble("stageItimer", (entity.getPersistentData().getDouble("stageItimer") - 1));
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 2, 1, 2, 1, 1);
		}
		// Checked after the decrement, so a timer of 1 reaches 0 here and is rearmed to 190 plus
		// 40..140, that is 230 to 330. A timer below 0 is neither counted down nor rearmed.
		if (entity.getPersistentData().getDouble("stageItimer") == 0) {
			entity.getPersistentData().putDouble("stageItimer", (190 + Mth.nextInt(RandomSource.create(), 40, 140)));
		}
	}
}

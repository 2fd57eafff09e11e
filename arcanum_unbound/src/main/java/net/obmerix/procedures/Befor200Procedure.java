/*
 * Counts down the entity's persistent "stageIVtimer" by one per call. While the timer is positive,
 * each call also sends four sculk charge pops and two sculk souls at the given position on a
 * server level. Once the timer reaches zero or below, it is reloaded with 130 plus a random 20 to
 * 80, that is 150 to 210.
 */
package net.obmerix.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class Befor200Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().getDouble("stageIVtimer") > 0) {
			entity.getPersistentData().putDouble("stageIVtimer", (entity.getPersistentData().getDouble("stageIVtimer") - 1));
			if (world instanceof ServerLevel _level) {
				_level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, x, y, z, 4, 1, 2, 1, 1);
				_level.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 1, z, 2, 0.5, 0.5, 0.5, 0.01);
			}
		}
		// Runs after the decrement, so 1 going to 0 is reloaded in the same call. An unset key
		// reads as 0 and just starts the countdown, with no particles that call.
		if (entity.getPersistentData().getDouble("stageIVtimer") <= 0) {
			entity.getPersistentData().putDouble("stageIVtimer", (130 + Mth.nextInt(RandomSource.create(), 20, 80)));
		}
	}
}

/*
 * Turns any direction into a step of +1 or -1, with zero counting as forward, and passes it on to
 * SigilPresetStorage.
 */
package net.obmerix.procedures;

import net.minecraft.world.entity.Entity;

public class SigilPresetCycleProcedure {
	public static void execute(Entity entity, int direction) {
		if (entity == null) {
			return;
		}

		int normalizedDirection = direction >= 0 ? 1 : -1;
		SigilPresetStorage.cyclePreset(entity, normalizedDirection);
	}
}

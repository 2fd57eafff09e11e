/*
 * Reports the entity's "infection" persistent-data flag, false for a null entity.
 */
package net.obmerix.procedures;

import net.minecraft.world.entity.Entity;

public class TakeTrueProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null) {
			return false;
		} else {
			return entity.getPersistentData().getBoolean("infection");
		}
	}
}

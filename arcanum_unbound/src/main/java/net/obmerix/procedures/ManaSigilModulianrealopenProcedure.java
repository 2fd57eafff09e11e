/*
 * Loads the entity's active sigil preset through SigilPresetStorage; a null entity does nothing.
 */
package net.obmerix.procedures;

import net.minecraft.world.entity.Entity;

public class ManaSigilModulianrealopenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		SigilPresetStorage.loadActivePreset(entity);
	}
}

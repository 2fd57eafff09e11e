/*
 * Reports whether an entity's sigil GUI flag is set; a null entity gives false.
 */
package net.obmerix.procedures;

import net.minecraft.world.entity.Entity;

public class SigilcraftshowboolProcedure {
	public static boolean execute(Entity entity) {
		return entity != null && SigilCastingHelper.getVariables(entity).SigilGUIBool;
	}
}

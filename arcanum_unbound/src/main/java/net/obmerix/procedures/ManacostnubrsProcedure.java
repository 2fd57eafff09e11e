/*
 * Returns the MC value from the entity's player variables as text. A fresh PlayerVariables stands
 * in when the capability is absent, and a null entity gives "".
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;

public class ManacostnubrsProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + (ObmeRixModVariables.getCapability(entity)
				.orElse(new ObmeRixModVariables.PlayerVariables())).MC;
	}
}

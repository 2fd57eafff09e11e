/*
 * Builds a "mana/max" display string from the player variables, so 50 and 100 give "50.0/100.0". A
 * null entity yields "", and a missing capability gives a fresh object's defaults.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;

public class MananubrsProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana
				+ "/" + (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana;
	}
}

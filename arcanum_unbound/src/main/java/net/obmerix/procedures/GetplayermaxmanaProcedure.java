/*
 * Returns the entity's player_maxmana from its mod variables: 0 for null, or a new
 * PlayerVariables' value when none are attached.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;

public class GetplayermaxmanaProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		return (ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana;
	}
}

/*
 * Builds a text label from an entity's player-variables capability: the sigil core, then " of ",
 * then the three modifiers and the form joined with no separators.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;

public class SigilCraftershowProcedure {
	public static String execute(Entity entity) {
		// A null entity yields an empty label rather than failing on the capability lookup.
		if (entity == null)
			return "";
		// Each field is read through a separate lookup; if the capability is absent, a fresh
		// default PlayerVariables supplies that field. For example, core "Ward" with mods "A",
		// "B", "C" and form "D" gives "Ward of ABCD".
		return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_core + " of "
				+ (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1
				+ (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2
				+ (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3
				+ (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).sigil_form;
	}
}

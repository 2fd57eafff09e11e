/*
 * Rolls a new set of effects onto the given sword stack through SwordArtifactData.
 */
package net.obmerix.procedures;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class BuffsForSwordProcedure {
	public static void execute(LevelAccessor world, ItemStack itemstack) {
		SwordArtifactData.rollNewEffects(itemstack);
	}
}

// Stand-in for NeoForge 21.1: helpers for item handlers (giving items to players)
package net.neoforged.neoforge.items;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemHandlerHelper {
	/** Puts the stack into the player's inventory; what does not fit is dropped at the player. */
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		Level level = player.level();
		// Unlike NeoForge, this plays no pickup sound.
		player.getInventory().add(stack);
		player.containerMenu.broadcastChanges();
		if (!stack.isEmpty() && !level.isClientSide())
			level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY() + 0.5D, player.getZ(), stack));
	}
}

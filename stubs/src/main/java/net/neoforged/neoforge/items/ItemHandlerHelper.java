// Stand-in for NeoForge 21.1: helpers for item handlers (inserting stacked, giving items to players)
package net.neoforged.neoforge.items;

import javax.annotation.Nullable;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.wrapper.PlayerMainInvWrapper;

public class ItemHandlerHelper {
	public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
		if (dest == null || stack.isEmpty())
			return stack;
		for (int i = 0; i < dest.getSlots(); i++) {
			stack = dest.insertItem(i, stack, simulate);
			if (stack.isEmpty())
				return ItemStack.EMPTY;
		}
		return stack;
	}



	public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
		if (inventory == null || stack.isEmpty())
			return stack;
		if (!stack.isStackable())
			return insertItem(inventory, stack, simulate);
		int sizeInventory = inventory.getSlots();
		for (int i = 0; i < sizeInventory; i++) {
			ItemStack slot = inventory.getStackInSlot(i);
			if (ItemStack.isSameItemSameComponents(slot, stack)) {
				stack = inventory.insertItem(i, stack, simulate);
				if (stack.isEmpty())
					break;
			}
		}
		if (!stack.isEmpty()) {
			for (int i = 0; i < sizeInventory; i++) {
				if (inventory.getStackInSlot(i).isEmpty()) {
					stack = inventory.insertItem(i, stack, simulate);
					if (stack.isEmpty())
						break;
				}
			}
		}
		return stack;
	}

	public static void giveItemToPlayer(Player player, ItemStack stack) {
		giveItemToPlayer(player, stack, -1);
	}

	/** Puts the stack into the player's main inventory (preferred slot first); what does not fit is dropped at the player. */
	public static void giveItemToPlayer(Player player, ItemStack stack, int preferredSlot) {
		if (stack.isEmpty())
			return;
		IItemHandler inventory = new PlayerMainInvWrapper(player.getInventory());
		Level level = player.level();
		ItemStack remainder = stack;
		if (preferredSlot >= 0 && preferredSlot < inventory.getSlots())
			remainder = inventory.insertItem(preferredSlot, stack, false);
		if (!remainder.isEmpty())
			remainder = insertItemStacked(inventory, remainder, false);
		if (!remainder.isEmpty() && !level.isClientSide()) {
			ItemEntity entity = new ItemEntity(level, player.getX(), player.getY() + 0.5D, player.getZ(), remainder);
			level.addFreshEntity(entity);
		}
	}

}

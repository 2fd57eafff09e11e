/*
 * Uses up one soul resonator to turn on a player's SigilGUIBool flag the first time it is used.
 * Once the flag is true, every later call only reports "Nothing happend" and leaves the item in
 * the inventory.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SoulResonatorRCMProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables())).SigilGUIBool) {
			if ((entity instanceof Player _player) && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You feel something in your soul"), false);
			{
				boolean _setval = (true);
				// The flag is set and synced before the resonator is removed, and nothing here
				// ever sets it back to false.
				ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
					capability.SigilGUIBool = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				// remove one soul resonator from the inventory
				ItemStack _stktoremove = new ItemStack(ObmeRixModItems.SOUL_RESONATOR.get());
				// Removes no more than one soul resonator, including any in the crafting grid.
				_player.getInventory().clearOrCountMatchingItems(p -> _stktoremove.getItem() == p.getItem(), 1, _player.inventoryMenu.getCraftSlots());
			}
		} else {
			if ((entity instanceof Player _player) && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Nothing happend"), false);
		}
	}
}

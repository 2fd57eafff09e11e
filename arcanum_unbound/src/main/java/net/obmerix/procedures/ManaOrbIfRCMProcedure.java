/*
 * Converts 150 mana into one mana item. When the entity holds at least 150 mana, the cost is
 * deducted and synced, and a player receives the item through giveItemToPlayer, which drops it if
 * the inventory is full. Otherwise a player gets a not-enough-mana message, sent only on the
 * server side.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class ManaOrbIfRCMProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Without the capability, the check reads a fresh default instance instead.
		if (150 <= (ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana) {
			{
				double _setval = (ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana - 150;
				ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
					capability.player_mana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(ObmeRixModItems.MANA.get()).copy();
				_setstack.setCount(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		} else {
			if (entity instanceof Player _player) {
				if (!_player.level().isClientSide()) {
					_player.displayClientMessage(Component.translatable("message.arcanum_unbound.not_enough_mana"), false);
				}
			}
		}
	}
}

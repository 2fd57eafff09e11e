/*
 * Splits a third of a player's max mana into a named soul slice item when max mana is at least 500
 * and slot 0 of the open menu holds exactly one item. On success it consumes that item and gives
 * the slice with a display name and a tag string. It also sets a 100-tick cooldown on the slice
 * item and records 33% of max mana and the player's UUID string in the world variables. Finally it
 * stores the UUID in soul_link_p1, cuts max mana by 33% and removes one SOUL_SLICER. When a
 * condition fails, a chat message names what is missing. With under 500 max mana and a slot count
 * other than 1, nothing happens.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class SP33Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Exactly one item is required; a stack of two or more falls to the next branch, just like
		// an empty slot.
		if (((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500)
				&& (new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).getItem();
							if (stack != null)
								return stack.getCount();
						}
						return 0;
					}
				}.getAmount(0) == 1)) {
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(0)).remove(1);
				_player.containerMenu.broadcastChanges();
			}
			if (entity instanceof Player _player) {
				ItemStack _ist = (new ItemStack(ObmeRixModItems.SOUL_SLICE.get())).copy();
				_ist.setCount(1);
				// The hover name and the tag string carry the same text, built from the display
				// name at this moment.
				_ist.setHoverName(Component.literal("33% of soul " + entity.getDisplayName().getString()));
				_ist.getOrCreateTag().putString("minecraft:custom_name", "33% of soul " + entity.getDisplayName().getString());
				// Forge's giveItemToPlayer puts the stack in the inventory, or drops it at the
				// player when there is no room.
				ItemHandlerHelper.giveItemToPlayer(_player, _ist);
			}
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(ObmeRixModItems.SOUL_SLICE.get(), 100);
			{
				// This is computed before max mana is reduced below, so the stored value is 33% of
				// the original: a max of 600 stores 198.
				double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.33;
				ObmeRixModVariables.WorldVariables.get(world).HostPlayerMana = _setval;
				ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			}
			{
				String _setval = entity.getStringUUID();
				// HostPlayerName receives the UUID string, not a display name.
				ObmeRixModVariables.WorldVariables.get(world).HostPlayerName = _setval;
				ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			}
			{
				String _setval = entity.getStringUUID();
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.soul_link_p1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You feel how your soul tears apart"), false);
			{
				// Example: a max of 600 becomes 600 - 198 = 402. The step can run again only while
				// the result stays at or above 500.
				double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana
						- (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.33;
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_maxmana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				ItemStack _toRemove = new ItemStack(ObmeRixModItems.SOUL_SLICER.get());
				// A max count of 1 removes at most one matching SOUL_SLICER, and the inventory
				// menu's craft slots are searched too.
				_player.getInventory().clearOrCountMatchingItems(p -> _toRemove.getItem() == p.getItem(), 1, _player.inventoryMenu.getCraftSlots());
			}
		} else if (((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500)
				&& (!(new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).getItem();
							if (stack != null)
								return stack.getCount();
						}
						return 0;
					}
				}.getAmount(0) == 1))) {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("For that you need 1 amethyst"), false);
		} else if (((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana < 500)
				&& (new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).getItem();
							if (stack != null)
								return stack.getCount();
						}
						return 0;
					}
				}.getAmount(0) == 1)) {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("For that you need 500 or more mana"), false);
		}
	}
}

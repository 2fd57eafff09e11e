/*
 * Spends half of a player's maximum mana and the single item in slot 0 of their open menu to
 * create a named soul slice, recording the player as host in the shared world variables. execute
 * reads player_maxmana from the player capability and the slot 0 count from the open menu. Only
 * when mana is at least 500 and the count is exactly 1 does it run the full sequence: consume the
 * item, give the slice, set a cooldown, write the host fields, shrink max mana, take a soul slicer
 * and deal instant damage. The other branches just send a chat message naming what is missing.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class SP50Procedure {
	/**
	 * When the capability is absent, each orElse call builds a fresh PlayerVariables, so the
	 * checks read that object's default mana instead of failing.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500 && new Object() {
			// item count in the given slot of the player's open menu
			public int getAmount(int sltid) {
				ItemStack stack = ItemStack.EMPTY;
				if (entity instanceof Player _plr) {
					// The count stays 0 unless the open menu is a Supplier whose value is a Map
					// from slot index to Slot, so a player with only the normal inventory open
					// fails the count == 1 test.
					if (_plr.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots)
						stack = ((Slot) _slots.get(sltid)).getItem();
				}
				if (stack != null)
					return stack.getCount();
				return 0;
			}
		}.getAmount(0) == 1) {
			{
				// take one item out of slot 0 of the open menu
				if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get(0)).remove(1);
					// Pushes the changed slot contents of the open menu out to the client.
					_player.containerMenu.broadcastChanges();
				}
			}
			if (entity instanceof Player _player) {
				// The name is set both through setHoverName and as a plain string tag; for a
				// player shown as Steve it reads "50% of soul Steve".
				ItemStack _setstack = new ItemStack(ObmeRixModItems.SOUL_SLICE.get()).copy();
				_setstack.setCount(1);
				_setstack.setHoverName(Component.literal(("50% of soul " + entity.getDisplayName().getString())));
				_setstack.getOrCreateTag().putString(("minecraft:custom_name"), ("50% of soul " + entity.getDisplayName().getString()));
				// Inserts the slice into the inventory, and drops whatever does not fit in the
				// world.
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// 100 ticks, which is five seconds at 20 ticks per second.
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(ObmeRixModItems.SOUL_SLICE.get(), 100);
			// Runs before max mana is reduced further down, so it stores half of the original
			// value; with player_maxmana 800, HostPlayerMana becomes 400.
			ObmeRixModVariables.WorldVariables.get(world).HostPlayerMana = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.5;
			ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			// Stores the player's UUID string, not their display name. Each world write is
			// followed by its own syncData.
			ObmeRixModVariables.WorldVariables.get(world).HostPlayerName = entity.getStringUUID();
			ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			{
				String _setval = entity.getStringUUID();
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// Links soul_link_p1 to the caster's own UUID.
					capability.soul_link_p1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if ((entity instanceof Player _player) && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You feel how your soul lost half of it"), false);
			{
				// This is max minus half of max, so 800 becomes 400. Because of the >= 500 check
				// above, the result is never below 250.
				double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana
						- (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.5;
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_maxmana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				// remove one soul slicer from the inventory
				ItemStack _stktoremove = new ItemStack(ObmeRixModItems.SOUL_SLICER.get());
				// Removes at most one soul slicer, searching the crafting grid slots as well.
				_player.getInventory().clearOrCountMatchingItems(p -> _stktoremove.getItem() == p.getItem(), 1, _player.inventoryMenu.getCraftSlots());
			}
			// A one-tick instant-damage effect at amplifier 1 (level II), applied on the server
			// only.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.HARM, 1, 1));
		} else if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500 && new Object() {
			public int getAmount(int sltid) {
				ItemStack stack = ItemStack.EMPTY;
				if (entity instanceof Player _plr) {
					if (_plr.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots)
						stack = ((Slot) _slots.get(sltid)).getItem();
				}
				if (stack != null)
					return stack.getCount();
				return 0;
			}
		}.getAmount(0) != 1) {
			if ((entity instanceof Player _player) && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("For that you need 1 amethyst"), false);
		} else if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana < 500
				&& new Object() {
					public int getAmount(int sltid) {
						ItemStack stack = ItemStack.EMPTY;
						if (entity instanceof Player _plr) {
							if (_plr.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots)
								stack = ((Slot) _slots.get(sltid)).getItem();
						}
						if (stack != null)
							return stack.getCount();
						return 0;
					}
				}.getAmount(0) == 1) {
			if ((entity instanceof Player _player) && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("For that you need 500 or more mana"), false);
		}
	}
}

/*
 * Fills the first eleven slots of the open container with single-item copies of stacks kept in the
 * player's variables capability. Each of the eleven blocks repeats the same steps. It checks that
 * the entity is a Player whose open menu supplies a slot map, reads one stored stack, copies it,
 * sets the count to 1, writes it into a fixed slot index and broadcasts the change. SC goes to
 * slot 0, SF to 1, SM1 to SM3 to 2 through 4, and SS1 to SS6 to 5 through 10. Non-players, and
 * menus whose supplier does not yield a Map, are left untouched.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ManaSigilModulianrealopenProcedure {
	public static void execute(Entity entity) {
		// A null entity returns before any capability lookup.
		if (entity == null)
			return;
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			// When the capability is absent, orElse yields a fresh PlayerVariables, so the slot
			// gets that object's default SC value instead of failing.
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SC;
				}
			}.getItemStack()).copy();
			// The copy is placed in the slot, not the stored stack, so the stored stack keeps its
			// own count. A stored stack of 16 still shows here as one item.
			_setstack.setCount(1);
			((Slot) _slots.get(0)).set(_setstack);
			// Broadcasting after each write sends the slot change to the menu's listeners, so a
			// viewing client sees the new contents.
			_player.containerMenu.broadcastChanges();
		}
		// The pattern match is repeated for every slot, so each block stands on its own and skips
		// itself if the menu no longer supplies a Map.
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SF;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(1)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SM1;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(2)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SM2;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(3)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SM3;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(4)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS1;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(5)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS2;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(6)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS3;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(7)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS4;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(8)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS5;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(9)).set(_setstack);
			_player.containerMenu.broadcastChanges();
		}
		if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS6;
				}
			}.getItemStack()).copy();
			_setstack.setCount(1);
			((Slot) _slots.get(10)).set(_setstack);
			// The menu's map must hold Slot entries under the Integer keys 0 through 10 for these
			// eleven writes to land.
			_player.containerMenu.broadcastChanges();
		}
	}
}

/*
 * Each call turns one item from slot 0, one from slot 1 and 20 mana into one more purified mana in
 * slot 2 of the open menu. The craft needs both inputs non-empty and mana at 20 or more. Slot 2
 * must be empty or hold purified mana below its max stack size. Otherwise, if mana alone is short
 * while both inputs are filled, the player gets an action-bar notice. Called repeatedly, a stack
 * converts one unit per call until an input, the mana or the output room runs out.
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

public class PurifierGUIEveryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((new Object() {
			// Returns 0 instead of failing when the entity is not a Player with a slot-map menu,
			// so the craft check simply fails.
			public int getAmount(int sltid) {
				if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
					ItemStack stack = ((Slot) _slots.get(sltid)).getItem();
					if (stack != null)
						return stack.getCount();
				}
				return 0;
			}
		}.getAmount(0) >= 1)
				&& ((new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).getItem();
							if (stack != null)
								return stack.getCount();
						}
						return 0;
					}
				}.getAmount(1) >= 1) && (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana >= 20)
				&& entity instanceof Player _out && _out.containerMenu instanceof Supplier _outMenu && _outMenu.get() instanceof Map _outSlots
				&& (((Slot) _outSlots.get(2)).getItem().isEmpty() || ((Slot) _outSlots.get(2)).getItem().getItem() == ObmeRixModItems.PURIFIED_MANA.get()
						&& ((Slot) _outSlots.get(2)).getItem().getCount() < ((Slot) _outSlots.get(2)).getItem().getMaxStackSize())) {
			// With 35 mana this leaves 15, so the next call falls to the notice branch if both
			// inputs still hold items.
			double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana - 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.player_mana = _setval;
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(0)).remove(1);
				_player.containerMenu.broadcastChanges();
			}
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(1)).remove(1);
				_player.containerMenu.broadcastChanges();
			}
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				// A new stack is built with the old count plus one instead of growing the existing
				// stack, so 5 purified mana in slot 2 becomes a fresh stack of 6. The earlier
				// check guarantees slot 2 was empty or held the same item.
				ItemStack _setstack = (new ItemStack(ObmeRixModItems.PURIFIED_MANA.get())).copy();
				_setstack.setCount((new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).getItem();
							if (stack != null)
								return stack.getCount();
						}
						return 0;
					}
				}.getAmount(2) + 1));
				((Slot) _slots.get(2)).set(_setstack);
				_player.containerMenu.broadcastChanges();
			}
		} else if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana < 20
				&& entity instanceof Player _in && _in.containerMenu instanceof Supplier _inMenu && _inMenu.get() instanceof Map _inSlots
				&& !((Slot) _inSlots.get(0)).getItem().isEmpty() && !((Slot) _inSlots.get(1)).getItem().isEmpty()) {
			// Sent only on the server side. The true flag shows it above the hotbar instead of in
			// chat.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Dont enough mana"), true);
		}
	}
}

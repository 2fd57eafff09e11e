/*
 * Reads and writes menu slots by index for an open container that implements Supplier and returns
 * a map from index to Slot. Any mismatch along the way yields an empty stack or a silent no-op.
 */
package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

final class ManaSigilMenuSlotHelper {
	private ManaSigilMenuSlotHelper() {
	}

	static ItemStack getSlotItem(Entity player, int slotIndex) {
		if (!(player instanceof Player playerEntity)) {
			return ItemStack.EMPTY;
		}
		if (!(playerEntity.containerMenu instanceof Supplier<?> supplier)) {
			return ItemStack.EMPTY;
		}
		Object slotMapObj = supplier.get();
		if (!(slotMapObj instanceof Map<?, ?> slotMap)) {
			return ItemStack.EMPTY;
		}
		// The int index is boxed to Integer for the lookup, so the map must key its slots by
		// Integer.
		Object slotObj = slotMap.get(slotIndex);
		if (slotObj instanceof Slot slot) {
			return slot.getItem();
		}
		return ItemStack.EMPTY;
	}

	static void setSlotItem(Entity player, int slotIndex, ItemStack stack) {
		if (!(player instanceof Player playerEntity)) {
			return;
		}
		if (!(playerEntity.containerMenu instanceof Supplier<?> supplier)) {
			return;
		}
		Object slotMapObj = supplier.get();
		if (!(slotMapObj instanceof Map<?, ?> slotMap)) {
			return;
		}
		Object slotObj = slotMap.get(slotIndex);
		if (slotObj instanceof Slot slot) {
			slot.set(stack);
			// Pushes the new slot contents to the client viewing the menu.
			playerEntity.containerMenu.broadcastChanges();
		}
	}
}

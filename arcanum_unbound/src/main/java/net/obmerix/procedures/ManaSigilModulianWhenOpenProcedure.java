/*
 * Snapshots the sigil menu into the player's capability. After the active preset is saved, slots 0
 * to 10 are read through ManaSigilMenuSlotHelper, copied into the matching stack fields, and
 * synced once at the end.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ManaSigilModulianWhenOpenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		SigilPresetStorage.saveActivePreset(entity);

		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			for (int i = 0; i <= 10; i++) {
				saveSlot(capability, i, ManaSigilMenuSlotHelper.getSlotItem(entity, i));
			}
			capability.syncPlayerVariables(entity);
		});
	}

	private static void saveSlot(ObmeRixModVariables.PlayerVariables capability, int slot, ItemStack stack) {
		// The copy keeps the stored stacks independent of later edits to the menu slots.
		ItemStack slotStack = stack.copy();
		switch (slot) {
			case 0 -> capability.SC = slotStack;
			case 1 -> capability.SF = slotStack;
			case 2 -> capability.SM1 = slotStack;
			case 3 -> capability.SM2 = slotStack;
			case 4 -> capability.SM3 = slotStack;
			case 5 -> capability.SS1 = slotStack;
			case 6 -> capability.SS2 = slotStack;
			case 7 -> capability.SS3 = slotStack;
			case 8 -> capability.SS4 = slotStack;
			case 9 -> capability.SS5 = slotStack;
			case 10 -> capability.SS6 = slotStack;
			// Indices outside 0 to 10 are ignored.
			default -> {
			}
		}
	}
}

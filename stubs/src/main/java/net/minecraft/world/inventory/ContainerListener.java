// Stand-in for Minecraft 1.21.1: told when a menu slot or data value changes
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerListener {
	void slotChanged(AbstractContainerMenu menu, int slotIndex, ItemStack stack);

	void dataChanged(AbstractContainerMenu menu, int dataSlotIndex, int value);
}

// Stand-in for Minecraft 1.21.1: sends a server menu's changes to its client copy (the server player sets it)
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {

	void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);

	void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);

	void sendDataChange(AbstractContainerMenu menu, int id, int value);
}

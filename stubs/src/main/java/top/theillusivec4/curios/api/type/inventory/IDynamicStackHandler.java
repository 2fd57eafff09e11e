// Stand-in for the Curios API: the stacks of one slot type (its size can change).
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
	@Override
	void setStackInSlot(int slot, ItemStack stack);

	@Override
	ItemStack getStackInSlot(int slot);

	@Override
	int getSlots();

	/** Adds slots at the end. */
	void grow(int amount);

	/** Removes slots from the end (their stacks are lost). */
	void shrink(int amount);
}

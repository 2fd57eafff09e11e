// Stand-in for the Curios API: the stacks of one slot type (its size can change).
package top.theillusivec4.curios.api.type.inventory;

import net.neoforged.neoforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
	/** Adds slots at the end. */
	void grow(int amount);

	/** Removes slots from the end (their stacks are lost). */
	void shrink(int amount);
}

// Stand-in for the Curios API: the resizable list of stacks behind one slot type.
package top.theillusivec4.curios.common.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class DynamicStackHandler extends ItemStackHandler implements IDynamicStackHandler {
	public DynamicStackHandler(int size) {
		super(size);
	}

	@Override
	public int getSlotLimit(int slot) {
		return 1;
	}

	@Override
	public void grow(int amount) {
		if (amount <= 0)
			return;
		NonNullList<ItemStack> grown = NonNullList.withSize(stacks.size() + amount, ItemStack.EMPTY);
		for (int i = 0; i < stacks.size(); i++)
			grown.set(i, stacks.get(i));
		stacks = grown;
	}

	@Override
	public void shrink(int amount) {
		if (amount <= 0)
			return;
		NonNullList<ItemStack> shrunk = NonNullList.withSize(Math.max(0, stacks.size() - amount), ItemStack.EMPTY);
		for (int i = 0; i < shrunk.size(); i++)
			shrunk.set(i, stacks.get(i));
		stacks = shrunk;
	}
}

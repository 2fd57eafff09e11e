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
		resize(stacks.size() + amount);
	}

	@Override
	public void shrink(int amount) {
		resize(stacks.size() - amount);
	}

	private void resize(int size) {
		NonNullList<ItemStack> resized = NonNullList.withSize(size, ItemStack.EMPTY);
		for (int i = 0; i < Math.min(size, stacks.size()); i++)
			resized.set(i, stacks.get(i));
		stacks = resized;
	}
}

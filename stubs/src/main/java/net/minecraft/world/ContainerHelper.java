// Stand-in for Minecraft 1.21.1: saving, loading and splitting lists of stacks
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	public static final String TAG_ITEMS = "Items";

	public static ItemStack removeItem(List<ItemStack> stacks, int index, int amount) {
		return index >= 0 && index < stacks.size() && !stacks.get(index).isEmpty() && amount > 0
				? stacks.get(index).split(amount)
				: ItemStack.EMPTY;
	}

	public static ItemStack takeItem(List<ItemStack> stacks, int index) {
		if (index < 0 || index >= stacks.size())
			return ItemStack.EMPTY;
		ItemStack stack = stacks.get(index);
		stacks.set(index, ItemStack.EMPTY);
		return stack;
	}




	public static int clearOrCountMatchingItems(Container container, Predicate<ItemStack> predicate, int maxItems, boolean simulate) {
		int count = 0;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.getItem(i);
			int matched = clearOrCountMatchingItems(stack, predicate, maxItems - count, simulate);
			if (matched > 0 && !simulate && stack.isEmpty())
				container.setItem(i, ItemStack.EMPTY);
			count += matched;
		}
		return count;
	}

	public static int clearOrCountMatchingItems(ItemStack stack, Predicate<ItemStack> predicate, int maxItems, boolean simulate) {
		if (stack.isEmpty() || !predicate.test(stack))
			return 0;
		if (simulate)
			return stack.getCount();
		int taken = maxItems < 0 ? stack.getCount() : Math.min(maxItems, stack.getCount());
		stack.shrink(taken);
		return taken;
	}
}

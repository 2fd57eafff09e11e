// Stand-in for Minecraft 1.21.1: splitting, taking and clearing stacks of a container
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	public static ItemStack removeItem(List<ItemStack> stacks, int index, int amount) {
		return index >= 0 && index < stacks.size() && amount > 0 ? stacks.get(index).split(amount) : ItemStack.EMPTY;
	}

	public static ItemStack takeItem(List<ItemStack> stacks, int index) {
		return index >= 0 && index < stacks.size() ? stacks.set(index, ItemStack.EMPTY) : ItemStack.EMPTY;
	}

	public static int clearOrCountMatchingItems(Container container, Predicate<ItemStack> predicate, int maxItems, boolean simulate) {
		int count = 0;
		// Slots this empties keep their zero-count stack here. When not simulating, the game's
		// helper also sets each such slot to the empty stack.
		for (int i = 0; i < container.getContainerSize(); i++)
			count += clearOrCountMatchingItems(container.getItem(i), predicate, maxItems - count, simulate);
		return count;
	}

	public static int clearOrCountMatchingItems(ItemStack stack, Predicate<ItemStack> predicate, int maxItems, boolean simulate) {
		if (stack.isEmpty() || !predicate.test(stack))
			return 0;
		int taken = simulate || maxItems < 0 ? stack.getCount() : Math.min(maxItems, stack.getCount());
		if (!simulate)
			stack.shrink(taken);
		return taken;
	}
}

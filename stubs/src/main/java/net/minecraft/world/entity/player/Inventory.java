// Stand-in for Minecraft 1.21.1: the player's inventory (36 main slots, 4 armour, 1 offhand, selected hotbar slot)
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getSelected() {
		return this.selected >= 0 && this.selected < 9 ? this.items.get(this.selected) : ItemStack.EMPTY;
	}

	public int clearOrCountMatchingItems(Predicate<ItemStack> stackPredicate, int maxCount, Container craftingInventory) {
		boolean simulate = maxCount == 0;
		int count = ContainerHelper.clearOrCountMatchingItems(this, stackPredicate, maxCount, simulate);
		count += ContainerHelper.clearOrCountMatchingItems(craftingInventory, stackPredicate, maxCount - count, simulate);
		ItemStack carried = this.player.containerMenu.getCarried();
		count += ContainerHelper.clearOrCountMatchingItems(carried, stackPredicate, maxCount - count, simulate);
		if (carried.isEmpty())
			this.player.containerMenu.setCarried(ItemStack.EMPTY);
		return count;
	}

	/** The slot the stack can be added to: selected, offhand, a main slot with room, else the first empty main slot. */
	private int slotFor(ItemStack stack) {
		for (int i = -2; i < this.items.size(); i++) {
			int slot = i == -2 ? this.selected : i == -1 ? 40 : i;
			ItemStack in = this.getItem(slot);
			if (ItemStack.isSameItemSameComponents(in, stack) && in.isStackable() && in.getCount() < this.getMaxStackSize(in))
				return slot;
		}
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).isEmpty())
				return i;
		}
		return -1;
	}

	public void tick() {
		for (NonNullList<ItemStack> list : List.of(this.items, this.armor, this.offhand)) {
			for (int i = 0; i < list.size(); i++)
				list.get(i).inventoryTick(this.player.level(), this.player, i, this.selected == i);
		}
	}

	/** Adds as much of the stack as fits (the rest stays in it); true if anything was added. */
	public boolean add(ItemStack stack) {
		int before = stack.getCount();
		int slot;
		while (!stack.isEmpty() && (slot = this.slotFor(stack)) >= 0) {
			ItemStack in = this.getItem(slot);
			if (in.isEmpty())
				this.setItem(slot, stack.split(this.getMaxStackSize(stack)));
			else
				in.grow(stack.split(this.getMaxStackSize(in) - in.getCount()).getCount());
		}
		return stack.getCount() < before;
	}

	public void placeItemBackInInventory(ItemStack stack) {
		this.add(stack);
		if (!stack.isEmpty())
			this.player.drop(stack, false);
	}

	private NonNullList<ItemStack> part(int index) {
		return index < 36 ? this.items : index < 40 ? this.armor : this.offhand;
	}

	private static int at(int index) {
		return index < 36 ? index : index < 40 ? index - 36 : index - 40;
	}

	@Override
	public ItemStack removeItem(int index, int count) {
		return ContainerHelper.removeItem(this.part(index), at(index), count);
	}

	@Override
	public ItemStack removeItemNoUpdate(int index) {
		return ContainerHelper.takeItem(this.part(index), at(index));
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		this.part(index).set(at(index), stack);
	}

	@Override
	public int getContainerSize() {
		return 41;
	}

	@Override
	public ItemStack getItem(int index) {
		return index >= 0 && index < 41 ? this.part(index).get(at(index)) : ItemStack.EMPTY;
	}

	/**
	 * Does nothing here; the game counts each change to the inventory.
	 */
	@Override
	public void setChanged() {
	}

	public void replaceWith(Inventory other) {
		for (int i = 0; i < 41; i++)
			this.setItem(i, other.getItem(i));
		this.selected = other.selected;
	}
}

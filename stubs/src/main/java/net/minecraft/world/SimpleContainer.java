// Stand-in for Minecraft 1.21.1: a plain container backed by a list of stacks
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final int size;
	private final NonNullList<ItemStack> items;
	private List<ContainerListener> listeners;

	public SimpleContainer(int size) {
		this.size = size;
		this.items = NonNullList.withSize(size, ItemStack.EMPTY);
	}




	@Override
	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : ItemStack.EMPTY;
	}


	@Override
	public ItemStack removeItem(int slot, int amount) {
		if (slot < 0 || slot >= this.items.size() || this.items.get(slot).isEmpty() || amount <= 0)
			return ItemStack.EMPTY;
		ItemStack taken = this.items.get(slot).split(amount);
		if (!taken.isEmpty())
			this.setChanged();
		return taken;
	}




	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = this.items.get(slot);
		if (stack.isEmpty())
			return ItemStack.EMPTY;
		this.items.set(slot, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		this.items.set(slot, stack);
		stack.limitSize(this.getMaxStackSize(stack));
		this.setChanged();
	}

	@Override
	public int getContainerSize() {
		return this.size;
	}


	@Override
	public void setChanged() {
		if (this.listeners != null) {
			for (ContainerListener listener : this.listeners)
				listener.containerChanged(this);
		}
	}


	@Override
	public void clearContent() {
		this.items.clear();
		this.setChanged();
	}


	@Override
	public String toString() {
		return this.items.toString();
	}
}

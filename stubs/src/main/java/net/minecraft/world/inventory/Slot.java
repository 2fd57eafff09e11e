// Stand-in for Minecraft 1.21.1: a menu slot showing one position of a container
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final int slot;
	public final Container container;
	public int index;
	public final int x;
	public final int y;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public void onQuickCraft(ItemStack oldStack, ItemStack newStack) {
	}

	public void onTake(Player player, ItemStack stack) {
		this.setChanged();
	}

	public boolean mayPlace(ItemStack stack) {
		return true;
	}

	public ItemStack getItem() {
		return this.container.getItem(this.slot);
	}

	public boolean hasItem() {
		return !this.getItem().isEmpty();
	}

	public void set(ItemStack stack) {
		this.container.setItem(this.slot, stack);
		this.setChanged();
	}

	public void setChanged() {
		this.container.setChanged();
	}

	public int getMaxStackSize() {
		return this.container.getMaxStackSize();
	}

	public int getMaxStackSize(ItemStack stack) {
		return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
	}

	/** Puts down what an empty slot takes of the stack, as a player's click does; returns what is left in hand. */
	public ItemStack safeInsert(ItemStack stack) {
		if (!stack.isEmpty() && !this.hasItem() && this.mayPlace(stack))
			this.set(stack.split(this.getMaxStackSize(stack)));
		return stack;
	}

	public ItemStack remove(int amount) {
		return this.container.removeItem(this.slot, amount);
	}
}

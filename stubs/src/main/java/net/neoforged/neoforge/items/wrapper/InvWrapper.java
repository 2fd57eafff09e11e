// Stand-in for NeoForge 21.1: an item handler view of a vanilla container
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class InvWrapper implements IItemHandlerModifiable {
	private final Container inv;

	public InvWrapper(Container inv) {
		this.inv = inv;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof InvWrapper wrapper && wrapper.getInv() == this.inv;
	}

	@Override
	public int hashCode() {
		return this.inv.hashCode();
	}

	@Override
	public int getSlots() {
		return this.getInv().getContainerSize();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return this.getInv().getItem(slot);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.isEmpty())
			return ItemStack.EMPTY;
		ItemStack inSlot = this.getInv().getItem(slot);
		if (!inSlot.isEmpty()) {
			if (inSlot.getCount() >= Math.min(inSlot.getMaxStackSize(), this.getSlotLimit(slot)))
				return stack;
			if (!ItemStack.isSameItemSameComponents(stack, inSlot))
				return stack;
			if (!this.getInv().canPlaceItem(slot, stack))
				return stack;
			int room = Math.min(stack.getMaxStackSize(), this.getSlotLimit(slot)) - inSlot.getCount();
			if (stack.getCount() <= room) {
				if (!simulate) {
					ItemStack copy = stack.copy();
					copy.grow(inSlot.getCount());
					this.getInv().setItem(slot, copy);
					this.getInv().setChanged();
				}
				return ItemStack.EMPTY;
			}
			stack = stack.copy();
			if (!simulate) {
				ItemStack copy = stack.split(room);
				copy.grow(inSlot.getCount());
				this.getInv().setItem(slot, copy);
				this.getInv().setChanged();
				return stack;
			}
			stack.shrink(room);
			return stack;
		}
		if (!this.getInv().canPlaceItem(slot, stack))
			return stack;
		int room = Math.min(stack.getMaxStackSize(), this.getSlotLimit(slot));
		if (room < stack.getCount()) {
			stack = stack.copy();
			if (!simulate) {
				this.getInv().setItem(slot, stack.split(room));
				this.getInv().setChanged();
				return stack;
			}
			stack.shrink(room);
			return stack;
		}
		if (!simulate) {
			this.getInv().setItem(slot, stack);
			this.getInv().setChanged();
		}
		return ItemStack.EMPTY;
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		if (amount == 0)
			return ItemStack.EMPTY;
		ItemStack inSlot = this.getInv().getItem(slot);
		if (inSlot.isEmpty())
			return ItemStack.EMPTY;
		if (simulate) {
			if (inSlot.getCount() < amount)
				return inSlot.copy();
			return inSlot.copyWithCount(amount);
		}
		int taken = Math.min(inSlot.getCount(), amount);
		ItemStack removed = this.getInv().removeItem(slot, taken);
		this.getInv().setChanged();
		return removed;
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		this.getInv().setItem(slot, stack);
	}

	@Override
	public int getSlotLimit(int slot) {
		return this.getInv().getMaxStackSize();
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		return this.getInv().canPlaceItem(slot, stack);
	}

	public Container getInv() {
		return this.inv;
	}
}

// Stand-in for NeoForge 21.1: a menu slot showing one slot of an item handler
package net.neoforged.neoforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
	private static final Container emptyInventory = new SimpleContainer(0);
	private final IItemHandler itemHandler;
	private final int index;

	public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
		super(emptyInventory, index, xPosition, yPosition);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		return this.itemHandler.isItemValid(this.index, stack);
	}

	@Override
	public ItemStack getItem() {
		return this.getItemHandler().getStackInSlot(this.index);
	}

	@Override
	public void set(ItemStack stack) {
		((IItemHandlerModifiable) this.getItemHandler()).setStackInSlot(this.index, stack);
		this.setChanged();
	}


	@Override
	public void onQuickCraft(ItemStack oldStackIn, ItemStack newStackIn) {
	}

	@Override
	public int getMaxStackSize() {
		return this.itemHandler.getSlotLimit(this.index);
	}

	@Override
	public int getMaxStackSize(ItemStack stack) {
		ItemStack maxAdd = stack.copyWithCount(stack.getMaxStackSize());
		IItemHandler handler = this.getItemHandler();
		ItemStack currentStack = handler.getStackInSlot(this.index);
		if (handler instanceof IItemHandlerModifiable handlerModifiable) {
			handlerModifiable.setStackInSlot(this.index, ItemStack.EMPTY);
			ItemStack remainder = handlerModifiable.insertItem(this.index, maxAdd, true);
			handlerModifiable.setStackInSlot(this.index, currentStack);
			return stack.getMaxStackSize() - remainder.getCount();
		}
		ItemStack remainder = handler.insertItem(this.index, maxAdd, true);
		int current = currentStack.getCount();
		int added = stack.getMaxStackSize() - remainder.getCount();
		return current + added;
	}


	@Override
	public ItemStack remove(int amount) {
		return this.getItemHandler().extractItem(this.index, amount, false);
	}

	@Override
	public void setChanged() {
	}

	public IItemHandler getItemHandler() {
		return this.itemHandler;
	}

}

// Stand-in for Minecraft 1.21.1: the player's inventory (36 main slots, 4 armour, 1 offhand, selected hotbar slot)
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int POP_TIME_DURATION = 5;
	public static final int INVENTORY_SIZE = 36;
	private static final int SELECTION_SIZE = 9;
	public static final int SLOT_OFFHAND = 40;
	public static final int NOT_FOUND_INDEX = -1;

	public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	private final List<NonNullList<ItemStack>> compartments = List.of(this.items, this.armor, this.offhand);
	public int selected;
	public final Player player;
	private int timesChanged;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getSelected() {
		return isHotbarSlot(this.selected) ? this.items.get(this.selected) : ItemStack.EMPTY;
	}


	public static boolean isHotbarSlot(int index) {
		return index >= 0 && index < SELECTION_SIZE;
	}

	private boolean hasRemainingSpaceForItem(ItemStack destination, ItemStack origin) {
		return !destination.isEmpty() && ItemStack.isSameItemSameComponents(destination, origin) && destination.isStackable()
				&& destination.getCount() < this.getMaxStackSize(destination);
	}

	public int getFreeSlot() {
		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).isEmpty())
				return i;
		}
		return -1;
	}






	public int clearOrCountMatchingItems(Predicate<ItemStack> stackPredicate, int maxCount, Container craftingInventory) {
		int count = 0;
		boolean simulate = maxCount == 0;
		count += ContainerHelper.clearOrCountMatchingItems(this, stackPredicate, maxCount - count, simulate);
		count += ContainerHelper.clearOrCountMatchingItems(craftingInventory, stackPredicate, maxCount - count, simulate);
		ItemStack carried = this.player.containerMenu.getCarried();
		count += ContainerHelper.clearOrCountMatchingItems(carried, stackPredicate, maxCount - count, simulate);
		if (carried.isEmpty())
			this.player.containerMenu.setCarried(ItemStack.EMPTY);
		return count;
	}

	private int addResource(ItemStack stack) {
		int slot = this.getSlotWithRemainingSpace(stack);
		if (slot == -1)
			slot = this.getFreeSlot();
		return slot == -1 ? stack.getCount() : this.addResource(slot, stack);
	}

	private int addResource(int slot, ItemStack stack) {
		int count = stack.getCount();
		ItemStack inSlot = this.getItem(slot);
		if (inSlot.isEmpty()) {
			inSlot = stack.copyWithCount(0);
			this.setItem(slot, inSlot);
		}
		int room = this.getMaxStackSize(inSlot) - inSlot.getCount();
		int moved = Math.min(count, room);
		if (moved == 0)
			return count;
		count -= moved;
		inSlot.grow(moved);
		inSlot.setPopTime(POP_TIME_DURATION);
		return count;
	}

	public int getSlotWithRemainingSpace(ItemStack stack) {
		if (this.hasRemainingSpaceForItem(this.getItem(this.selected), stack))
			return this.selected;
		if (this.hasRemainingSpaceForItem(this.getItem(SLOT_OFFHAND), stack))
			return SLOT_OFFHAND;
		for (int i = 0; i < this.items.size(); i++) {
			if (this.hasRemainingSpaceForItem(this.items.get(i), stack))
				return i;
		}
		return -1;
	}

	public void tick() {
		for (NonNullList<ItemStack> list : this.compartments) {
			for (int i = 0; i < list.size(); i++) {
				if (!list.get(i).isEmpty())
					list.get(i).inventoryTick(this.player.level(), this.player, i, this.selected == i);
			}
		}
	}

	public boolean add(ItemStack stack) {
		return this.add(-1, stack);
	}

	public boolean add(int slot, ItemStack stack) {
		if (stack.isEmpty())
			return false;
		if (stack.isDamaged()) {
			if (slot == -1)
				slot = this.getFreeSlot();
			if (slot >= 0) {
				this.items.set(slot, stack.copyAndClear());
				this.items.get(slot).setPopTime(POP_TIME_DURATION);
				return true;
			}
			if (this.player.isCreative()) {
				stack.setCount(0);
				return true;
			}
			return false;
		}
		int before;
		do {
			before = stack.getCount();
			if (slot == -1)
				stack.setCount(this.addResource(stack));
			else
				stack.setCount(this.addResource(slot, stack));
		} while (!stack.isEmpty() && stack.getCount() < before);
		if (stack.getCount() == before && this.player.isCreative()) {
			stack.setCount(0);
			return true;
		}
		return stack.getCount() < before;
	}

	public void placeItemBackInInventory(ItemStack stack) {
		this.placeItemBackInInventory(stack, true);
	}

	public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) {
		while (!stack.isEmpty()) {
			int slot = this.getSlotWithRemainingSpace(stack);
			if (slot == -1)
				slot = this.getFreeSlot();
			if (slot == -1) {
				this.player.drop(stack, false);
				break;
			}
			int room = stack.getMaxStackSize() - this.getItem(slot).getCount();
			if (this.add(slot, stack.split(room)))
				this.setChanged();
		}
	}

	@Override
	public ItemStack removeItem(int index, int count) {
		NonNullList<ItemStack> list = null;
		for (NonNullList<ItemStack> compartment : this.compartments) {
			if (index < compartment.size()) {
				list = compartment;
				break;
			}
			index -= compartment.size();
		}
		return list != null && !list.get(index).isEmpty() ? ContainerHelper.removeItem(list, index, count) : ItemStack.EMPTY;
	}


	@Override
	public ItemStack removeItemNoUpdate(int index) {
		NonNullList<ItemStack> list = null;
		for (NonNullList<ItemStack> compartment : this.compartments) {
			if (index < compartment.size()) {
				list = compartment;
				break;
			}
			index -= compartment.size();
		}
		if (list != null && !list.get(index).isEmpty()) {
			ItemStack stack = list.get(index);
			list.set(index, ItemStack.EMPTY);
			return stack;
		}
		return ItemStack.EMPTY;
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		NonNullList<ItemStack> list = null;
		for (NonNullList<ItemStack> compartment : this.compartments) {
			if (index < compartment.size()) {
				list = compartment;
				break;
			}
			index -= compartment.size();
		}
		if (list != null)
			list.set(index, stack);
	}




	@Override
	public int getContainerSize() {
		return this.items.size() + this.armor.size() + this.offhand.size();
	}


	@Override
	public ItemStack getItem(int index) {
		for (NonNullList<ItemStack> compartment : this.compartments) {
			if (index < compartment.size())
				return compartment.get(index);
			index -= compartment.size();
		}
		return ItemStack.EMPTY;
	}




	@Override
	public void setChanged() {
		this.timesChanged++;
	}






	public void replaceWith(Inventory other) {
		for (int i = 0; i < this.getContainerSize(); i++)
			this.setItem(i, other.getItem(i));
		this.selected = other.selected;
	}

	@Override
	public void clearContent() {
		for (List<ItemStack> compartment : this.compartments)
			compartment.clear();
	}
}

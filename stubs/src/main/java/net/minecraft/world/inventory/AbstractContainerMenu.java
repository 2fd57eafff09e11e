// Stand-in for Minecraft 1.21.1: base of every menu (slots, carried stack, moving stacks, change broadcast)
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public static final int SLOT_CLICKED_OUTSIDE = -999;
	public static final int CARRIED_SLOT_SIZE = Integer.MAX_VALUE;

	private final NonNullList<ItemStack> lastSlots = NonNullList.create();
	public final NonNullList<Slot> slots = NonNullList.create();
	private final List<DataSlot> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;
	private ItemStack remoteCarried = ItemStack.EMPTY;
	@Nullable
	private final MenuType<?> menuType;
	public final int containerId;
	private final List<ContainerListener> containerListeners = new ArrayList<>();
	@Nullable
	private ContainerSynchronizer synchronizer;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}


	public MenuType<?> getType() {
		if (this.menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return this.menuType;
	}




	protected Slot addSlot(Slot slot) {
		slot.index = this.slots.size();
		this.slots.add(slot);
		this.lastSlots.add(ItemStack.EMPTY);
		return slot;
	}








	/**
	 * Sends changed slots to listeners and the synchronizer. Stand-in: without a synchronizer, a server menu that shows a
	 * server player's inventory hands its changed contents to the client copy through the host ({@code standin.Game.syncClientMenu}).
	 */
	public void broadcastChanges() {
		boolean changed = false;
		for (int i = 0; i < this.slots.size(); i++) {
			ItemStack current = this.slots.get(i).getItem();
			ItemStack last = this.lastSlots.get(i);
			if (!ItemStack.matches(last, current)) {
				ItemStack copy = current.copy();
				this.lastSlots.set(i, copy);
				changed = true;
				for (ContainerListener listener : this.containerListeners)
					listener.slotChanged(this, i, copy);
				if (this.synchronizer != null)
					this.synchronizer.sendSlotChange(this, i, copy);
			}
		}
		if (!ItemStack.matches(this.remoteCarried, this.carried)) {
			this.remoteCarried = this.carried.copy();
			changed = true;
			if (this.synchronizer != null)
				this.synchronizer.sendCarriedChange(this, this.remoteCarried);
		}
		for (int i = 0; i < this.dataSlots.size(); i++) {
			DataSlot dataSlot = this.dataSlots.get(i);
			if (dataSlot.checkAndClearUpdateFlag()) {
				int value = dataSlot.get();
				for (ContainerListener listener : this.containerListeners)
					listener.dataChanged(this, i, value);
				if (this.synchronizer != null)
					this.synchronizer.sendDataChange(this, i, value);
			}
		}
		if (changed && this.synchronizer == null) {
			ServerPlayer owner = this.findServerOwner();
			if (owner != null && (owner.containerMenu == this || owner.inventoryMenu == this))
				standin.Game.syncClientMenu(owner, this);
		}
	}

	/** The server player whose inventory this menu shows, if any. */
	@Nullable
	private ServerPlayer findServerOwner() {
		for (Slot slot : this.slots) {
			if (slot.container instanceof Inventory inventory && inventory.player instanceof ServerPlayer serverPlayer)
				return serverPlayer;
		}
		return null;
	}




	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);




	public void removed(Player player) {
		if (player instanceof ServerPlayer) {
			ItemStack carried = this.getCarried();
			if (!carried.isEmpty()) {
				player.getInventory().placeItemBackInInventory(carried);
				this.setCarried(ItemStack.EMPTY);
			}
		}
	}

	protected void clearContainer(Player player, Container container) {
		if (!player.isAlive()) {
			for (int i = 0; i < container.getContainerSize(); i++)
				player.drop(container.removeItemNoUpdate(i), false);
		} else {
			for (int i = 0; i < container.getContainerSize(); i++) {
				Inventory inventory = player.getInventory();
				if (inventory.player instanceof ServerPlayer)
					inventory.placeItemBackInInventory(container.removeItemNoUpdate(i));
			}
		}
	}

	public void slotsChanged(Container container) {
		this.broadcastChanges();
	}




	public void setCarried(ItemStack stack) {
		this.carried = stack;
	}

	public ItemStack getCarried() {
		return this.carried;
	}



	protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
		boolean moved = false;
		int i = reverseDirection ? endIndex - 1 : startIndex;
		if (stack.isStackable()) {
			while (!stack.isEmpty() && (reverseDirection ? i >= startIndex : i < endIndex)) {
				Slot slot = this.slots.get(i);
				ItemStack inSlot = slot.getItem();
				if (!inSlot.isEmpty() && ItemStack.isSameItemSameComponents(stack, inSlot)) {
					int total = inSlot.getCount() + stack.getCount();
					int max = slot.getMaxStackSize(inSlot);
					if (total <= max) {
						stack.setCount(0);
						inSlot.setCount(total);
						slot.setChanged();
						moved = true;
					} else if (inSlot.getCount() < max) {
						stack.shrink(max - inSlot.getCount());
						inSlot.setCount(max);
						slot.setChanged();
						moved = true;
					}
				}
				i += reverseDirection ? -1 : 1;
			}
		}
		if (!stack.isEmpty()) {
			i = reverseDirection ? endIndex - 1 : startIndex;
			while (reverseDirection ? i >= startIndex : i < endIndex) {
				Slot slot = this.slots.get(i);
				ItemStack inSlot = slot.getItem();
				if (inSlot.isEmpty() && slot.mayPlace(stack)) {
					int max = slot.getMaxStackSize(stack);
					slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
					slot.setChanged();
					moved = true;
					break;
				}
				i += reverseDirection ? -1 : 1;
			}
		}
		return moved;
	}


}

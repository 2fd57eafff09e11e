// Stand-in for Minecraft 1.21.1: base of every menu (slots, carried stack, moving stacks, change broadcast)
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private final NonNullList<ItemStack> lastSlots = NonNullList.create();
	public final NonNullList<Slot> slots = NonNullList.create();
	private ItemStack carried = ItemStack.EMPTY;
	@Nullable
	private final MenuType<?> menuType;
	public final int containerId;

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

	/** Stand-in: when a slot changed, a server player's open menu hands its contents to the client copy through the host. */
	public void broadcastChanges() {
		boolean changed = false;
		for (int i = 0; i < this.slots.size(); i++) {
			ItemStack current = this.slots.get(i).getItem();
			if (!ItemStack.matches(this.lastSlots.get(i), current)) {
				this.lastSlots.set(i, current.copy());
				changed = true;
			}
		}
		for (Slot slot : this.slots) {
			if (changed && slot.container instanceof Inventory inventory && inventory.player instanceof ServerPlayer owner) {
				if (owner.containerMenu == this || owner.inventoryMenu == this)
					standin.Game.syncClientMenu(owner, this);
				return;
			}
		}
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public void removed(Player player) {
		// This stub always puts the carried stack back into the inventory, while the game drops it
		// instead when the player is dead or has disconnected.
		if (player instanceof ServerPlayer && !this.carried.isEmpty()) {
			player.getInventory().placeItemBackInInventory(this.carried);
			this.carried = ItemStack.EMPTY;
		}
	}

	protected void clearContainer(Player player, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++) {
			// The game also drops the items when a server player has disconnected, while this stub
			// checks only whether the player is alive.
			if (player.isAlive())
				player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
			else
				player.drop(container.removeItemNoUpdate(i), false);
		}
	}

	public void setCarried(ItemStack stack) {
		this.carried = stack;
	}

	public ItemStack getCarried() {
		return this.carried;
	}

	/** Moves the stack into slots start..end (stacking onto equal stacks first, then into the first empty slot that takes it). */
	protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
		boolean moved = false;
		for (int pass = stack.isStackable() ? 0 : 1; pass < 2; pass++) {
			for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
				Slot slot = this.slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
				ItemStack inSlot = slot.getItem();
				if (pass == 0 && !inSlot.isEmpty() && ItemStack.isSameItemSameComponents(stack, inSlot)) {
					int room = Math.min(slot.getMaxStackSize(inSlot) - inSlot.getCount(), stack.getCount());
					if (room > 0) {
						inSlot.grow(room);
						stack.shrink(room);
						slot.setChanged();
						moved = true;
					}
				} else if (pass == 1 && inSlot.isEmpty() && slot.mayPlace(stack)) {
					slot.set(stack.split(slot.getMaxStackSize(stack)));
					return true;
				}
			}
		}
		return moved;
	}
}

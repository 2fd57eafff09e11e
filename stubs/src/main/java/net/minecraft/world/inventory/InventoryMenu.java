// Stand-in for Minecraft 1.21.1: the player's own inventory menu (2x2 crafting grid, armour, inventory, offhand; crafting is not simulated)
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
	private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);

	public InventoryMenu(Inventory playerInventory, boolean active, Player owner) {
		super(null, 0);
		// Unlike Minecraft's result slot, this is a plain slot that never shows a crafted item.
		this.addSlot(new Slot(new SimpleContainer(1), 0, 154, 28));
		for (int i = 0; i < 4; i++)
			this.addSlot(new Slot(this.craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
		for (int i = 0; i < 4; i++)
			this.addSlot(new Slot(playerInventory, 39 - i, 8, 8 + i * 18));
		for (int i = 9; i < 36; i++)
			this.addSlot(new Slot(playerInventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++)
			this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
		this.addSlot(new Slot(playerInventory, 40, 77, 62));
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		if (!player.level().isClientSide)
			this.clearContainer(player, this.craftSlots);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	/** Stand-in: shift-clicking in the player's own inventory is not simulated. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}

	public CraftingContainer getCraftSlots() {
		return this.craftSlots;
	}
}

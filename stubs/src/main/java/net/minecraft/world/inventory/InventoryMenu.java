// Stand-in for Minecraft 1.21.1: the player's own inventory menu (2x2 crafting, armour, inventory, offhand)
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

public class InventoryMenu extends AbstractContainerMenu {
	public static final int CONTAINER_ID = 0;
	public static final int RESULT_SLOT = 0;
	public static final int CRAFT_SLOT_START = 1;
	public static final int CRAFT_SLOT_COUNT = 4;
	public static final int CRAFT_SLOT_END = 5;
	public static final int ARMOR_SLOT_START = 5;
	public static final int ARMOR_SLOT_COUNT = 4;
	public static final int ARMOR_SLOT_END = 9;
	public static final int INV_SLOT_START = 9;
	public static final int INV_SLOT_END = 36;
	public static final int USE_ROW_SLOT_START = 36;
	public static final int USE_ROW_SLOT_END = 45;
	public static final int SHIELD_SLOT = 45;

	private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
	private final ResultContainer resultSlots = new ResultContainer();
	public final boolean active;
	private final Player owner;

	public InventoryMenu(Inventory playerInventory, boolean active, Player owner) {
		super(null, CONTAINER_ID);
		this.active = active;
		this.owner = owner;
		this.addSlot(new ResultSlot(owner, this.craftSlots, this.resultSlots, 0, 154, 28));
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 2; col++)
				this.addSlot(new Slot(this.craftSlots, col + row * 2, 98 + col * 18, 18 + row * 18));
		}
		for (int i = 0; i < 4; i++)
			this.addSlot(new Slot(playerInventory, 39 - i, 8, 8 + i * 18) {
				@Override
				public int getMaxStackSize() {
					return 1;
				}
			});
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++)
				this.addSlot(new Slot(playerInventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
		}
		for (int col = 0; col < 9; col++)
			this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
		this.addSlot(new Slot(playerInventory, 40, 77, 62));
	}


	/** On the server, the result slot shows what the 2x2 grid crafts (the first matching crafting recipe). */
	@Override
	public void slotsChanged(Container container) {
		if (this.owner.level() instanceof ServerLevel level) {
			CraftingInput input = this.craftSlots.asCraftInput();
			ItemStack result = ItemStack.EMPTY;
			RecipeManager recipes = level.getRecipeManager();
			if (recipes != null) {
				RecipeHolder<?> used = this.resultSlots.getRecipeUsed();
				ResourceLocation last = used != null && used.value() instanceof CraftingRecipe ? used.id() : null;
				Optional<RecipeHolder<CraftingRecipe>> recipe = recipes.getRecipeFor(RecipeType.CRAFTING, input, level, last);
				if (recipe.isPresent()) {
					this.resultSlots.setRecipeUsed(recipe.get());
					result = recipe.get().value().assemble(input, level.registryAccess());
				}
			}
			this.resultSlots.setItem(0, result);
			this.broadcastChanges();
		}
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		this.resultSlots.clearContent();
		if (!player.level().isClientSide)
			this.clearContainer(player, this.craftSlots);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		ItemStack result = ItemStack.EMPTY;
		Slot slot = this.slots.get(index);
		if (slot.hasItem()) {
			ItemStack stack = slot.getItem();
			result = stack.copy();
			if (index == RESULT_SLOT) {
				if (!this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, true))
					return ItemStack.EMPTY;
				slot.onQuickCraft(stack, result);
			} else if (index >= CRAFT_SLOT_START && index < CRAFT_SLOT_END) {
				if (!this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, false))
					return ItemStack.EMPTY;
			} else if (index >= ARMOR_SLOT_START && index < ARMOR_SLOT_END) {
				if (!this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, false))
					return ItemStack.EMPTY;
			} else if (index >= INV_SLOT_START && index < INV_SLOT_END) {
				if (!this.moveItemStackTo(stack, USE_ROW_SLOT_START, USE_ROW_SLOT_END, false))
					return ItemStack.EMPTY;
			} else if (index >= USE_ROW_SLOT_START && index < USE_ROW_SLOT_END) {
				if (!this.moveItemStackTo(stack, INV_SLOT_START, INV_SLOT_END, false))
					return ItemStack.EMPTY;
			} else if (!this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, false)) {
				return ItemStack.EMPTY;
			}
			if (stack.isEmpty())
				slot.setByPlayer(ItemStack.EMPTY, result);
			else
				slot.setChanged();
			if (stack.getCount() == result.getCount())
				return ItemStack.EMPTY;
			slot.onTake(player, stack);
		}
		return result;
	}


	public CraftingContainer getCraftSlots() {
		return this.craftSlots;
	}



}

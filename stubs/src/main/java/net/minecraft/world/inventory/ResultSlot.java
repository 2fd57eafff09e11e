// Stand-in for Minecraft 1.21.1: the crafting result slot (taking the result uses up the grid and calls onCraftedBy)
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class ResultSlot extends Slot {
	private final CraftingContainer craftSlots;
	private final Player player;
	private int removeCount;

	public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int xPosition, int yPosition) {
		super(container, slot, xPosition, yPosition);
		this.player = player;
		this.craftSlots = craftSlots;
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		return false;
	}

	@Override
	public ItemStack remove(int amount) {
		if (this.hasItem())
			this.removeCount += Math.min(amount, this.getItem().getCount());
		return super.remove(amount);
	}

	@Override
	protected void onQuickCraft(ItemStack stack, int amount) {
		this.removeCount += amount;
		this.checkTakeAchievements(stack);
	}


	@Override
	protected void checkTakeAchievements(ItemStack stack) {
		if (this.removeCount > 0)
			stack.onCraftedBy(this.player.level(), this.player, this.removeCount);
		this.removeCount = 0;
	}

	private NonNullList<ItemStack> getRemainingItems(CraftingInput input, Level level) {
		RecipeManager recipes = level.getRecipeManager();
		if (recipes != null)
			return recipes.getRemainingItemsFor(RecipeType.CRAFTING, input, level);
		NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int i = 0; i < remaining.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (!stack.isEmpty() && stack.getItem().hasCraftingRemainingItem(stack))
				remaining.set(i, stack.getItem().getCraftingRemainingItem(stack));
		}
		return remaining;
	}

	@Override
	public void onTake(Player player, ItemStack stack) {
		this.checkTakeAchievements(stack);
		CraftingInput.Positioned positioned = this.craftSlots.asPositionedCraftInput();
		CraftingInput input = positioned.input();
		int left = positioned.left();
		int top = positioned.top();
		NonNullList<ItemStack> remaining = this.getRemainingItems(input, player.level());
		for (int y = 0; y < input.height(); y++) {
			for (int x = 0; x < input.width(); x++) {
				int slot = x + left + (y + top) * this.craftSlots.getWidth();
				ItemStack inSlot = this.craftSlots.getItem(slot);
				ItemStack rest = remaining.get(x + y * input.width());
				if (!inSlot.isEmpty()) {
					this.craftSlots.removeItem(slot, 1);
					inSlot = this.craftSlots.getItem(slot);
				}
				if (!rest.isEmpty()) {
					if (inSlot.isEmpty()) {
						this.craftSlots.setItem(slot, rest);
					} else if (ItemStack.isSameItemSameComponents(inSlot, rest)) {
						rest.grow(inSlot.getCount());
						this.craftSlots.setItem(slot, rest);
					} else if (!this.player.getInventory().add(rest)) {
						this.player.drop(rest, false);
					}
				}
			}
		}
	}

}

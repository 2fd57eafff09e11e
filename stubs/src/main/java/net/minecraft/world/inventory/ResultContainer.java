// Stand-in for Minecraft 1.21.1: the one-slot container that holds a crafting result
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ResultContainer implements Container {
	private final NonNullList<ItemStack> itemStacks = NonNullList.withSize(1, ItemStack.EMPTY);
	@Nullable
	private RecipeHolder<?> recipeUsed;

	@Override
	public int getContainerSize() {
		return 1;
	}


	@Override
	public ItemStack getItem(int slot) {
		return this.itemStacks.get(0);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		return ContainerHelper.takeItem(this.itemStacks, 0);
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		return ContainerHelper.takeItem(this.itemStacks, 0);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		this.itemStacks.set(0, stack);
	}

	@Override
	public void setChanged() {
	}


	@Override
	public void clearContent() {
		this.itemStacks.clear();
	}

	public void setRecipeUsed(@Nullable RecipeHolder<?> recipe) {
		this.recipeUsed = recipe;
	}

	@Nullable
	public RecipeHolder<?> getRecipeUsed() {
		return this.recipeUsed;
	}
}

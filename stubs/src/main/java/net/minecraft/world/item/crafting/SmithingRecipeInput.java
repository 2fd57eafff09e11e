// Stand-in for Minecraft 1.21.1: the three stacks of a smithing table (template, base, addition)
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SmithingRecipeInput(ItemStack template, ItemStack base, ItemStack addition) implements RecipeInput {
	@Override
	public ItemStack getItem(int index) {
		return index == 0 ? this.template : index == 1 ? this.base : this.addition;
	}

	@Override
	public int size() {
		return 3;
	}
}

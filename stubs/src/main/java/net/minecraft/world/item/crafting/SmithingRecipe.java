// Stand-in for Minecraft 1.21.1: a smithing table recipe
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
	@Override
	default RecipeType<?> getType() {
		return RecipeType.SMITHING;
	}

	boolean isTemplateIngredient(ItemStack stack);

	boolean isBaseIngredient(ItemStack stack);

	boolean isAdditionIngredient(ItemStack stack);
}

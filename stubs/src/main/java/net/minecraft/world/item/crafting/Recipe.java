// Stand-in for Minecraft 1.21.1: a recipe (matches an input, assembles a result)
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {

	boolean matches(T input, Level level);

	ItemStack assemble(T input, HolderLookup.Provider registries);


	ItemStack getResultItem(HolderLookup.Provider registries);

	default NonNullList<ItemStack> getRemainingItems(T input) {
		NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int i = 0; i < remaining.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (!stack.isEmpty() && stack.getItem().hasCraftingRemainingItem(stack))
				remaining.set(i, stack.getItem().getCraftingRemainingItem(stack));
		}
		return remaining;
	}

	default NonNullList<Ingredient> getIngredients() {
		return NonNullList.create();
	}





	RecipeSerializer<?> getSerializer();

	RecipeType<?> getType();

	default boolean isIncomplete() {
		NonNullList<Ingredient> ingredients = this.getIngredients();
		if (ingredients.isEmpty())
			return true;
		for (Ingredient ingredient : ingredients) {
			if (ingredient.hasNoItems())
				return true;
		}
		return false;
	}
}

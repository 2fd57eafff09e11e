// Stand-in for NeoForge 21.1: the vanilla brewing rules seen as one brewing recipe
package net.neoforged.neoforge.common.brewing;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;

public class VanillaBrewingRecipe implements IBrewingRecipe {
	private final PotionBrewing potionBrewing;

	public VanillaBrewingRecipe(PotionBrewing potionBrewing) {
		this.potionBrewing = potionBrewing;
	}

	@Override
	public boolean isInput(ItemStack stack) {
		Item item = stack.getItem();
		return item == Items.POTION || item == Items.SPLASH_POTION || item == Items.LINGERING_POTION || item == Items.GLASS_BOTTLE;
	}

	@Override
	public boolean isIngredient(ItemStack stack) {
		return this.potionBrewing.isIngredient(stack);
	}

	@Override
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if (!input.isEmpty() && !ingredient.isEmpty() && this.isIngredient(ingredient)) {
			ItemStack result = this.potionBrewing.mix(ingredient, input);
			if (result != input)
				return result;
		}
		return ItemStack.EMPTY;
	}
}

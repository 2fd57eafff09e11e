// Stand-in for Minecraft 1.21.1 with NeoForge 21.1: the brewing rules (the NeoForge brewing recipes; vanilla mixes are left out)
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class PotionBrewing {
	public static final PotionBrewing EMPTY = new PotionBrewing(List.of());
	private final List<IBrewingRecipe> recipes;

	PotionBrewing(List<IBrewingRecipe> recipes) {
		this.recipes = recipes;
	}

	/** NeoForge: the output of the first recipe that takes this input and ingredient, else empty. */
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if (input.isEmpty() || input.getCount() != 1 || ingredient.isEmpty())
			return ItemStack.EMPTY;
		for (IBrewingRecipe recipe : this.recipes) {
			ItemStack output = recipe.getOutput(input, ingredient);
			if (!output.isEmpty())
				return output;
		}
		return ItemStack.EMPTY;
	}

	/** Builds the brewing rules from NeoForge's RegisterBrewingRecipesEvent on the game bus. */
	public static PotionBrewing bootstrap(FeatureFlagSet enabledFeatures, RegistryAccess registryAccess) {
		PotionBrewing.Builder builder = new PotionBrewing.Builder(enabledFeatures);
		NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder, registryAccess));
		return new PotionBrewing(List.copyOf(builder.recipes));
	}

	public static class Builder {
		private final List<IBrewingRecipe> recipes = new ArrayList<>();

		public Builder(FeatureFlagSet enabledFeatures) {
		}

		/** NeoForge: adds a brewing recipe. */
		public void addRecipe(IBrewingRecipe recipe) {
			this.recipes.add(recipe);
		}

		public PotionBrewing build() {
			return new PotionBrewing(List.copyOf(this.recipes));
		}
	}
}

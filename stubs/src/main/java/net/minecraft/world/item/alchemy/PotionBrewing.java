// Stand-in for Minecraft 1.21.1 with NeoForge 21.1: the brewing rules (vanilla mixes plus NeoForge IBrewingRecipes)
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.common.brewing.VanillaBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class PotionBrewing {
	public static final int BREWING_TIME_SECONDS = 20;
	public static final PotionBrewing EMPTY = new PotionBrewing(List.of(), List.of(), List.of(), List.of());

	private final List<Ingredient> containers;
	private final List<PotionBrewing.Mix<Potion>> potionMixes;
	private final List<PotionBrewing.Mix<Item>> containerMixes;
	/** NeoForge: the brewing recipes, the vanilla rules first. */
	private final List<IBrewingRecipe> recipes;

	PotionBrewing(List<Ingredient> containers, List<PotionBrewing.Mix<Potion>> potionMixes, List<PotionBrewing.Mix<Item>> containerMixes,
			List<IBrewingRecipe> recipes) {
		this.containers = containers;
		this.potionMixes = potionMixes;
		this.containerMixes = containerMixes;
		List<IBrewingRecipe> all = new ArrayList<>();
		all.add(new VanillaBrewingRecipe(this));
		all.addAll(recipes);
		this.recipes = List.copyOf(all);
	}

	// ---- vanilla rules ----

	public boolean isIngredient(ItemStack input) {
		return this.isContainerIngredient(input) || this.isPotionIngredient(input);
	}


	public boolean isContainerIngredient(ItemStack input) {
		for (PotionBrewing.Mix<Item> mix : this.containerMixes) {
			if (mix.ingredient.test(input))
				return true;
		}
		return false;
	}

	public boolean isPotionIngredient(ItemStack input) {
		for (PotionBrewing.Mix<Potion> mix : this.potionMixes) {
			if (mix.ingredient.test(input))
				return true;
		}
		return false;
	}





	/** Vanilla: the bottle the reagent makes of the potion (the potion itself when nothing applies). */
	public ItemStack mix(ItemStack reagent, ItemStack potion) {
		if (potion.isEmpty())
			return potion;
		Optional<Holder<Potion>> contents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).potion();
		if (contents.isEmpty())
			return potion;
		for (PotionBrewing.Mix<Item> mix : this.containerMixes) {
			if (potion.getItem() == mix.from.value() && mix.ingredient.test(reagent))
				return PotionContents.createItemStack(mix.to.value(), contents.get());
		}
		for (PotionBrewing.Mix<Potion> mix : this.potionMixes) {
			if (sameHolder(mix.from, contents.get()) && mix.ingredient.test(reagent))
				return PotionContents.createItemStack(potion.getItem(), mix.to);
		}
		return potion;
	}

	// ---- NeoForge brewing recipe registry ----









	private static <T> boolean sameHolder(Holder<T> a, Holder<T> b) {
		if (a == b)
			return true;
		if (a.unwrapKey().isPresent() && b.unwrapKey().isPresent())
			return a.unwrapKey().get().equals(b.unwrapKey().get());
		return a.value() == b.value();
	}

	// ---- building ----

	/** Builds the brewing rules: the vanilla mixes, then NeoForge's RegisterBrewingRecipesEvent on the game bus. */
	public static PotionBrewing bootstrap(FeatureFlagSet enabledFeatures, RegistryAccess registryAccess) {
		PotionBrewing.Builder builder = new PotionBrewing.Builder(enabledFeatures);
		addVanillaMixes(builder);
		NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder, registryAccess));
		return builder.build();
	}

	public static void addVanillaMixes(PotionBrewing.Builder builder) {
		builder.addContainer(Items.POTION);
		builder.addContainer(Items.SPLASH_POTION);
		builder.addContainer(Items.LINGERING_POTION);
		builder.addContainerRecipe(Items.POTION, Items.GUNPOWDER, Items.SPLASH_POTION);
		builder.addContainerRecipe(Items.SPLASH_POTION, Items.DRAGON_BREATH, Items.LINGERING_POTION);
		builder.addMix(Potions.WATER, Items.GLOWSTONE_DUST, Potions.THICK);
		builder.addMix(Potions.WATER, Items.REDSTONE, Potions.MUNDANE);
		builder.addMix(Potions.WATER, Items.NETHER_WART, Potions.AWKWARD);
		builder.addStartMix(Items.GHAST_TEAR, Potions.REGENERATION);
		builder.addMix(Potions.REGENERATION, Items.REDSTONE, Potions.LONG_REGENERATION);
		builder.addMix(Potions.REGENERATION, Items.GLOWSTONE_DUST, Potions.STRONG_REGENERATION);
	}

	public static class Builder {
		private final List<Ingredient> containers = new ArrayList<>();
		private final List<PotionBrewing.Mix<Potion>> potionMixes = new ArrayList<>();
		private final List<PotionBrewing.Mix<Item>> containerMixes = new ArrayList<>();
		private final List<IBrewingRecipe> recipes = new ArrayList<>();
		private final FeatureFlagSet enabledFeatures;

		public Builder(FeatureFlagSet enabledFeatures) {
			this.enabledFeatures = enabledFeatures;
		}

		private static void expectPotion(Item item) {
			if (!(item instanceof net.minecraft.world.item.PotionItem))
				throw new IllegalArgumentException("Expected a potion, got: " + item);
		}

		public void addContainerRecipe(Item input, Item reagent, Item result) {
			expectPotion(input);
			expectPotion(result);
			this.containerMixes.add(new PotionBrewing.Mix<>(net.minecraft.core.registries.BuiltInRegistries.ITEM.wrapAsHolder(input), Ingredient.of(reagent),
					net.minecraft.core.registries.BuiltInRegistries.ITEM.wrapAsHolder(result)));
		}

		public void addContainer(Item container) {
			expectPotion(container);
			this.containers.add(Ingredient.of(container));
		}

		public void addMix(Holder<Potion> input, Item reagent, Holder<Potion> result) {
			this.potionMixes.add(new PotionBrewing.Mix<>(input, Ingredient.of(reagent), result));
		}

		public void addStartMix(Item reagent, Holder<Potion> result) {
			this.addMix(Potions.WATER, reagent, Potions.MUNDANE);
			this.addMix(Potions.AWKWARD, reagent, result);
		}

		/** NeoForge: adds a brewing recipe. */
		public void addRecipe(IBrewingRecipe recipe) {
			this.recipes.add(recipe);
		}



		public PotionBrewing build() {
			return new PotionBrewing(List.copyOf(this.containers), List.copyOf(this.potionMixes), List.copyOf(this.containerMixes), List.copyOf(this.recipes));
		}
	}

	public record Mix<T>(Holder<T> from, Ingredient ingredient, Holder<T> to) {
	}
}

// Stand-in for Minecraft 1.21.1: a shaped crafting recipe
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
	final ShapedRecipePattern pattern;
	final ItemStack result;
	final String group;
	final CraftingBookCategory category;
	final boolean showNotification;

	public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification) {
		this.group = group;
		this.category = category;
		this.pattern = pattern;
		this.result = result;
		this.showNotification = showNotification;
	}

	public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result) {
		this(group, category, pattern, result, true);
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return RecipeSerializer.SHAPED_RECIPE;
	}



	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		return this.result;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		return this.pattern.ingredients();
	}



	@Override
	public boolean matches(CraftingInput input, Level level) {
		return this.pattern.matches(input);
	}

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
		return this.getResultItem(registries).copy();
	}

	public int getWidth() {
		return this.pattern.width();
	}

	public int getHeight() {
		return this.pattern.height();
	}

	@Override
	public boolean isIncomplete() {
		NonNullList<Ingredient> ingredients = this.getIngredients();
		if (ingredients.isEmpty())
			return true;
		for (Ingredient ingredient : ingredients) {
			if (!ingredient.isEmpty() && ingredient.hasNoItems())
				return true;
		}
		return false;
	}

	public static class Serializer implements RecipeSerializer<ShapedRecipe> {
		public static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.STRING.optionalFieldOf("group", "").forGetter(recipe -> recipe.group),
				CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter(recipe -> recipe.category),
				ShapedRecipePattern.MAP_CODEC.forGetter(recipe -> recipe.pattern),
				ItemStack.STRICT_CODEC.fieldOf("result").forGetter(recipe -> recipe.result),
				Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(recipe -> recipe.showNotification))
				.apply(instance, ShapedRecipe::new));
		public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> STREAM_CODEC = StreamCodec.of(
				ShapedRecipe.Serializer::toNetwork, ShapedRecipe.Serializer::fromNetwork);

		@Override
		public MapCodec<ShapedRecipe> codec() {
			return CODEC;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, ShapedRecipe> streamCodec() {
			return STREAM_CODEC;
		}

		private static ShapedRecipe fromNetwork(RegistryFriendlyByteBuf buf) {
			String group = buf.readUtf();
			CraftingBookCategory category = CraftingBookCategory.values()[buf.readVarInt()];
			ShapedRecipePattern pattern = ShapedRecipePattern.STREAM_CODEC.decode(buf);
			ItemStack result = ItemStack.STREAM_CODEC.decode(buf);
			boolean showNotification = buf.readBoolean();
			return new ShapedRecipe(group, category, pattern, result, showNotification);
		}

		private static void toNetwork(RegistryFriendlyByteBuf buf, ShapedRecipe recipe) {
			buf.writeUtf(recipe.group);
			buf.writeVarInt(recipe.category.ordinal());
			ShapedRecipePattern.STREAM_CODEC.encode(buf, recipe.pattern);
			ItemStack.STREAM_CODEC.encode(buf, recipe.result);
			buf.writeBoolean(recipe.showNotification);
		}
	}
}

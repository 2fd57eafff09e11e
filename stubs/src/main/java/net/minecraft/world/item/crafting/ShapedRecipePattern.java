// Stand-in for Minecraft 1.21.1: the grid of a shaped recipe (key + pattern rows), matched also mirrored
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;

public final class ShapedRecipePattern {
	public static final MapCodec<ShapedRecipePattern> MAP_CODEC = ShapedRecipePattern.Data.MAP_CODEC.flatXmap(ShapedRecipePattern::unpack,
			pattern -> DataResult.success(pattern.data));
	private final int width;
	private final int height;
	private final NonNullList<Ingredient> ingredients;
	private final ShapedRecipePattern.Data data;

	private ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients, ShapedRecipePattern.Data data) {
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.data = data;
	}

	/**
	 * Unlike the game, this stub accepts key symbols the pattern never uses, rows of unequal width
	 * and more than three rows or columns; the game's codec returns an error for each, and for key
	 * entries that are not exactly one character or are a space.
	 */
	private static DataResult<ShapedRecipePattern> unpack(ShapedRecipePattern.Data data) {
		int width = data.pattern.get(0).length();
		NonNullList<Ingredient> ingredients = NonNullList.withSize(width * data.pattern.size(), Ingredient.EMPTY);
		for (int i = 0; i < ingredients.size(); i++) {
			char symbol = data.pattern.get(i / width).charAt(i % width);
			Ingredient ingredient = symbol == ' ' ? Ingredient.EMPTY : data.key.get(symbol);
			if (ingredient == null)
				return DataResult.error(() -> "Pattern references symbol '" + symbol + "' but it's not defined in the key");
			ingredients.set(i, ingredient);
		}
		return DataResult.success(new ShapedRecipePattern(width, data.pattern.size(), ingredients, data));
	}

	public boolean matches(CraftingInput input) {
		if (input.width() != this.width || input.height() != this.height)
			return false;
		for (int mirrored = 0; mirrored < 2; mirrored++) {
			boolean all = true;
			for (int i = 0; i < this.ingredients.size() && all; i++) {
				int x = i % this.width;
				all = this.ingredients.get(i).test(input.getItem(mirrored == 0 ? x : this.width - 1 - x, i / this.width));
			}
			if (all)
				return true;
		}
		return false;
	}

	public int width() {
		return this.width;
	}

	public int height() {
		return this.height;
	}

	public NonNullList<Ingredient> ingredients() {
		return this.ingredients;
	}

	public record Data(Map<Character, Ingredient> key, List<String> pattern) {
		public static final MapCodec<ShapedRecipePattern.Data> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.unboundedMap(Codec.STRING.xmap(symbol -> symbol.charAt(0), String::valueOf), Ingredient.CODEC).fieldOf("key").forGetter(Data::key),
				Codec.STRING.listOf().fieldOf("pattern").forGetter(Data::pattern))
				.apply(instance, ShapedRecipePattern.Data::new));
	}
}

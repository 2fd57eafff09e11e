// Stand-in for Minecraft 1.21.1: the grid of a shaped recipe (key + pattern rows), matched also mirrored
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public final class ShapedRecipePattern {
	private static final int MAX_SIZE = 3;
	public static final Codec<Character> SYMBOL_CODEC = Codec.STRING.comapFlatMap(symbol -> {
		if (symbol.length() != 1)
			return DataResult.error(() -> "Invalid key entry: '" + symbol + "' is an invalid symbol (must be 1 character only).");
		return " ".equals(symbol) ? DataResult.error(() -> "Invalid key entry: ' ' is a reserved symbol.") : DataResult.success(symbol.charAt(0));
	}, String::valueOf);

	public static final MapCodec<ShapedRecipePattern> MAP_CODEC = ShapedRecipePattern.Data.MAP_CODEC.flatXmap(ShapedRecipePattern::unpack,
			pattern -> pattern.data.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Cannot encode unpacked recipe")));

	public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = StreamCodec.of((buf, pattern) -> {
		buf.writeVarInt(pattern.width);
		buf.writeVarInt(pattern.height);
		for (Ingredient ingredient : pattern.ingredients)
			Ingredient.CONTENTS_STREAM_CODEC.encode(buf, ingredient);
	}, buf -> {
		int width = buf.readVarInt();
		int height = buf.readVarInt();
		NonNullList<Ingredient> ingredients = NonNullList.withSize(width * height, Ingredient.EMPTY);
		ingredients.replaceAll(ignored -> Ingredient.CONTENTS_STREAM_CODEC.decode(buf));
		return new ShapedRecipePattern(width, height, ingredients, Optional.empty());
	});

	private final int width;
	private final int height;
	private final NonNullList<Ingredient> ingredients;
	private final Optional<ShapedRecipePattern.Data> data;
	private final int ingredientCount;
	private final boolean symmetrical;

	public ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients, Optional<ShapedRecipePattern.Data> data) {
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.data = data;
		int count = 0;
		for (Ingredient ingredient : ingredients) {
			if (!ingredient.isEmpty())
				count++;
		}
		this.ingredientCount = count;
		boolean symmetric = true;
		for (int y = 0; y < height && symmetric; y++) {
			for (int x = 0; x < width / 2; x++) {
				if (!ingredients.get(x + y * width).equals(ingredients.get(width - 1 - x + y * width))) {
					symmetric = false;
					break;
				}
			}
		}
		this.symmetrical = symmetric;
	}



	private static DataResult<ShapedRecipePattern> unpack(ShapedRecipePattern.Data data) {
		List<String> rows = data.pattern;
		int width = rows.get(0).length();
		int height = rows.size();
		NonNullList<Ingredient> ingredients = NonNullList.withSize(width * height, Ingredient.EMPTY);
		java.util.Set<Character> unused = new java.util.HashSet<>(data.key.keySet());
		for (int y = 0; y < rows.size(); y++) {
			String row = rows.get(y);
			for (int x = 0; x < row.length(); x++) {
				char symbol = row.charAt(x);
				Ingredient ingredient = symbol == ' ' ? Ingredient.EMPTY : data.key.get(symbol);
				if (ingredient == null)
					return DataResult.error(() -> "Pattern references symbol '" + symbol + "' but it's not defined in the key");
				unused.remove(symbol);
				ingredients.set(x + width * y, ingredient);
			}
		}
		if (!unused.isEmpty())
			return DataResult.error(() -> "Key defines symbols that aren't used in pattern: " + unused);
		return DataResult.success(new ShapedRecipePattern(width, height, ingredients, Optional.of(data)));
	}

	public boolean matches(CraftingInput input) {
		if (input.ingredientCount() == this.ingredientCount) {
			if (input.width() == this.width && input.height() == this.height) {
				if (!this.symmetrical && this.matches(input, true))
					return true;
				if (this.matches(input, false))
					return true;
			}
		}
		return false;
	}

	private boolean matches(CraftingInput input, boolean mirrored) {
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				Ingredient ingredient = mirrored ? this.ingredients.get(this.width - x - 1 + y * this.width) : this.ingredients.get(x + y * this.width);
				ItemStack stack = input.getItem(x, y);
				if (!ingredient.test(stack))
					return false;
			}
		}
		return true;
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
		private static final Codec<List<String>> PATTERN_CODEC = Codec.STRING.listOf().comapFlatMap(rows -> {
			if (rows.size() > MAX_SIZE)
				return DataResult.error(() -> "Invalid pattern: too many rows, 3 is maximum");
			if (rows.isEmpty())
				return DataResult.error(() -> "Invalid pattern: empty pattern not allowed");
			int width = rows.get(0).length();
			for (String row : rows) {
				if (row.length() > MAX_SIZE)
					return DataResult.error(() -> "Invalid pattern: too many columns, 3 is maximum");
				if (width != row.length())
					return DataResult.error(() -> "Invalid pattern: each row must be the same width");
			}
			return DataResult.success(rows);
		}, rows -> rows);
		public static final MapCodec<ShapedRecipePattern.Data> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.unboundedMap(SYMBOL_CODEC, Ingredient.CODEC_NONEMPTY).fieldOf("key").forGetter(data -> data.key),
				PATTERN_CODEC.fieldOf("pattern").forGetter(data -> data.pattern))
				.apply(instance, ShapedRecipePattern.Data::new));

		public Data {
			key = new HashMap<>(key);
		}
	}
}

// Stand-in for Minecraft 1.21.1: a crafting grid's stacks, trimmed to the used rectangle
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * There is no count of non-empty stacks and no stacked contents, unlike Minecraft's CraftingInput,
 * which offers ingredientCount and stackedContents.
 */
public class CraftingInput implements RecipeInput {
	public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());
	private final int width;
	private final int height;
	private final List<ItemStack> items;

	private CraftingInput(int width, int height, List<ItemStack> items) {
		this.width = width;
		this.height = height;
		this.items = items;
	}

	public static CraftingInput of(int width, int height, List<ItemStack> items) {
		int minX = width, minY = height, maxX = -1, maxY = -1;
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).isEmpty()) {
				minX = Math.min(minX, i % width);
				minY = Math.min(minY, i / width);
				maxX = Math.max(maxX, i % width);
				maxY = Math.max(maxY, i / width);
			}
		}
		List<ItemStack> trimmed = new ArrayList<>();
		for (int y = minY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++)
				trimmed.add(items.get(x + y * width));
		}
		return maxX < 0 ? EMPTY : new CraftingInput(maxX - minX + 1, maxY - minY + 1, trimmed);
	}

	@Override
	public ItemStack getItem(int index) {
		return this.items.get(index);
	}

	public ItemStack getItem(int x, int y) {
		return this.items.get(x + y * this.width);
	}

	@Override
	public int size() {
		return this.items.size();
	}

	public int width() {
		return this.width;
	}

	public int height() {
		return this.height;
	}
}

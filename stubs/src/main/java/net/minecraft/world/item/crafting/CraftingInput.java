// Stand-in for Minecraft 1.21.1: a crafting grid's stacks, trimmed to the used rectangle
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
	public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());
	private final int width;
	private final int height;
	private final List<ItemStack> items;
	private final int ingredientCount;

	private CraftingInput(int width, int height, List<ItemStack> items) {
		this.width = width;
		this.height = height;
		this.items = items;
		int count = 0;
		for (ItemStack stack : items) {
			if (!stack.isEmpty())
				count++;
		}
		this.ingredientCount = count;
	}


	public static CraftingInput.Positioned ofPositioned(int width, int height, List<ItemStack> items) {
		if (width == 0 || height == 0)
			return CraftingInput.Positioned.EMPTY;
		int minX = width - 1;
		int minY = height - 1;
		int maxX = 0;
		int maxY = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (!items.get(x + y * width).isEmpty()) {
					minX = Math.min(minX, x);
					minY = Math.min(minY, y);
					maxX = Math.max(maxX, x);
					maxY = Math.max(maxY, y);
				}
			}
		}
		int newWidth = maxX - minX + 1;
		int newHeight = maxY - minY + 1;
		if (newWidth <= 0 || newHeight <= 0)
			return CraftingInput.Positioned.EMPTY;
		if (newWidth == width && newHeight == height)
			return new CraftingInput.Positioned(new CraftingInput(width, height, items), minX, minY);
		List<ItemStack> trimmed = new ArrayList<>(newWidth * newHeight);
		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++)
				trimmed.add(items.get(x + minX + (y + minY) * width));
		}
		return new CraftingInput.Positioned(new CraftingInput(newWidth, newHeight, trimmed), minX, minY);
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

	@Override
	public boolean isEmpty() {
		return this.ingredientCount == 0;
	}


	public int ingredientCount() {
		return this.ingredientCount;
	}

	public int width() {
		return this.width;
	}

	public int height() {
		return this.height;
	}

	public record Positioned(CraftingInput input, int left, int top) {
		public static final CraftingInput.Positioned EMPTY = new CraftingInput.Positioned(CraftingInput.EMPTY, 0, 0);
	}
}

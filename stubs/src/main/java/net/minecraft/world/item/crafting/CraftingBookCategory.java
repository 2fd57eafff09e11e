// Stand-in for Minecraft 1.21.1: recipe book categories of crafting recipes
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

public enum CraftingBookCategory {
	BUILDING("building", 0),
	REDSTONE("redstone", 1),
	EQUIPMENT("equipment", 2),
	MISC("misc", 3);

	public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.xmap(CraftingBookCategory::byName, CraftingBookCategory::getSerializedName);
	private final String name;
	private final int id;

	CraftingBookCategory(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public String getSerializedName() {
		return this.name;
	}

	public int id() {
		return this.id;
	}

	private static CraftingBookCategory byName(String name) {
		for (CraftingBookCategory category : values()) {
			if (category.name.equals(name))
				return category;
		}
		return MISC;
	}
}

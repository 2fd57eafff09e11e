// Stand-in for Minecraft 1.21.1: a recipe with its id
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof RecipeHolder<?> holder && this.id.equals(holder.id);
	}

	@Override
	public int hashCode() {
		return this.id.hashCode();
	}

	@Override
	public String toString() {
		return this.id.toString();
	}
}

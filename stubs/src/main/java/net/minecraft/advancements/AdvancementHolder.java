// Stand-in for Minecraft 1.21.1: an advancement with its id.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof AdvancementHolder holder && this.id.equals(holder.id);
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

// Stand-in for Minecraft 1.21.1: vanilla fluid tag keys the mod names (contents are bound by the owner of the content class).
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class FluidTags {
	public static final TagKey<Fluid> WATER = create("water");

	private static TagKey<Fluid> create(String name) {
		return TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace(name));
	}
}

// Stand-in for Minecraft 1.21.1: the vanilla fluids (registered as minecraft:<name>) and their fluid tags.
package net.minecraft.world.level.material;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Fluids {
	public static final Fluid EMPTY = register("empty");
	public static final Fluid WATER = register("water");
	public static final Fluid LAVA = register("lava");

	static {
		MappedRegistry<Fluid> registry = (MappedRegistry<Fluid>) BuiltInRegistries.FLUID;
		// Each tag holds only the source fluid here; vanilla's also hold flowing_water and
		// flowing_lava.
		registry.bindTag(TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace("water")), List.of(registry.wrapAsHolder(WATER)));
		registry.bindTag(TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace("lava")), List.of(registry.wrapAsHolder(LAVA)));
	}

	private static Fluid register(String name) {
		return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), new Fluid());
	}
}

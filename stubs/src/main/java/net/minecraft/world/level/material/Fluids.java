// Stand-in for Minecraft 1.21.1: the vanilla fluids (registered as minecraft:<name>) and their fluid tags.
package net.minecraft.world.level.material;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Fluids {
	public static final Fluid EMPTY = register("empty", new EmptyFluid());
	public static final FlowingFluid FLOWING_WATER = register("flowing_water", new WaterFluid.Flowing());
	public static final FlowingFluid WATER = register("water", new WaterFluid.Source());
	public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new LavaFluid.Flowing());
	public static final FlowingFluid LAVA = register("lava", new LavaFluid.Source());

	static {
		bind("water", WATER, FLOWING_WATER);
		bind("lava", LAVA, FLOWING_LAVA);
	}

	private static <T extends Fluid> T register(String name, T fluid) {
		return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), fluid);
	}

	private static void bind(String tag, Fluid... fluids) {
		if (BuiltInRegistries.FLUID instanceof MappedRegistry<Fluid> registry) {
			List<Holder<Fluid>> holders = new java.util.ArrayList<>();
			for (Fluid fluid : fluids) {
				holders.add(registry.wrapAsHolder(fluid));
			}
			registry.bindTag(TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace(tag)), holders);
		}
	}
}

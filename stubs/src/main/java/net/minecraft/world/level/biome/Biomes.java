// Stand-in for Minecraft 1.21.1: the keys of the vanilla biomes the mod, the presets and the levels name (the server registers them).
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
	/** Stand-in: every key below, in order. */
	public static final List<ResourceKey<Biome>> VANILLA = new ArrayList<>();
	public static final ResourceKey<Biome> PLAINS = register("plains");
	public static final ResourceKey<Biome> OCEAN = register("ocean");
	public static final ResourceKey<Biome> DEEP_OCEAN = register("deep_ocean");
	public static final ResourceKey<Biome> WARM_OCEAN = register("warm_ocean");
	public static final ResourceKey<Biome> DEEP_LUKEWARM_OCEAN = register("deep_lukewarm_ocean");
	public static final ResourceKey<Biome> DEEP_COLD_OCEAN = register("deep_cold_ocean");
	public static final ResourceKey<Biome> DEEP_FROZEN_OCEAN = register("deep_frozen_ocean");
	public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes");
	public static final ResourceKey<Biome> THE_END = register("the_end");

	private static ResourceKey<Biome> register(String name) {
		ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
		VANILLA.add(key);
		return key;
	}
}

// Stand-in for Minecraft 1.21.1: the keys of the vanilla biomes (and their vanilla climate, which the server registers).
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
	private static final Map<ResourceKey<Biome>, Biome.ClimateSettings> VANILLA = new LinkedHashMap<>();
	public static final ResourceKey<Biome> PLAINS = register("plains", true, 0.8F, Biome.TemperatureModifier.NONE, 0.4F);
	public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", true, 0.0F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> DESERT = register("desert", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> FOREST = register("forest", true, 0.7F, Biome.TemperatureModifier.NONE, 0.8F);
	public static final ResourceKey<Biome> TAIGA = register("taiga", true, 0.25F, Biome.TemperatureModifier.NONE, 0.8F);
	public static final ResourceKey<Biome> SNOWY_TAIGA = register("snowy_taiga", true, -0.5F, Biome.TemperatureModifier.NONE, 0.4F);
	public static final ResourceKey<Biome> SAVANNA = register("savanna", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> JUNGLE = register("jungle", true, 0.95F, Biome.TemperatureModifier.NONE, 0.9F);
	public static final ResourceKey<Biome> BADLANDS = register("badlands", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> WARM_OCEAN = register("warm_ocean", true, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> LUKEWARM_OCEAN = register("lukewarm_ocean", true, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> DEEP_LUKEWARM_OCEAN = register("deep_lukewarm_ocean", true, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> OCEAN = register("ocean", true, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> DEEP_OCEAN = register("deep_ocean", true, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> COLD_OCEAN = register("cold_ocean", true, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> DEEP_COLD_OCEAN = register("deep_cold_ocean", true, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);
	public static final ResourceKey<Biome> FROZEN_OCEAN = register("frozen_ocean", true, 0.0F, Biome.TemperatureModifier.FROZEN, 0.5F);
	public static final ResourceKey<Biome> DEEP_FROZEN_OCEAN = register("deep_frozen_ocean", true, 0.5F, Biome.TemperatureModifier.FROZEN, 0.5F);
	public static final ResourceKey<Biome> MUSHROOM_FIELDS = register("mushroom_fields", true, 0.9F, Biome.TemperatureModifier.NONE, 1.0F);
	public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> WARPED_FOREST = register("warped_forest", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> CRIMSON_FOREST = register("crimson_forest", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> SOUL_SAND_VALLEY = register("soul_sand_valley", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> BASALT_DELTAS = register("basalt_deltas", false, 2.0F, Biome.TemperatureModifier.NONE, 0.0F);
	public static final ResourceKey<Biome> THE_END = register("the_end", false, 0.5F, Biome.TemperatureModifier.NONE, 0.5F);

	private static ResourceKey<Biome> register(String name, boolean hasPrecipitation, float temperature, Biome.TemperatureModifier modifier, float downfall) {
		ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
		VANILLA.put(key, new Biome.ClimateSettings(hasPrecipitation, temperature, modifier, downfall));
		return key;
	}

	/** Stand-in: every vanilla biome key, in vanilla order (the server registers them all). */
	public static List<ResourceKey<Biome>> vanillaKeys() {
		return Collections.unmodifiableList(new ArrayList<>(VANILLA.keySet()));
	}

	/** Stand-in: a new biome with the vanilla climate of the key (plains' climate for unknown keys). */
	public static Biome createVanilla(ResourceKey<Biome> key) {
		Biome.ClimateSettings climate = VANILLA.getOrDefault(key, VANILLA.get(PLAINS));
		return new Biome(climate);
	}
}

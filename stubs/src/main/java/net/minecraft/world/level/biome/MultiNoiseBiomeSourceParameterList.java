// Stand-in for Minecraft 1.21.1: a named multi-noise biome table; the overworld one here is small and coarse.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MultiNoiseBiomeSourceParameterList {
	/** Only presets from the registry are read (by id); an inline table is refused. */
	public static final Codec<MultiNoiseBiomeSourceParameterList> DIRECT_CODEC = ResourceLocation.CODEC.comapFlatMap(
			id -> DataResult.<MultiNoiseBiomeSourceParameterList>error(() -> "Inline parameter lists are not read: " + id), list -> list.preset.id());
	public static final Codec<Holder<MultiNoiseBiomeSourceParameterList>> CODEC = RegistryFileCodec.create(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, DIRECT_CODEC);
	private final MultiNoiseBiomeSourceParameterList.Preset preset;
	private final Climate.ParameterList<Holder<Biome>> parameters;

	/**
	 * The overworld table: by continentalness deep ocean, ocean or land (plains); deep oceans by temperature
	 * (frozen, cold, deep, lukewarm, warm) as in vanilla.
	 */
	public MultiNoiseBiomeSourceParameterList(MultiNoiseBiomeSourceParameterList.Preset preset, HolderGetter<Biome> biomes) {
		// The preset is kept only for its id: every preset gets this same seven-entry table,
		// whereas the game builds each preset's own table, the overworld one with all its biomes.
		this.preset = preset;
		Climate.Parameter full = Climate.Parameter.span(-1.0F, 1.0F);
		float[] temperatures = {-1.0F, -0.45F, -0.15F, 0.2F, 0.55F, 1.0F};
		List<ResourceKey<Biome>> deep = List.of(Biomes.DEEP_FROZEN_OCEAN, Biomes.DEEP_COLD_OCEAN, Biomes.DEEP_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN, Biomes.WARM_OCEAN);
		List<Pair<Climate.ParameterPoint, Holder<Biome>>> list = new ArrayList<>();
		for (int i = 0; i < deep.size(); i++) {
			Climate.Parameter temperature = Climate.Parameter.span(temperatures[i], temperatures[i + 1]);
			list.add(Pair.of(Climate.parameters(temperature, full, Climate.Parameter.span(-1.05F, -0.455F), full, full, full, 0.0F), biomes.getOrThrow(deep.get(i))));
		}
		list.add(Pair.of(Climate.parameters(full, full, Climate.Parameter.span(-0.455F, -0.19F), full, full, full, 0.0F), biomes.getOrThrow(Biomes.OCEAN)));
		list.add(Pair.of(Climate.parameters(full, full, Climate.Parameter.span(-0.19F, 1.0F), full, full, full, 0.0F), biomes.getOrThrow(Biomes.PLAINS)));
		this.parameters = new Climate.ParameterList<>(list);
	}

	public Climate.ParameterList<Holder<Biome>> parameters() {
		return this.parameters;
	}

	public record Preset(ResourceLocation id) {
		/**
		 * Only the overworld preset exists in this stub; the game also defines a nether preset.
		 */
		public static final MultiNoiseBiomeSourceParameterList.Preset OVERWORLD = new MultiNoiseBiomeSourceParameterList.Preset(ResourceLocation.withDefaultNamespace("overworld"));
	}
}

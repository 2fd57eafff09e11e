// Stand-in for Minecraft 1.21.1: a named multi-noise biome table (overworld, nether); the tables here are small, coarse versions.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MultiNoiseBiomeSourceParameterList {
	/** Decodes to the biome lookup of the RegistryOps doing the decoding (what RegistryOps.retrieveGetter does in the game). */
	private static final MapCodec<HolderGetter<Biome>> BIOME_GETTER = new MapCodec<HolderGetter<Biome>>() {
		@Override
		public <T> Stream<T> keys(DynamicOps<T> ops) {
			return Stream.empty();
		}

		@Override
		public <T> DataResult<HolderGetter<Biome>> decode(DynamicOps<T> ops, MapLike<T> input) {
			if (ops instanceof RegistryOps<T> registryOps) {
				Optional<HolderGetter<Biome>> getter = registryOps.getter(Registries.BIOME);
				if (getter.isPresent()) {
					return DataResult.success(getter.get());
				}
			}
			return DataResult.error(() -> "Can't find biome registry");
		}

		@Override
		public <T> RecordBuilder<T> encode(HolderGetter<Biome> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
			return prefix;
		}
	};
	public static final Codec<MultiNoiseBiomeSourceParameterList> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
			MultiNoiseBiomeSourceParameterList.Preset.CODEC.fieldOf("preset").forGetter(list -> list.preset),
			BIOME_GETTER.forGetter(list -> null)).apply(instance, MultiNoiseBiomeSourceParameterList::new));
	public static final Codec<Holder<MultiNoiseBiomeSourceParameterList>> CODEC = RegistryFileCodec.create(Registries.MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST, DIRECT_CODEC);
	private final MultiNoiseBiomeSourceParameterList.Preset preset;
	private final Climate.ParameterList<Holder<Biome>> parameters;

	public MultiNoiseBiomeSourceParameterList(MultiNoiseBiomeSourceParameterList.Preset preset, HolderGetter<Biome> biomes) {
		this.preset = preset;
		this.parameters = preset.provider().apply(biomes::getOrThrow);
	}

	public Climate.ParameterList<Holder<Biome>> parameters() {
		return this.parameters;
	}


	public record Preset(ResourceLocation id, MultiNoiseBiomeSourceParameterList.Preset.SourceProvider provider) {
		public static final MultiNoiseBiomeSourceParameterList.Preset NETHER = new MultiNoiseBiomeSourceParameterList.Preset(
				ResourceLocation.withDefaultNamespace("nether"), new MultiNoiseBiomeSourceParameterList.Preset.SourceProvider() {
					@Override
					public <T> Climate.ParameterList<T> apply(Function<ResourceKey<Biome>, T> lookup) {
						List<Pair<Climate.ParameterPoint, T>> list = new ArrayList<>();
						list.add(Pair.of(Climate.parameters(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), lookup.apply(Biomes.NETHER_WASTES)));
						list.add(Pair.of(Climate.parameters(0.0F, -0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), lookup.apply(Biomes.SOUL_SAND_VALLEY)));
						list.add(Pair.of(Climate.parameters(0.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F), lookup.apply(Biomes.CRIMSON_FOREST)));
						list.add(Pair.of(Climate.parameters(0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.375F), lookup.apply(Biomes.WARPED_FOREST)));
						list.add(Pair.of(Climate.parameters(-0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.175F), lookup.apply(Biomes.BASALT_DELTAS)));
						return new Climate.ParameterList<>(list);
					}
				});
		public static final MultiNoiseBiomeSourceParameterList.Preset OVERWORLD = new MultiNoiseBiomeSourceParameterList.Preset(
				ResourceLocation.withDefaultNamespace("overworld"), new MultiNoiseBiomeSourceParameterList.Preset.SourceProvider() {
					@Override
					public <T> Climate.ParameterList<T> apply(Function<ResourceKey<Biome>, T> lookup) {
						return overworld(lookup);
					}
				});
		static final Map<ResourceLocation, MultiNoiseBiomeSourceParameterList.Preset> BY_NAME = Map.of(NETHER.id, NETHER, OVERWORLD.id, OVERWORLD);
		public static final Codec<MultiNoiseBiomeSourceParameterList.Preset> CODEC = ResourceLocation.CODEC.flatXmap(
				id -> {
					MultiNoiseBiomeSourceParameterList.Preset preset = BY_NAME.get(id);
					return preset != null ? DataResult.success(preset) : DataResult.error(() -> "Unknown preset: " + id);
				},
				preset -> DataResult.success(preset.id));

		public interface SourceProvider {
			<T> Climate.ParameterList<T> apply(Function<ResourceKey<Biome>, T> lookup);
		}
	}

	/** A coarse overworld table: oceans by continentalness and temperature, land biomes by temperature and humidity. */
	private static <T> Climate.ParameterList<T> overworld(Function<ResourceKey<Biome>, T> lookup) {
		Climate.Parameter full = Climate.Parameter.span(-1.0F, 1.0F);
		Climate.Parameter[] temperatures = {
				Climate.Parameter.span(-1.0F, -0.45F), Climate.Parameter.span(-0.45F, -0.15F), Climate.Parameter.span(-0.15F, 0.2F),
				Climate.Parameter.span(0.2F, 0.55F), Climate.Parameter.span(0.55F, 1.0F)};
		Climate.Parameter deepOcean = Climate.Parameter.span(-1.05F, -0.455F);
		Climate.Parameter ocean = Climate.Parameter.span(-0.455F, -0.19F);
		Climate.Parameter land = Climate.Parameter.span(-0.19F, 1.0F);
		Climate.Parameter dry = Climate.Parameter.span(-1.0F, 0.1F);
		Climate.Parameter wet = Climate.Parameter.span(0.1F, 1.0F);
		ResourceKey<Biome>[] deep = array(Biomes.DEEP_FROZEN_OCEAN, Biomes.DEEP_COLD_OCEAN, Biomes.DEEP_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN, Biomes.WARM_OCEAN);
		ResourceKey<Biome>[] shallow = array(Biomes.FROZEN_OCEAN, Biomes.COLD_OCEAN, Biomes.OCEAN, Biomes.LUKEWARM_OCEAN, Biomes.WARM_OCEAN);
		ResourceKey<Biome>[] landDry = array(Biomes.SNOWY_PLAINS, Biomes.TAIGA, Biomes.PLAINS, Biomes.SAVANNA, Biomes.DESERT);
		ResourceKey<Biome>[] landWet = array(Biomes.SNOWY_TAIGA, Biomes.TAIGA, Biomes.FOREST, Biomes.JUNGLE, Biomes.BADLANDS);
		List<Pair<Climate.ParameterPoint, T>> list = new ArrayList<>();
		for (int i = 0; i < temperatures.length; i++) {
			list.add(Pair.of(Climate.parameters(temperatures[i], full, deepOcean, full, full, full, 0.0F), lookup.apply(deep[i])));
			list.add(Pair.of(Climate.parameters(temperatures[i], full, ocean, full, full, full, 0.0F), lookup.apply(shallow[i])));
			list.add(Pair.of(Climate.parameters(temperatures[i], dry, land, full, full, full, 0.0F), lookup.apply(landDry[i])));
			list.add(Pair.of(Climate.parameters(temperatures[i], wet, land, full, full, full, 0.0F), lookup.apply(landWet[i])));
		}
		list.add(Pair.of(Climate.parameters(full, full, Climate.Parameter.span(-1.2F, -1.05F), full, full, full, 0.0F), lookup.apply(Biomes.MUSHROOM_FIELDS)));
		return new Climate.ParameterList<>(list);
	}

	@SafeVarargs
	private static ResourceKey<Biome>[] array(ResourceKey<Biome>... keys) {
		return keys;
	}
}

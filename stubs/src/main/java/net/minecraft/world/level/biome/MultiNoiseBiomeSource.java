// Stand-in for Minecraft 1.21.1: the biome source that picks the biome whose climate point is nearest the sampled climate.
package net.minecraft.world.level.biome;

import java.util.stream.Stream;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
	/**
	 * Only the preset form is read here; the game's codec also accepts an inline list of biomes
	 * with their climate points.
	 */
	public static final MapCodec<MultiNoiseBiomeSource> CODEC = MultiNoiseBiomeSourceParameterList.CODEC.fieldOf("preset")
			.xmap(MultiNoiseBiomeSource::createFromPreset, source -> source.parameters);
	private final Holder<MultiNoiseBiomeSourceParameterList> parameters;

	private MultiNoiseBiomeSource(Holder<MultiNoiseBiomeSourceParameterList> parameters) {
		this.parameters = parameters;
	}

	public static MultiNoiseBiomeSource createFromPreset(Holder<MultiNoiseBiomeSourceParameterList> parameters) {
		return new MultiNoiseBiomeSource(parameters);
	}

	@Override
	protected MapCodec<? extends BiomeSource> codec() {
		return CODEC;
	}

	@Override
	protected Stream<Holder<Biome>> collectPossibleBiomes() {
		return this.parameters.value().parameters().values().stream().map(Pair::getSecond);
	}

	@Override
	public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
		return this.getNoiseBiome(sampler.sample(x, y, z));
	}

	public Holder<Biome> getNoiseBiome(Climate.TargetPoint target) {
		return this.parameters.value().parameters().findValue(target);
	}
}

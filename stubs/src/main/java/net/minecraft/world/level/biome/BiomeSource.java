// Stand-in for Minecraft 1.21.1: a source of biomes by quart position and climate.
package net.minecraft.world.level.biome;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public abstract class BiomeSource implements BiomeResolver {
	private Set<Holder<Biome>> possibleBiomes;

	protected BiomeSource() {
	}

	protected abstract MapCodec<? extends BiomeSource> codec();

	protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

	public Set<Holder<Biome>> possibleBiomes() {
		if (this.possibleBiomes == null) {
			Set<Holder<Biome>> collected = new LinkedHashSet<>();
			this.collectPossibleBiomes().forEach(collected::add);
			this.possibleBiomes = Collections.unmodifiableSet(collected);
		}
		return this.possibleBiomes;
	}

	@Override
	public abstract Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}

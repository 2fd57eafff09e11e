// Stand-in for Minecraft 1.21.1: a source of biomes by quart position and climate.
package net.minecraft.world.level.biome;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
	private Set<Holder<Biome>> possibleBiomes;

	protected abstract MapCodec<? extends BiomeSource> codec();

	protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

	/**
	 * The cached set is mutable here; Minecraft caches an immutable set.
	 */
	public Set<Holder<Biome>> possibleBiomes() {
		if (this.possibleBiomes == null)
			this.possibleBiomes = this.collectPossibleBiomes().collect(Collectors.toCollection(LinkedHashSet::new));
		return this.possibleBiomes;
	}

	public abstract Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}

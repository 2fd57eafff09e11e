// Stand-in for Minecraft 1.21.1: a structure kind (the server registers one per data/<ns>/worldgen/structure/*.json).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;

public abstract class Structure {
	protected final Structure.StructureSettings settings;

	protected Structure(Structure.StructureSettings settings) {
		this.settings = settings;
	}


	public record StructureSettings(HolderSet<Biome> biomes) {
	}
}

// Stand-in for Minecraft 1.21.1: read access to a level (heights, biomes, light, registries); the vanilla getter web flattened.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
	int getHeight(Heightmap.Types type, int x, int z);

	int getHeight();

	int getMinBuildHeight();

	int getSeaLevel();

	int getSkyDarken();

	Holder<Biome> getBiome(BlockPos pos);

	boolean isClientSide();

	DimensionType dimensionType();

	RegistryAccess registryAccess();

	int getRawBrightness(BlockPos pos, int skyDarken);

	boolean canSeeSky(BlockPos pos);

	boolean isUnobstructed(Entity entity);

	default int getMaxLocalRawBrightness(BlockPos pos) {
		return this.getRawBrightness(pos, this.getSkyDarken());
	}

	/**
	 * Every position counts as loaded here, whereas the game answers true only where the chunk is
	 * loaded.
	 */
	default boolean hasChunkAt(BlockPos pos) {
		return true;
	}
}

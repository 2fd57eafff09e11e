// Stand-in for Minecraft 1.21.1: read access to a level (biomes, heightmaps, light, registries).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockAndTintGetter, CollisionGetter {
	int getHeight(Heightmap.Types type, int x, int z);


	int getSkyDarken();

	Holder<Biome> getBiome(BlockPos pos);

	Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ);


	boolean isClientSide();

	int getSeaLevel();

	DimensionType dimensionType();

	RegistryAccess registryAccess();


	default int getMaxLocalRawBrightness(BlockPos pos) {
		return this.getMaxLocalRawBrightness(pos, this.getSkyDarken());
	}

	default int getMaxLocalRawBrightness(BlockPos pos, int skyDarken) {
		return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 ? this.getRawBrightness(pos, skyDarken) : 15;
	}




	default boolean hasChunkAt(BlockPos pos) {
		return true;
	}





}

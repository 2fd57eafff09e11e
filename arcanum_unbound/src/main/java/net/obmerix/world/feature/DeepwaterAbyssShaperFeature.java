/*
 * Deepens ocean columns of one biome during world generation. For each of the 16x16 columns in the
 * origin's chunk, place checks the biome and heightmaps and asks basinStrength how much extra
 * depth to cut. It then fills the column down to the new floor with water and lets shapeFloor lay
 * a floor chosen by depth. It returns true when at least one column was reshaped.
 */
package net.obmerix.world.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DeepwaterAbyssShaperFeature extends Feature<NoneFeatureConfiguration> {
	private static final ResourceKey<Biome> DEEPWATER_ABYSS = ResourceKey.create(Registries.BIOME,
			ResourceLocation.fromNamespaceAndPath("arcanum_unbound", "deepwater_abyss"));

	public DeepwaterAbyssShaperFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.level();
		ChunkPos chunkPos = new ChunkPos(context.origin());
		int seaLevel = level.getSeaLevel();
		int minFloor = level.getMinBuildHeight() + 10;
		boolean shapedAny = false;
		for (int localX = 0; localX < 16; localX++) {
			int x = chunkPos.getMinBlockX() + localX;
			for (int localZ = 0; localZ < 16; localZ++) {
				int z = chunkPos.getMinBlockZ() + localZ;
				BlockPos seaProbe = new BlockPos(x, seaLevel - 12, z);
				if (!level.getBiome(seaProbe).is(DEEPWATER_ABYSS))
					continue;
				int worldSurface = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
				int oceanFloor = level.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z) - 1;
				// A column is kept only if its topmost block is at or above seaLevel - 4 and its
				// floor lies below seaLevel - 3, so only submerged floors are deepened.
				if (worldSurface < seaLevel - 4 || oceanFloor >= seaLevel - 3)
					continue;
				double basinStrength = basinStrength(x, z);
				if (basinStrength <= 0.04D)
					continue;
				// With strength 0.5 this cuts 20 + 6 = 26 blocks. minFloor keeps the floor ten
				// blocks above the build bottom, and the next check skips columns where that clamp
				// leaves a gain of under three blocks.
				int extraDepth = 20 + Mth.floor(basinStrength * 12.0D);
				int targetFloor = Math.max(minFloor, oceanFloor - extraDepth);
				if (targetFloor >= oceanFloor - 2)
					continue;
				for (int y = oceanFloor; y > targetFloor; y--) {
					BlockPos fillPos = new BlockPos(x, y, z);
					if (y <= seaLevel - 1) {
						level.setBlock(fillPos, Blocks.WATER.defaultBlockState(), 2);
					} else {
						level.setBlock(fillPos, Blocks.AIR.defaultBlockState(), 2);
					}
				}
				shapeFloor(level, x, z, targetFloor, seaLevel);
				shapedAny = true;
			}
		}
		return shapedAny;
	}

	/**
	 * With sea level 63, floors at or below 21 get deepslate, those up to 35 get gravel, and
	 * higher ones get clay. Beneath sit two blocks of cobbled deepslate at or below 23, or stone
	 * otherwise. Water is then laid from floorY + 1 up to seaLevel - 1.
	 */
	private static void shapeFloor(WorldGenLevel level, int x, int z, int floorY, int seaLevel) {
		BlockState top = floorY <= seaLevel - 42 ? Blocks.DEEPSLATE.defaultBlockState()
				: floorY <= seaLevel - 28 ? Blocks.GRAVEL.defaultBlockState() : Blocks.CLAY.defaultBlockState();
		BlockState under = floorY <= seaLevel - 40 ? Blocks.COBBLED_DEEPSLATE.defaultBlockState()
				: Blocks.STONE.defaultBlockState();
		level.setBlock(new BlockPos(x, floorY, z), top, 2);
		level.setBlock(new BlockPos(x, floorY - 1, z), under, 2);
		level.setBlock(new BlockPos(x, floorY - 2, z), under, 2);
		for (int y = floorY + 1; y <= seaLevel - 1; y++) {
			level.setBlock(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState(), 2);
		}
	}

	/**
	 * The result depends only on world x and z, so columns on either side of a chunk border get
	 * matching depths. At x = z = 0 the sum is 0.38 + 0.10 = 0.48, giving (0.48 + 0.55) * 0.95 =
	 * 0.9785, or 31 extra blocks.
	 */
	private static double basinStrength(int x, int z) {
		double macro = Math.sin(x * 0.022D) * 0.42D + Math.cos(z * 0.019D) * 0.38D + Math.sin((x + z) * 0.011D) * 0.24D;
		double detail = Math.cos((x - z) * 0.031D) * 0.10D + Math.sin(x * 0.047D + z * 0.041D) * 0.08D;
		return Mth.clamp((macro + detail + 0.55D) * 0.95D, 0.0D, 1.0D);
	}
}

// Stand-in for Minecraft 1.21.1: light queries (sky and block light).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
	int getBrightness(LightLayer layer, BlockPos pos);

	default int getRawBrightness(BlockPos pos, int skyDarken) {
		return Math.max(this.getBrightness(LightLayer.BLOCK, pos), this.getBrightness(LightLayer.SKY, pos) - skyDarken);
	}

	default boolean canSeeSky(BlockPos pos) {
		return this.getBrightness(LightLayer.SKY, pos) >= this.getMaxLightLevel();
	}
}

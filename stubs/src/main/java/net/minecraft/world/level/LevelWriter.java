// Stand-in for Minecraft 1.21.1: write access to a level (blocks and entities).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
	boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);

	default boolean setBlock(BlockPos pos, BlockState state, int flags) {
		return this.setBlock(pos, state, flags, 512);
	}



	default boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
		return this.destroyBlock(pos, dropBlock, entity, 512);
	}

	boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft);

	default boolean addFreshEntity(Entity entity) {
		return false;
	}
}

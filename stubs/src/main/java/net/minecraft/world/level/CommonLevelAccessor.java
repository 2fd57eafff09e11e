// Stand-in for Minecraft 1.21.1: what world generation and the game both read and write.
package net.minecraft.world.level;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface CommonLevelAccessor extends EntityGetter, LevelReader, LevelWriter {
	@Override
	default boolean isUnobstructed(@Nullable Entity except, VoxelShape shape) {
		return EntityGetter.super.isUnobstructed(except, shape);
	}


}

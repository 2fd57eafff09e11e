// Stand-in for Minecraft 1.21.1: an amethyst cluster or bud, standing upright, shaped by its height and offset (no facing, no water).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AmethystClusterBlock extends Block {
	protected final VoxelShape upAabb;

	public AmethystClusterBlock(float height, float aabbOffset, BlockBehaviour.Properties properties) {
		super(properties);
		this.upAabb = Block.box(aabbOffset, 0.0D, aabbOffset, 16.0F - aabbOffset, height, 16.0F - aabbOffset);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return this.upAabb;
	}
}

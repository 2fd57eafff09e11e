// Stand-in for Minecraft 1.21.1: an amethyst cluster or bud: faces a direction, may be waterlogged, shaped by height and offset.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AmethystClusterBlock extends AmethystBlock implements SimpleWaterloggedBlock {
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	public static final DirectionProperty FACING = BlockStateProperties.FACING;
	private final float height;
	private final float aabbOffset;
	protected final VoxelShape northAabb;
	protected final VoxelShape southAabb;
	protected final VoxelShape eastAabb;
	protected final VoxelShape westAabb;
	protected final VoxelShape upAabb;
	protected final VoxelShape downAabb;

	public AmethystClusterBlock(float height, float aabbOffset, BlockBehaviour.Properties properties) {
		super(properties);
		this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false).setValue(FACING, Direction.UP));
		this.height = height;
		this.aabbOffset = aabbOffset;
		this.upAabb = Block.box(aabbOffset, 0.0D, aabbOffset, 16.0F - aabbOffset, height, 16.0F - aabbOffset);
		this.downAabb = Block.box(aabbOffset, 16.0F - height, aabbOffset, 16.0F - aabbOffset, 16.0D, 16.0F - aabbOffset);
		this.northAabb = Block.box(aabbOffset, aabbOffset, 16.0F - height, 16.0F - aabbOffset, 16.0F - aabbOffset, 16.0D);
		this.southAabb = Block.box(aabbOffset, aabbOffset, 0.0D, 16.0F - aabbOffset, 16.0F - aabbOffset, height);
		this.eastAabb = Block.box(0.0D, aabbOffset, aabbOffset, height, 16.0F - aabbOffset, 16.0F - aabbOffset);
		this.westAabb = Block.box(16.0F - height, aabbOffset, aabbOffset, 16.0D, 16.0F - aabbOffset, 16.0F - aabbOffset);
	}




	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(FACING)) {
			case NORTH -> this.northAabb;
			case SOUTH -> this.southAabb;
			case EAST -> this.eastAabb;
			case WEST -> this.westAabb;
			case DOWN -> this.downAabb;
			default -> this.upAabb;
		};
	}


	@Override
	protected FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(WATERLOGGED, FACING);
	}
}

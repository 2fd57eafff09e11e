// Stand-in for Minecraft 1.21.1: the settings of a ray clip through blocks (Level.clip does the tracing).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final ClipContext.Block block;

	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, @Nullable Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
	}

	public Vec3 getTo() {
		return this.to;
	}

	public Vec3 getFrom() {
		return this.from;
	}

	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		return this.block == Block.COLLIDER ? state.getCollisionShape(level, pos) : state.getShape(level, pos);
	}

	public enum Block {
		COLLIDER,
		OUTLINE
	}

	/** Fluids are never picked by the stand-in's clip. */
	public enum Fluid {
		NONE
	}
}

// Stand-in for Minecraft 1.21.1: the settings of a ray clip through blocks and fluids.
package net.minecraft.world.level;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final ClipContext.Block block;
	private final ClipContext.Fluid fluid;
	@Nullable
	private final Entity entity;

	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, @Nullable Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
		this.entity = entity;
	}

	public Vec3 getTo() {
		return this.to;
	}

	public Vec3 getFrom() {
		return this.from;
	}


	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		return this.block.get(state, level, pos);
	}

	public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
		return this.fluid.canPick(state) ? Shapes.block() : Shapes.empty();
	}

	/** The hit of the segment with the block (or fluid) at pos, or null. */
	@Nullable
	static BlockHitResult clipBlock(BlockGetter level, ClipContext context, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		FluidState fluidState = level.getFluidState(pos);
		BlockHitResult blockHit = clipBoxes(BlockGetter.boxesAt(context.getBlockShape(state, level, pos), pos), context.from, context.to, pos);
		BlockHitResult fluidHit = clipBoxes(BlockGetter.boxesAt(context.getFluidShape(fluidState, level, pos), pos), context.from, context.to, pos);
		if (blockHit == null) {
			return fluidHit;
		}
		if (fluidHit == null) {
			return blockHit;
		}
		return context.from.distanceToSqr(blockHit.getLocation()) <= context.from.distanceToSqr(fluidHit.getLocation()) ? blockHit : fluidHit;
	}

	@Nullable
	static BlockHitResult clipBoxes(List<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
		BlockHitResult best = null;
		double bestT = Double.MAX_VALUE;
		double dx = to.x - from.x;
		double dy = to.y - from.y;
		double dz = to.z - from.z;
		for (AABB box : boxes) {
			if (from.x >= box.minX && from.x <= box.maxX && from.y >= box.minY && from.y <= box.maxY && from.z >= box.minZ && from.z <= box.maxZ) {
				return new BlockHitResult(from, nearest(-dx, -dy, -dz), pos, true);
			}
			double tMin = 0.0D;
			double tMax = 1.0D;
			Direction face = null;
			double[] mins = {box.minX, box.minY, box.minZ};
			double[] maxs = {box.maxX, box.maxY, box.maxZ};
			double[] o = {from.x, from.y, from.z};
			double[] d = {dx, dy, dz};
			boolean miss = false;
			for (int axis = 0; axis < 3 && !miss; axis++) {
				if (Math.abs(d[axis]) < 1.0E-12D) {
					if (o[axis] < mins[axis] || o[axis] > maxs[axis]) {
						miss = true;
					}
					continue;
				}
				double t1 = (mins[axis] - o[axis]) / d[axis];
				double t2 = (maxs[axis] - o[axis]) / d[axis];
				Direction enter = faceFor(axis, d[axis] > 0);
				if (t1 > t2) {
					double tmp = t1;
					t1 = t2;
					t2 = tmp;
				}
				if (t1 > tMin) {
					tMin = t1;
					face = enter;
				}
				if (t2 < tMax) {
					tMax = t2;
				}
				if (tMin > tMax) {
					miss = true;
				}
			}
			if (!miss && face != null && tMin < bestT) {
				bestT = tMin;
				best = new BlockHitResult(new Vec3(from.x + dx * tMin, from.y + dy * tMin, from.z + dz * tMin), face, pos, false);
			}
		}
		return best;
	}

	/** The face a ray moving along the axis enters through (moving +X enters through the WEST face). */
	private static Direction faceFor(int axis, boolean positive) {
		return switch (axis) {
			case 0 -> positive ? Direction.WEST : Direction.EAST;
			case 1 -> positive ? Direction.DOWN : Direction.UP;
			default -> positive ? Direction.NORTH : Direction.SOUTH;
		};
	}

	static Direction nearest(double x, double y, double z) {
		Direction best = Direction.NORTH;
		double bestDot = -Double.MAX_VALUE;
		for (Direction direction : Direction.values()) {
			double dot = x * direction.getStepX() + y * direction.getStepY() + z * direction.getStepZ();
			if (dot > bestDot) {
				bestDot = dot;
				best = direction;
			}
		}
		return best;
	}

	public enum Block {
		COLLIDER,
		OUTLINE,
		VISUAL,
		FALLDAMAGE_RESETTING;

		public VoxelShape get(BlockState state, BlockGetter level, BlockPos pos) {
			return switch (this) {
				case COLLIDER, FALLDAMAGE_RESETTING -> state.getCollisionShape(level, pos);
				case OUTLINE, VISUAL -> state.getShape(level, pos);
			};
		}
	}

	public enum Fluid {
		NONE,
		SOURCE_ONLY,
		ANY,
		WATER;

		public boolean canPick(FluidState state) {
			return switch (this) {
				case NONE -> false;
				case SOURCE_ONLY -> state.isSource();
				case ANY -> !state.isEmpty();
				case WATER -> state.is(net.minecraft.tags.FluidTags.WATER);
			};
		}
	}
}

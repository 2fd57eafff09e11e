// Stand-in for Minecraft 1.21.1: read access to blocks, block entities and fluids, with ray clipping.
package net.minecraft.world.level;

import java.util.Optional;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
	@Nullable
	BlockEntity getBlockEntity(BlockPos pos);


	BlockState getBlockState(BlockPos pos);

	FluidState getFluidState(BlockPos pos);


	default int getMaxLightLevel() {
		return 15;
	}

	/** Walks the blocks along the segment (voxel traversal) and returns the first block or fluid face hit. */
	default BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 to = context.getTo();
		if (from.equals(to)) {
			return BlockHitResult.miss(to, ClipContext.nearest(to.x - from.x, to.y - from.y, to.z - from.z), BlockPos.containing(to.x, to.y, to.z));
		}
		double ex = to.x - from.x;
		double ey = to.y - from.y;
		double ez = to.z - from.z;
		int x = floor(from.x);
		int y = floor(from.y);
		int z = floor(from.z);
		int endX = floor(to.x);
		int endY = floor(to.y);
		int endZ = floor(to.z);
		int stepX = ex > 0 ? 1 : (ex < 0 ? -1 : 0);
		int stepY = ey > 0 ? 1 : (ey < 0 ? -1 : 0);
		int stepZ = ez > 0 ? 1 : (ez < 0 ? -1 : 0);
		double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0D / ex);
		double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0D / ey);
		double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0D / ez);
		double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? (x + 1 - from.x) : (from.x - x));
		double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? (y + 1 - from.y) : (from.y - y));
		double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? (z + 1 - from.z) : (from.z - z));
		int guard = 0;
		while (guard++ < 100000) {
			BlockPos pos = new BlockPos(x, y, z);
			BlockHitResult hit = ClipContext.clipBlock(this, context, pos);
			if (hit != null) {
				return hit;
			}
			if (x == endX && y == endY && z == endZ) {
				break;
			}
			if (tMaxX > 1.0D && tMaxY > 1.0D && tMaxZ > 1.0D) {
				break;
			}
			if (tMaxX < tMaxY && tMaxX < tMaxZ) {
				x += stepX;
				tMaxX += tDeltaX;
			} else if (tMaxY < tMaxZ) {
				y += stepY;
				tMaxY += tDeltaY;
			} else {
				z += stepZ;
				tMaxZ += tDeltaZ;
			}
		}
		return BlockHitResult.miss(to, ClipContext.nearest(-ex, -ey, -ez), BlockPos.containing(to.x, to.y, to.z));
	}

	private static int floor(double value) {
		int i = (int) value;
		return value < i ? i - 1 : i;
	}

	/** Returns the boxes of a block's shape moved to the block position. */
	static List<AABB> boxesAt(net.minecraft.world.phys.shapes.VoxelShape shape, BlockPos pos) {
		List<AABB> out = new java.util.ArrayList<>();
		if (shape == null || shape.isEmpty()) {
			return out;
		}
		for (AABB box : shape.toAabbs()) {
			out.add(new AABB(box.minX + pos.getX(), box.minY + pos.getY(), box.minZ + pos.getZ(), box.maxX + pos.getX(), box.maxY + pos.getY(), box.maxZ + pos.getZ()));
		}
		return out;
	}
}

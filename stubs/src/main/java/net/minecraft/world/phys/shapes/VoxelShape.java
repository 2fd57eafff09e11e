// Stand-in for Minecraft 1.21.1: a block shape, kept as a list of boxes (in block-local coordinates 0..1).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	public double min(Direction.Axis axis) {
		double min = Double.POSITIVE_INFINITY;
		for (AABB box : boxes)
			min = Math.min(min, box.min(axis));
		return min;
	}

	public double max(Direction.Axis axis) {
		double max = Double.NEGATIVE_INFINITY;
		for (AABB box : boxes)
			max = Math.max(max, box.max(axis));
		return max;
	}

	public AABB bounds() {
		if (isEmpty())
			throw new UnsupportedOperationException("No bounds for empty shape.");
		return new AABB(min(Direction.Axis.X), min(Direction.Axis.Y), min(Direction.Axis.Z), max(Direction.Axis.X), max(Direction.Axis.Y), max(Direction.Axis.Z));
	}


	public boolean isEmpty() {
		return boxes.isEmpty();
	}




	public List<AABB> toAabbs() {
		return boxes;
	}


	@Override
	public String toString() {
		return "VoxelShape" + boxes;
	}
}

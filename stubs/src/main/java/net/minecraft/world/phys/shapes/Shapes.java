// Stand-in for Minecraft 1.21.1: factory and joins for block shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
	public static final double EPSILON = 1.0E-7;
	public static final double BIG_EPSILON = 1.0E-6;
	private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)));
	private static final VoxelShape EMPTY = new VoxelShape(List.of());

	private Shapes() {
	}

	public static VoxelShape empty() {
		return EMPTY;
	}

	public static VoxelShape block() {
		return BLOCK;
	}

	public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		if (minX > maxX || minY > maxY || minZ > maxZ)
			throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
		return create(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public static VoxelShape create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		if (maxX - minX < EPSILON || maxY - minY < EPSILON || maxZ - minZ < EPSILON)
			return empty();
		if (minX == 0.0 && minY == 0.0 && minZ == 0.0 && maxX == 1.0 && maxY == 1.0 && maxZ == 1.0)
			return block();
		return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
	}

	public static VoxelShape create(AABB box) {
		return create(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
	}







}

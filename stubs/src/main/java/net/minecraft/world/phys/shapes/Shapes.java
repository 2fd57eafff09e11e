// Stand-in for Minecraft 1.21.1: factory for block shapes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
	private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)));
	private static final VoxelShape EMPTY = new VoxelShape(List.of());

	public static VoxelShape empty() {
		return EMPTY;
	}

	public static VoxelShape block() {
		return BLOCK;
	}

	/**
	 * A min above its max gives the empty shape here; vanilla's box throws
	 * IllegalArgumentException.
	 */
	public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return create(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public static VoxelShape create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		return maxX - minX < 1.0E-7 || maxY - minY < 1.0E-7 || maxZ - minZ < 1.0E-7 ? EMPTY : new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
	}

	public static VoxelShape create(AABB box) {
		return create(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
	}
}

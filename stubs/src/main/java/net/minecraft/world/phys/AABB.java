// Stand-in for Minecraft 1.21.1: an axis-aligned bounding box.
package net.minecraft.world.phys;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;

public class AABB {
	private static final double EPSILON = 1.0E-7;
	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.minX = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxY = Math.max(y1, y2);
		this.maxZ = Math.max(z1, z2);
	}

	public AABB(BlockPos pos) {
		this(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
	}

	public AABB(Vec3 start, Vec3 end) {
		this(start.x, start.y, start.z, end.x, end.y, end.z);
	}










	public double min(Direction.Axis axis) {
		return axis.choose(minX, minY, minZ);
	}

	public double max(Direction.Axis axis) {
		return axis.choose(maxX, maxY, maxZ);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AABB box))
			return false;
		return Double.compare(box.minX, minX) == 0 && Double.compare(box.minY, minY) == 0 && Double.compare(box.minZ, minZ) == 0
				&& Double.compare(box.maxX, maxX) == 0 && Double.compare(box.maxY, maxY) == 0 && Double.compare(box.maxZ, maxZ) == 0;
	}

	@Override
	public int hashCode() {
		long l = Double.doubleToLongBits(minX);
		int i = (int) (l ^ l >>> 32);
		l = Double.doubleToLongBits(minY);
		i = 31 * i + (int) (l ^ l >>> 32);
		l = Double.doubleToLongBits(minZ);
		i = 31 * i + (int) (l ^ l >>> 32);
		l = Double.doubleToLongBits(maxX);
		i = 31 * i + (int) (l ^ l >>> 32);
		l = Double.doubleToLongBits(maxY);
		i = 31 * i + (int) (l ^ l >>> 32);
		l = Double.doubleToLongBits(maxZ);
		return 31 * i + (int) (l ^ l >>> 32);
	}


	public AABB expandTowards(Vec3 vector) {
		return expandTowards(vector.x, vector.y, vector.z);
	}

	public AABB expandTowards(double x, double y, double z) {
		double d = minX, e = minY, f = minZ, g = maxX, h = maxY, i = maxZ;
		if (x < 0.0)
			d += x;
		else if (x > 0.0)
			g += x;
		if (y < 0.0)
			e += y;
		else if (y > 0.0)
			h += y;
		if (z < 0.0)
			f += z;
		else if (z > 0.0)
			i += z;
		return new AABB(d, e, f, g, h, i);
	}

	public AABB inflate(double x, double y, double z) {
		return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
	}

	public AABB inflate(double value) {
		return inflate(value, value, value);
	}






	public boolean intersects(AABB other) {
		return intersects(other.minX, other.minY, other.minZ, other.maxX, other.maxY, other.maxZ);
	}

	public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
		return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
	}




	public double getSize() {
		return (getXsize() + getYsize() + getZsize()) / 3.0;
	}

	public double getXsize() {
		return maxX - minX;
	}

	public double getYsize() {
		return maxY - minY;
	}

	public double getZsize() {
		return maxZ - minZ;
	}








	@Override
	public String toString() {
		return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
	}







}

// Stand-in for Minecraft 1.21.1: an integer 3D vector (the base of BlockPos).
package net.minecraft.core;

public class Vec3i {
	private int x;
	private int y;
	private int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public boolean equals(Object other) {
		return other instanceof Vec3i v && x == v.getX() && y == v.getY() && z == v.getZ();
	}

	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	protected Vec3i setX(int x) {
		this.x = x;
		return this;
	}

	protected Vec3i setY(int y) {
		this.y = y;
		return this;
	}

	protected Vec3i setZ(int z) {
		this.z = z;
		return this;
	}

	public Vec3i offset(int dx, int dy, int dz) {
		// This always makes a new object, even for a zero offset. The game returns this when all
		// three deltas are 0, so identity checks differ.
		return new Vec3i(x + dx, y + dy, z + dz);
	}

	public Vec3i above() {
		return above(1);
	}

	public Vec3i above(int distance) {
		return relative(Direction.UP, distance);
	}

	public Vec3i below() {
		return below(1);
	}

	public Vec3i below(int distance) {
		return relative(Direction.DOWN, distance);
	}

	public Vec3i relative(Direction direction) {
		return relative(direction, 1);
	}

	public Vec3i relative(Direction direction, int distance) {
		return offset(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
	}

	public String toString() {
		return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}

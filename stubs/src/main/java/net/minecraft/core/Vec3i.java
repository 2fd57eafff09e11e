// Stand-in for Minecraft 1.21.1: an integer 3D vector (the base of BlockPos).
package net.minecraft.core;

import java.util.stream.IntStream;

import com.mojang.serialization.Codec;

import net.minecraft.util.Mth;

public class Vec3i implements Comparable<Vec3i> {
	private int x;
	private int y;
	private int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof Vec3i v && getX() == v.getX() && getY() == v.getY() && getZ() == v.getZ();
	}

	@Override
	public int hashCode() {
		return (getY() + getZ() * 31) * 31 + getX();
	}

	@Override
	public int compareTo(Vec3i other) {
		if (getY() == other.getY())
			return getZ() == other.getZ() ? getX() - other.getX() : getZ() - other.getZ();
		return getY() - other.getY();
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
		return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(getX() + dx, getY() + dy, getZ() + dz);
	}

	public Vec3i offset(Vec3i vector) {
		return offset(vector.getX(), vector.getY(), vector.getZ());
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
		return distance == 0 ? this : new Vec3i(getX() + direction.getStepX() * distance, getY() + direction.getStepY() * distance, getZ() + direction.getStepZ() * distance);
	}

	public Vec3i relative(Direction.Axis axis, int amount) {
		if (amount == 0)
			return this;
		int dx = axis == Direction.Axis.X ? amount : 0;
		int dy = axis == Direction.Axis.Y ? amount : 0;
		int dz = axis == Direction.Axis.Z ? amount : 0;
		return new Vec3i(getX() + dx, getY() + dy, getZ() + dz);
	}








	public int distChessboard(Vec3i vector) {
		return Math.max(Math.max(Math.abs(getX() - vector.getX()), Math.abs(getY() - vector.getY())), Math.abs(getZ() - vector.getZ()));
	}



	@Override
	public String toString() {
		return getClass().getSimpleName() + "{x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "}";
	}

}

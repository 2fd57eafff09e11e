// Stand-in for Minecraft 1.21.1: an immutable double 3D vector.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;

public class Vec3 implements Position {
	public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);
	public final double x;
	public final double y;
	public final double z;

	public static Vec3 atBottomCenterOf(Vec3i pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
	}

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 normalize() {
		double d = length();
		return d < 1.0E-4 ? ZERO : new Vec3(x / d, y / d, z / d);
	}

	public Vec3 cross(Vec3 vec) {
		return new Vec3(y * vec.z - z * vec.y, z * vec.x - x * vec.z, x * vec.y - y * vec.x);
	}

	public Vec3 subtract(Vec3 vec) {
		return subtract(vec.x, vec.y, vec.z);
	}

	public Vec3 subtract(double x, double y, double z) {
		return add(-x, -y, -z);
	}

	public Vec3 add(Vec3 vec) {
		return add(vec.x, vec.y, vec.z);
	}

	public Vec3 add(double x, double y, double z) {
		return new Vec3(this.x + x, this.y + y, this.z + z);
	}

	public double distanceTo(Vec3 vec) {
		return Math.sqrt(distanceToSqr(vec));
	}

	public double distanceToSqr(Vec3 vec) {
		return subtract(vec).lengthSqr();
	}

	public Vec3 scale(double factor) {
		return multiply(factor, factor, factor);
	}

	public Vec3 multiply(double factorX, double factorY, double factorZ) {
		return new Vec3(x * factorX, y * factorY, z * factorZ);
	}

	public double length() {
		return Math.sqrt(lengthSqr());
	}

	public double lengthSqr() {
		return x * x + y * y + z * z;
	}

	public double horizontalDistance() {
		return Math.sqrt(horizontalDistanceSqr());
	}

	public double horizontalDistanceSqr() {
		return x * x + z * z;
	}

	/**
	 * Compares with ==, unlike vanilla's Double.compare per axis: here 0.0 equals -0.0 and an axis
	 * holding NaN never equals, the reverse of vanilla in both cases.
	 */
	public boolean equals(Object other) {
		return other instanceof Vec3 vec && vec.x == x && vec.y == y && vec.z == z;
	}

	public int hashCode() {
		return java.util.Objects.hash(x, y, z);
	}

	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}

	public Vec3 lerp(Vec3 to, double delta) {
		return new Vec3(Mth.lerp(delta, x, to.x), Mth.lerp(delta, y, to.y), Mth.lerp(delta, z, to.z));
	}

	public Vec3 yRot(float yaw) {
		double cos = Mth.cos(yaw), sin = Mth.sin(yaw);
		return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
	}

	public final double x() {
		return x;
	}

	public final double y() {
		return y;
	}

	public final double z() {
		return z;
	}
}

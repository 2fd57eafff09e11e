// Stand-in for Minecraft 1.21.1: an immutable double 3D vector.
package net.minecraft.world.phys;

import java.util.EnumSet;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class Vec3 implements Position {
	public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);
	public final double x;
	public final double y;
	public final double z;



	public static Vec3 atLowerCornerWithOffset(Vec3i toCopy, double offsetX, double offsetY, double offsetZ) {
		return new Vec3(toCopy.getX() + offsetX, toCopy.getY() + offsetY, toCopy.getZ() + offsetZ);
	}


	public static Vec3 atBottomCenterOf(Vec3i toCopy) {
		return atLowerCornerWithOffset(toCopy, 0.5, 0.0, 0.5);
	}


	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}


	public Vec3 normalize() {
		double d = Math.sqrt(x * x + y * y + z * z);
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
		double dx = vec.x - x;
		double dy = vec.y - y;
		double dz = vec.z - z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public double distanceToSqr(Vec3 vec) {
		double dx = vec.x - x;
		double dy = vec.y - y;
		double dz = vec.z - z;
		return dx * dx + dy * dy + dz * dz;
	}



	public Vec3 scale(double factor) {
		return multiply(factor, factor, factor);
	}



	public Vec3 multiply(double factorX, double factorY, double factorZ) {
		return new Vec3(x * factorX, y * factorY, z * factorZ);
	}


	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public double lengthSqr() {
		return x * x + y * y + z * z;
	}

	public double horizontalDistance() {
		return Math.sqrt(x * x + z * z);
	}

	public double horizontalDistanceSqr() {
		return x * x + z * z;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Vec3 vec))
			return false;
		return Double.compare(vec.x, x) == 0 && Double.compare(vec.y, y) == 0 && Double.compare(vec.z, z) == 0;
	}

	@Override
	public int hashCode() {
		long j = Double.doubleToLongBits(x);
		int i = (int) (j ^ j >>> 32);
		j = Double.doubleToLongBits(y);
		i = 31 * i + (int) (j ^ j >>> 32);
		j = Double.doubleToLongBits(z);
		return 31 * i + (int) (j ^ j >>> 32);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}

	public Vec3 lerp(Vec3 to, double delta) {
		return new Vec3(Mth.lerp(delta, x, to.x), Mth.lerp(delta, y, to.y), Mth.lerp(delta, z, to.z));
	}


	public Vec3 yRot(float yaw) {
		float f = Mth.cos(yaw);
		float g = Mth.sin(yaw);
		double d = x * (double) f + z * (double) g;
		double e = y;
		double h = z * (double) f - x * (double) g;
		return new Vec3(d, e, h);
	}








	@Override
	public final double x() {
		return x;
	}

	@Override
	public final double y() {
		return y;
	}

	@Override
	public final double z() {
		return z;
	}
}

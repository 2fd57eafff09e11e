// Stand-in for Minecraft 1.21.1: the six block faces, with their axes.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.Mth;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int x, y, z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getStepX() {
		return x;
	}

	public int getStepY() {
		return y;
	}

	public int getStepZ() {
		return z;
	}

	public static Direction fromYRot(double angle) {
		return new Direction[] {SOUTH, WEST, NORTH, EAST}[Mth.floor(angle / 90.0 + 0.5) & 3];
	}

	/** The face whose normal is closest to the vector. */
	public static Direction getNearest(double x, double y, double z) {
		Direction result = NORTH;
		double best = Float.MIN_VALUE;
		for (Direction direction : values()) {
			double dot = x * direction.x + y * direction.y + z * direction.z;
			if (dot > best) {
				best = dot;
				result = direction;
			}
		}
		return result;
	}

	public String toString() {
		return name().toLowerCase(Locale.ROOT);
	}

	public enum Axis {
		X, Y, Z;

		public double choose(double x, double y, double z) {
			return this == X ? x : this == Y ? y : z;
		}
	}
}

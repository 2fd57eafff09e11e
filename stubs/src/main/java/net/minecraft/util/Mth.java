// Stand-in for Minecraft 1.21.1: math helpers.
package net.minecraft.util;

public class Mth {
	/**
	 * This uses the exact Math.sin, and cos below does the same, unlike the game's Mth, which
	 * reads a precomputed table and so gives slightly coarser values.
	 */
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}

	public static int floor(float value) {
		return (int) Math.floor(value);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static double clamp(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int nextInt(RandomSource random, int minimum, int maximum) {
		return minimum >= maximum ? minimum : random.nextInt(maximum - minimum + 1) + minimum;
	}

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}
}

// Stand-in for Minecraft 1.21.1: math helpers.
package net.minecraft.util;

import java.util.UUID;

public class Mth {
	public static final float PI = (float) Math.PI;
	public static final float HALF_PI = (float) (Math.PI / 2);
	public static final float TWO_PI = (float) (Math.PI * 2);
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);
	public static final float EPSILON = 1.0E-5F;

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

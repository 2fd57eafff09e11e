// Stand-in for Minecraft 1.21.1: a seedable random number source (java.util.Random based).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() {
		return new JavaRandomSource(new Random().nextLong());
	}

	static RandomSource create(long seed) {
		return new JavaRandomSource(seed);
	}

	int nextInt(int bound);

	default int nextIntBetweenInclusive(int min, int max) {
		return nextInt(max - min + 1) + min;
	}

	long nextLong();

	boolean nextBoolean();

	float nextFloat();

	double nextDouble();

	/** The implementation behind create: java.util.Random already has every method. */
	final class JavaRandomSource extends Random implements RandomSource {
		JavaRandomSource(long seed) {
			super(seed);
		}
	}
}

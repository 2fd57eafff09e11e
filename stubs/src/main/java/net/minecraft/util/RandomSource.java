// Stand-in for Minecraft 1.21.1: a seedable random number source (java.util.Random based).
package net.minecraft.util;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public interface RandomSource {
	double GAUSSIAN_SPREAD_FACTOR = 2.297;

	static RandomSource create() {
		return create(SeedUniquifier.next());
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





	/** The java.util.Random based implementation behind {@link #create(long)}. */
	final class JavaRandomSource implements RandomSource {
		private final Random random;

		JavaRandomSource(long seed) {
			this.random = new Random(seed);
		}




		public int nextInt(int bound) {
			if (bound <= 0)
				throw new IllegalArgumentException("Bound must be positive");
			return random.nextInt(bound);
		}

		public long nextLong() {
			return random.nextLong();
		}

		public boolean nextBoolean() {
			return random.nextBoolean();
		}

		public float nextFloat() {
			return random.nextFloat();
		}

		public double nextDouble() {
			return random.nextDouble();
		}

	}

	final class SeedUniquifier {
		private static final AtomicLong UNIQUIFIER = new AtomicLong(8682522807148012L);

		private SeedUniquifier() {
		}

		static long next() {
			return UNIQUIFIER.updateAndGet(v -> v * 1181783497276652981L) ^ System.nanoTime();
		}
	}
}

// Stand-in for Minecraft 1.21.1: climate parameters, points and the nearest-point biome search of the multi-noise source.
package net.minecraft.world.level.biome;

import java.util.List;

import com.mojang.datafixers.util.Pair;

public class Climate {
	private static final float QUANTIZATION_FACTOR = 10000.0F;


	public static Climate.ParameterPoint parameters(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness, float offset) {
		return new Climate.ParameterPoint(Climate.Parameter.point(temperature), Climate.Parameter.point(humidity), Climate.Parameter.point(continentalness),
				Climate.Parameter.point(erosion), Climate.Parameter.point(depth), Climate.Parameter.point(weirdness), quantizeCoord(offset));
	}

	public static Climate.ParameterPoint parameters(Climate.Parameter temperature, Climate.Parameter humidity, Climate.Parameter continentalness, Climate.Parameter erosion,
			Climate.Parameter depth, Climate.Parameter weirdness, float offset) {
		return new Climate.ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
	}

	public static long quantizeCoord(float coord) {
		return (long) (coord * QUANTIZATION_FACTOR);
	}

	public static float unquantizeCoord(long coord) {
		return (float) coord / QUANTIZATION_FACTOR;
	}

	public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
		public long[] toParameterArray() {
			return new long[]{this.temperature, this.humidity, this.continentalness, this.erosion, this.depth, this.weirdness, 0L};
		}
	}

	public record Parameter(long min, long max) {
		public static Climate.Parameter point(float value) {
			return span(value, value);
		}

		public static Climate.Parameter span(float min, float max) {
			if (min > max) {
				throw new IllegalArgumentException("min > max: " + min + " " + max);
			}
			return new Climate.Parameter(quantizeCoord(min), quantizeCoord(max));
		}

		public static Climate.Parameter span(Climate.Parameter min, Climate.Parameter max) {
			if (min.min() > max.max()) {
				throw new IllegalArgumentException("min > max: " + min + " " + max);
			}
			return new Climate.Parameter(min.min(), max.max());
		}

		public long distance(long value) {
			long above = value - this.max;
			long below = this.min - value;
			return above > 0L ? above : Math.max(below, 0L);
		}

		public long distance(Climate.Parameter other) {
			long above = other.min() - this.max;
			long below = this.min - other.max();
			return above > 0L ? above : Math.max(below, 0L);
		}
	}

	public record ParameterPoint(Climate.Parameter temperature, Climate.Parameter humidity, Climate.Parameter continentalness, Climate.Parameter erosion,
			Climate.Parameter depth, Climate.Parameter weirdness, long offset) {
		long fitness(Climate.TargetPoint point) {
			return square(this.temperature.distance(point.temperature)) + square(this.humidity.distance(point.humidity))
					+ square(this.continentalness.distance(point.continentalness)) + square(this.erosion.distance(point.erosion))
					+ square(this.depth.distance(point.depth)) + square(this.weirdness.distance(point.weirdness)) + square(this.offset);
		}

		private static long square(long value) {
			return value * value;
		}
	}

	/** The biomes of a multi-noise source; findValue answers the value whose point fits the target best. */
	public static class ParameterList<T> {
		private final List<Pair<Climate.ParameterPoint, T>> values;

		public ParameterList(List<Pair<Climate.ParameterPoint, T>> values) {
			if (values.isEmpty()) {
				throw new IllegalArgumentException("Need at least one value to build the search tree.");
			}
			this.values = List.copyOf(values);
		}

		public List<Pair<Climate.ParameterPoint, T>> values() {
			return this.values;
		}

		public T findValue(Climate.TargetPoint target) {
			T best = null;
			long bestFitness = Long.MAX_VALUE;
			for (Pair<Climate.ParameterPoint, T> entry : this.values) {
				long fitness = entry.getFirst().fitness(target);
				if (fitness < bestFitness) {
					bestFitness = fitness;
					best = entry.getSecond();
				}
			}
			return best;
		}
	}

	/**
	 * Samples the climate at a quart position. (In the game a record of density functions; a stand-in interface here so
	 * a caller can answer from its own fields, e.g. a lambda in a test.)
	 */
	@FunctionalInterface
	public interface Sampler {
		Climate.TargetPoint sample(int x, int y, int z);
	}
}

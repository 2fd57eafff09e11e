// Stand-in for Minecraft 1.21.1: climate parameters, points and the nearest-point biome search of the multi-noise source.
package net.minecraft.world.level.biome;

import java.util.List;

import com.mojang.datafixers.util.Pair;

public class Climate {
	public static Climate.ParameterPoint parameters(Climate.Parameter temperature, Climate.Parameter humidity, Climate.Parameter continentalness, Climate.Parameter erosion,
			Climate.Parameter depth, Climate.Parameter weirdness, float offset) {
		return new Climate.ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
	}

	public static long quantizeCoord(float coord) {
		return (long) (coord * 10000.0F);
	}

	public static float unquantizeCoord(long coord) {
		return (float) coord / 10000.0F;
	}

	public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
	}

	public record Parameter(long min, long max) {
		public static Climate.Parameter span(float min, float max) {
			return new Climate.Parameter(quantizeCoord(min), quantizeCoord(max));
		}

		public long distance(long value) {
			return value > this.max ? value - this.max : Math.max(this.min - value, 0L);
		}
	}

	public record ParameterPoint(Climate.Parameter temperature, Climate.Parameter humidity, Climate.Parameter continentalness, Climate.Parameter erosion,
			Climate.Parameter depth, Climate.Parameter weirdness, long offset) {
		long fitness(Climate.TargetPoint point) {
			long[] d = {this.temperature.distance(point.temperature()), this.humidity.distance(point.humidity()), this.continentalness.distance(point.continentalness()),
					this.erosion.distance(point.erosion()), this.depth.distance(point.depth()), this.weirdness.distance(point.weirdness()), this.offset};
			long sum = 0L;
			for (long v : d)
				sum += v * v;
			return sum;
		}
	}

	/** The values of a multi-noise source; findValue answers the one whose point fits the target best. */
	public static class ParameterList<T> {
		private final List<Pair<Climate.ParameterPoint, T>> values;

		public ParameterList(List<Pair<Climate.ParameterPoint, T>> values) {
			this.values = List.copyOf(values);
		}

		public List<Pair<Climate.ParameterPoint, T>> values() {
			return this.values;
		}

		/**
		 * A linear scan of every entry keeps the earliest on a tie; the game searches a tree
		 * index. An empty list is accepted at construction here and fails only in findValue, where
		 * the game's constructor throws.
		 */
		public T findValue(Climate.TargetPoint target) {
			Pair<Climate.ParameterPoint, T> best = this.values.get(0);
			for (Pair<Climate.ParameterPoint, T> entry : this.values) {
				if (entry.getFirst().fitness(target) < best.getFirst().fitness(target))
					best = entry;
			}
			return best.getSecond();
		}
	}

	/** Samples the climate at a quart position (a stand-in interface: in the game a record of density functions). */
	@FunctionalInterface
	public interface Sampler {
		Climate.TargetPoint sample(int x, int y, int z);
	}
}

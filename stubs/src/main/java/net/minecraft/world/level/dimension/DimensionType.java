// Stand-in for Minecraft 1.21.1: the fixed properties of a dimension (fixed time, sky light, heights) for the three vanilla ones.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

/**
 * Holds only fixed time, sky light, min Y and height, where Minecraft's record has many more
 * components.
 */
public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, int minY, int height) {
	public static final float[] MOON_BRIGHTNESS_PER_PHASE = new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

	public static DimensionType overworld() {
		return new DimensionType(OptionalLong.empty(), true, -64, 384);
	}

	public static DimensionType nether() {
		return new DimensionType(OptionalLong.of(18000L), false, 0, 256);
	}

	public static DimensionType end() {
		return new DimensionType(OptionalLong.of(6000L), false, 0, 256);
	}

	public boolean hasFixedTime() {
		return this.fixedTime.isPresent();
	}

	public float timeOfDay(long dayTime) {
		double d0 = (double) this.fixedTime.orElse(dayTime) / 24000.0D - 0.25D;
		d0 -= Math.floor(d0);
		return (float) (d0 * 2.0D + 0.5D - Math.cos(d0 * Math.PI) / 2.0D) / 3.0F;
	}

	public int moonPhase(long dayTime) {
		return (int) (dayTime / 24000L % 8L + 8L) % 8;
	}
}

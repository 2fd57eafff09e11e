// Stand-in for Minecraft 1.21.1: the fixed properties of a dimension (height, sky light, fixed time).
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, boolean ultraWarm, boolean natural, double coordinateScale,
		boolean bedWorks, boolean respawnAnchorWorks, int minY, int height, int logicalHeight, ResourceLocation effectsLocation, float ambientLight) {
	public static final float[] MOON_BRIGHTNESS_PER_PHASE = new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
	public static final ResourceLocation OVERWORLD_EFFECTS = ResourceLocation.withDefaultNamespace("overworld");
	public static final ResourceLocation NETHER_EFFECTS = ResourceLocation.withDefaultNamespace("the_nether");
	public static final ResourceLocation END_EFFECTS = ResourceLocation.withDefaultNamespace("the_end");

	/** The vanilla overworld type (stand-in constant; the real values come from the dimension_type registry). */
	public static DimensionType overworld() {
		return new DimensionType(OptionalLong.empty(), true, false, false, true, 1.0D, true, false, -64, 384, 384, OVERWORLD_EFFECTS, 0.0F);
	}

	public static DimensionType nether() {
		return new DimensionType(OptionalLong.of(18000L), false, true, true, false, 8.0D, false, true, 0, 256, 128, NETHER_EFFECTS, 0.1F);
	}

	public static DimensionType end() {
		return new DimensionType(OptionalLong.of(6000L), false, false, false, false, 1.0D, false, false, 0, 256, 256, END_EFFECTS, 0.0F);
	}

	public boolean hasFixedTime() {
		return this.fixedTime.isPresent();
	}

	public float timeOfDay(long dayTime) {
		double d0 = frac((double) this.fixedTime.orElse(dayTime) / 24000.0D - 0.25D);
		double d1 = 0.5D - Math.cos(d0 * Math.PI) / 2.0D;
		return (float) (d0 * 2.0D + d1) / 3.0F;
	}

	public int moonPhase(long dayTime) {
		return (int) (dayTime / 24000L % 8L + 8L) % 8;
	}

	private static double frac(double value) {
		return value - Math.floor(value);
	}
}

// Stand-in for Minecraft 1.21.1: time of day and moon phase of a level.
package net.minecraft.world.level;

import net.minecraft.world.level.dimension.DimensionType;

public interface LevelTimeAccess extends LevelReader {
	long dayTime();

	default float getMoonBrightness() {
		return DimensionType.MOON_BRIGHTNESS_PER_PHASE[this.getMoonPhase()];
	}

	default float getTimeOfDay(float partialTick) {
		return this.dimensionType().timeOfDay(this.dayTime());
	}

	default int getMoonPhase() {
		return this.dimensionType().moonPhase(this.dayTime());
	}
}

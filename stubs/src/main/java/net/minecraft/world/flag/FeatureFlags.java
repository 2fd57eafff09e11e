// Stand-in for Minecraft 1.21.1: the feature flag sets (everything counts as vanilla here)
package net.minecraft.world.flag;

public class FeatureFlags {
	public static final FeatureFlagSet DEFAULT_FLAGS = FeatureFlagSet.of("minecraft:vanilla");
}

// Stand-in for Minecraft 1.21.1: a set of enabled feature flags (only the vanilla set exists here)
package net.minecraft.world.flag;

public final class FeatureFlagSet {
	public static FeatureFlagSet of(String... names) {
		return new FeatureFlagSet();
	}
}

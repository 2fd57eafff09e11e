// Stand-in for Minecraft 1.21.1: a set of enabled feature flags (only the vanilla set exists here)
package net.minecraft.world.flag;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FeatureFlagSet {
	private final Set<String> flags;

	private FeatureFlagSet(Set<String> flags) {
		this.flags = Collections.unmodifiableSet(flags);
	}


	public static FeatureFlagSet of(String... names) {
		return new FeatureFlagSet(new HashSet<>(Set.of(names)));
	}




	@Override
	public boolean equals(Object other) {
		return other instanceof FeatureFlagSet set && set.flags.equals(this.flags);
	}

	@Override
	public int hashCode() {
		return this.flags.hashCode();
	}
}

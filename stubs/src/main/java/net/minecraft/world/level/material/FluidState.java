// Stand-in for Minecraft 1.21.1: the state of a fluid.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
	private final Fluid owner;

	public FluidState(Fluid owner) {
		this.owner = owner;
	}

	public Fluid getType() {
		return this.owner;
	}

	public boolean isEmpty() {
		return this.owner == Fluids.EMPTY;
	}

	public boolean is(TagKey<Fluid> tag) {
		return this.owner.builtInRegistryHolder().is(tag);
	}
}

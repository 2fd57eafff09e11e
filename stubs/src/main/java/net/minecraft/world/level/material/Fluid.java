// Stand-in for Minecraft 1.21.1: a fluid type (empty, water, lava), each with one state (nothing flows).
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class Fluid {
	private final FluidState defaultFluidState = new FluidState(this);

	public final FluidState defaultFluidState() {
		return this.defaultFluidState;
	}

	public Holder<Fluid> builtInRegistryHolder() {
		return BuiltInRegistries.FLUID.wrapAsHolder(this);
	}
}

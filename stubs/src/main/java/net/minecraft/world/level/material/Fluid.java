// Stand-in for Minecraft 1.21.1: a fluid type (empty, water, lava) with its states.
package net.minecraft.world.level.material;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class Fluid {
	protected final StateDefinition<Fluid, FluidState> stateDefinition;
	private FluidState defaultFluidState;

	protected Fluid() {
		StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
		this.createFluidStateDefinition(builder);
		this.stateDefinition = builder.create(Fluid::defaultFluidState, FluidState::new);
		this.registerDefaultState(this.stateDefinition.any());
	}

	protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
	}


	protected final void registerDefaultState(FluidState state) {
		this.defaultFluidState = state;
	}

	public final FluidState defaultFluidState() {
		return this.defaultFluidState;
	}



	public Holder<Fluid> builtInRegistryHolder() {
		return BuiltInRegistries.FLUID.wrapAsHolder(this);
	}


	protected boolean isEmpty() {
		return false;
	}

	protected abstract float getExplosionResistance();

	public abstract boolean isSource(FluidState state);

	public abstract int getAmount(FluidState state);



	protected abstract BlockState createLegacyBlock(FluidState state);


	@Override
	public String toString() {
		return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}";
	}
}

// Stand-in for Minecraft 1.21.1: one state of a fluid (source or flowing amount).
package net.minecraft.world.level.material;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {
	public static final int AMOUNT_MAX = 9;
	public static final int AMOUNT_FULL = 8;

	public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) {
		super(owner, values);
	}

	public Fluid getType() {
		return this.owner;
	}

	public int getAmount() {
		return this.getType().getAmount(this);
	}

	public boolean isSource() {
		return this.getType().isSource(this);
	}


	public boolean isEmpty() {
		return this.getType().isEmpty();
	}



	public BlockState createLegacyBlock() {
		return this.getType().createLegacyBlock(this);
	}

	public float getExplosionResistance() {
		return this.getType().getExplosionResistance();
	}

	public boolean is(TagKey<Fluid> tag) {
		return this.getType().builtInRegistryHolder().is(tag);
	}




}

/*
 * Stores an energy amount for the synthesizer block, keeps it within a fixed range, and saves it
 * with the block's data. It marks the block changed on each successful add or take.
 */
package net.obmerix.block.entity;

import net.obmerix.init.ObmeRixModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AbyssSynthesizerBlockEntity extends BlockEntity {
	/**
	 * Upper limit for energy; both additions and loaded values are clamped to it.
	 */
	public static final double MAX_ENERGY = 1000.0;
	private double energy = 0.0;

	public AbyssSynthesizerBlockEntity(BlockPos position, BlockState state) {
		super(ObmeRixModBlockEntities.ABYSS_SYNTHESIZER.get(), position, state);
	}

	public double getEnergy() {
		return energy;
	}

	public void addEnergy(double amount) {
		// Zero and negative amounts are ignored; any other amount raises energy up to the cap, so
		// 950 plus 100 gives 1000.
		if (amount <= 0.0)
			return;
		energy = Math.min(MAX_ENERGY, energy + amount);
		setChanged();
	}

	// Takes the energy only if there is enough of it
	public boolean consumeEnergy(double amount) {
		// A negative amount is refused as well. For example, with 40 stored, asking for 50 returns
		// false and leaves 40.
		if (amount < 0.0 || energy < amount)
			return false;
		energy -= amount;
		setChanged();
		return true;
	}

	@Override
	protected void saveAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.saveAdditional(compound, lookupProvider);
		compound.putDouble("energy", energy);
	}

	@Override
	protected void loadAdditional(CompoundTag compound, HolderLookup.Provider lookupProvider) {
		super.loadAdditional(compound, lookupProvider);
		// Loaded values are clamped to the range 0 to MAX_ENERGY, and a missing key reads as 0.
		energy = Math.min(MAX_ENERGY, Math.max(0.0, compound.getDouble("energy")));
	}
}

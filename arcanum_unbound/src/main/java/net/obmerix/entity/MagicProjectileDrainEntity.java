/*
 * Arrow-based projectile that is drawn as purified mana. It hands each entity it hits, along with
 * its shooter, to DrainProjectileProcedure on the server, and it removes itself as soon as it
 * lands in a block.
 */
package net.obmerix.entity;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.procedures.DrainProjectileProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class MagicProjectileDrainEntity extends AbstractArrow implements ItemSupplier {
	public MagicProjectileDrainEntity(EntityType<? extends MagicProjectileDrainEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public ItemStack getItem() {
		// Builds a new stack on every call, so the caller may change it freely.
		return new ItemStack(ObmeRixModItems.PURIFIED_MANA.get());
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		return new ItemStack(ObmeRixModItems.PURIFIED_MANA.get());
	}

	@Override
	public void onHitEntity(EntityHitResult entityHitResult) {
		super.onHitEntity(entityHitResult);
		// super applies the ordinary arrow hit first. The procedure then runs only on the server,
		// and getOwner is null when the shooter is unknown.
		if (!this.level().isClientSide())
			DrainProjectileProcedure.execute(this.level(), entityHitResult.getEntity(), this.getOwner());
	}

	@Override
	public void tick() {
		super.tick();
		// Discarding on landing means it never stays stuck in a block to be picked up.
		if (this.inGround)
			this.discard();
	}
}

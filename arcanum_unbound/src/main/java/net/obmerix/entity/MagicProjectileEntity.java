/*
 * Arrow-based projectile that is drawn as a mana orb. On the server it passes each entity it
 * strikes, with its shooter, to MagicProjectileWhenMobProcedure, and it vanishes once it hits a
 * block.
 */
package net.obmerix.entity;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.procedures.MagicProjectileWhenMobProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class MagicProjectileEntity extends AbstractArrow implements ItemSupplier {
	public MagicProjectileEntity(EntityType<? extends MagicProjectileEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public ItemStack getItem() {
		// A fresh stack on every call, so callers can alter it without side effects.
		return new ItemStack(ObmeRixModItems.MANA_ORB.get());
	}

	@Override
	protected ItemStack getDefaultPickupItem() {
		return new ItemStack(ObmeRixModItems.MANA_ORB.get());
	}

	@Override
	public void onHitEntity(EntityHitResult entityHitResult) {
		super.onHitEntity(entityHitResult);
		// The arrow's own hit handling runs first. The procedure runs server-side only, and
		// getOwner is null if the shooter is unknown.
		if (!this.level().isClientSide())
			MagicProjectileWhenMobProcedure.execute(this.level(), entityHitResult.getEntity(), this.getOwner());
	}

	@Override
	public void tick() {
		super.tick();
		// Removed on landing, so it never lies in a block as a pickup.
		if (this.inGround)
			this.discard();
	}
}

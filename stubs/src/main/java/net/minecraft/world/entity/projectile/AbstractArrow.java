// Stand-in for Minecraft 1.21.1: arrows and arrow-like projectiles (flight, entity and block hits, base damage)
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	protected boolean inGround;
	private double baseDamage = 2.0;

	protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, Level level) {
		super(entityType, level);
	}

	/** Flies by its motion and hits (on the server) the first entity or block on the way; slows and falls like an arrow. */
	@Override
	public void tick() {
		super.tick();
		if (this.inGround)
			return;
		Vec3 start = this.position(), motion = this.getDeltaMovement();
		HitResult hit = this.level().clip(new ClipContext(start, start.add(motion), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(this.level(), this, start, hit.getLocation(),
				this.getBoundingBox().expandTowards(motion).inflate(1.0), this::canHitEntity);
		if (entityHit != null)
			hit = entityHit;
		if (hit.getType() != HitResult.Type.MISS && !this.level().isClientSide())
			this.onHit(hit);
		if (this.isRemoved() || this.inGround)
			return;
		this.move(MoverType.SELF, this.getDeltaMovement());
		this.setDeltaMovement(this.getDeltaMovement().scale(this.isInWater() ? 0.6 : 0.99).add(0.0, -0.05, 0.0));
	}

	/** Hurts the entity by speed times base damage as an arrow (then is gone), or bounces back if it could not. */
	@Override
	protected void onHitEntity(EntityHitResult result) {
		Entity owner = this.getOwner();
		int damage = (int) Math.ceil(this.getDeltaMovement().length() * this.baseDamage);
		if (result.getEntity().hurt(this.damageSources().arrow(this, owner != null ? owner : this), damage))
			this.discard();
		else
			this.setDeltaMovement(this.getDeltaMovement().scale(-0.1));
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		Vec3 at = result.getLocation();
		this.setPos(at.x, at.y, at.z);
		this.inGround = true;
	}

	protected abstract ItemStack getDefaultPickupItem();

	public void setBaseDamage(double baseDamage) {
		this.baseDamage = baseDamage;
	}
}

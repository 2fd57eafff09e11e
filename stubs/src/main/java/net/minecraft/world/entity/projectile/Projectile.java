// Stand-in for Minecraft 1.21.1: projectiles (owner, shooting, hit handling)
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	@Nullable
	private Entity owner;

	protected Projectile(EntityType<? extends Projectile> entityType, Level level) {
		super(entityType, level);
	}

	public void setOwner(@Nullable Entity owner) {
		this.owner = owner;
	}

	@Nullable
	public Entity getOwner() {
		return this.owner;
	}

	/** Sets the motion to the direction times the velocity (the stand-in has no random spread). */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		this.setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
	}

	protected void onHit(HitResult result) {
		if (result.getType() == HitResult.Type.ENTITY)
			this.onHitEntity((EntityHitResult) result);
		else if (result.getType() == HitResult.Type.BLOCK)
			this.onHitBlock((BlockHitResult) result);
	}

	protected void onHitEntity(EntityHitResult result) {
	}

	protected void onHitBlock(BlockHitResult result) {
	}

	protected boolean canHitEntity(Entity target) {
		// This stub never lets a projectile hit its owner, while the game allows it once the
		// projectile has left the owner.
		return target.isAlive() && target.isPickable() && target != this.owner;
	}
}

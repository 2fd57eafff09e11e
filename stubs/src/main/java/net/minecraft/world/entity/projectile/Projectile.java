// Stand-in for Minecraft 1.21.1: projectiles (owner, shooting, hit handling)
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity implements TraceableEntity {
	@Nullable
	private UUID ownerUUID;
	@Nullable
	private Entity cachedOwner;
	private boolean leftOwner;
	private boolean hasBeenShot;

	protected Projectile(EntityType<? extends Projectile> entityType, Level level) {
		super(entityType, level);
	}

	public void setOwner(@Nullable Entity owner) {
		if (owner != null) {
			this.ownerUUID = owner.getUUID();
			this.cachedOwner = owner;
		} else {
			this.ownerUUID = null;
			this.cachedOwner = null;
		}
	}

	@Nullable
	@Override
	public Entity getOwner() {
		if (this.cachedOwner != null && !this.cachedOwner.isRemoved())
			return this.cachedOwner;
		if (this.ownerUUID != null && this.level() instanceof ServerLevel serverlevel) {
			this.cachedOwner = serverlevel.getEntity(this.ownerUUID);
			return this.cachedOwner;
		}
		return null;
	}





	@Override
	public void tick() {
		if (!this.hasBeenShot)
			this.hasBeenShot = true;
		if (!this.leftOwner)
			this.leftOwner = this.checkLeftOwner();
		super.tick();
	}

	private boolean checkLeftOwner() {
		Entity entity = this.getOwner();
		if (entity != null)
			return !entity.getBoundingBox().inflate(1.0).intersects(this.getBoundingBox());
		return true;
	}

	public Vec3 getMovementToShoot(double x, double y, double z, float velocity, float inaccuracy) {
		double spread = 0.0172275 * (double) inaccuracy;
		return new Vec3(x, y, z).normalize()
				.add(this.triangle(spread), this.triangle(spread), this.triangle(spread))
				.scale((double) velocity);
	}

	private double triangle(double spread) {
		return spread * (this.random.nextDouble() - this.random.nextDouble());
	}

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 vec3 = this.getMovementToShoot(x, y, z, velocity, inaccuracy);
		this.setDeltaMovement(vec3);
		this.hasImpulse = true;
		double d0 = vec3.horizontalDistance();
		this.setYRot((float) (Math.atan2(vec3.x, vec3.z) * 180.0F / (float) Math.PI));
		this.setXRot((float) (Math.atan2(vec3.y, d0) * 180.0F / (float) Math.PI));
		this.yRotO = this.getYRot();
		this.xRotO = this.getXRot();
	}


	protected void onHit(HitResult result) {
		HitResult.Type type = result.getType();
		if (type == HitResult.Type.ENTITY) {
			this.onHitEntity((EntityHitResult) result);
		} else if (type == HitResult.Type.BLOCK) {
			this.onHitBlock((BlockHitResult) result);
		}
	}

	protected void onHitEntity(EntityHitResult result) {
	}

	protected void onHitBlock(BlockHitResult result) {
	}

	protected boolean canHitEntity(Entity target) {
		if (!target.canBeHitByProjectile())
			return false;
		Entity entity = this.getOwner();
		return entity == null || this.leftOwner || !entity.isPassengerOfSameVehicle(target);
	}

	protected void updateRotation() {
		Vec3 vec3 = this.getDeltaMovement();
		double d0 = vec3.horizontalDistance();
		this.setXRot(lerpRotation(this.xRotO, (float) (Math.atan2(vec3.y, d0) * 180.0F / (float) Math.PI)));
		this.setYRot(lerpRotation(this.yRotO, (float) (Math.atan2(vec3.x, vec3.z) * 180.0F / (float) Math.PI)));
	}

	protected static float lerpRotation(float currentRotation, float targetRotation) {
		while (targetRotation - currentRotation < -180.0F)
			currentRotation -= 360.0F;
		while (targetRotation - currentRotation >= 180.0F)
			currentRotation += 360.0F;
		return currentRotation + (targetRotation - currentRotation) * 0.2F;
	}
}

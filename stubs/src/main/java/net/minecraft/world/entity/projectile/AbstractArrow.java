// Stand-in for Minecraft 1.21.1: arrows and arrow-like projectiles (flight, entity hits, base damage, pickup item)
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	private static final double ARROW_BASE_DAMAGE = 2.0;
	protected boolean inGround;
	protected int inGroundTime;
	public Pickup pickup = Pickup.DISALLOWED;
	public int shakeTime;
	private int life;
	private double baseDamage = ARROW_BASE_DAMAGE;
	private boolean critArrow;
	private byte pierceLevel;
	private ItemStack pickupItemStack = this.getDefaultPickupItem();

	protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, Level level) {
		super(entityType, level);
	}







	@Override
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		super.shoot(x, y, z, velocity, inaccuracy);
		this.life = 0;
	}

	/** Flies by its motion, hits the first entity (or block) on the way, then slows and falls like an arrow. */
	@Override
	public void tick() {
		super.tick();
		if (this.shakeTime > 0)
			this.shakeTime--;
		if (this.inGround) {
			this.inGroundTime++;
			if (!this.level().isClientSide())
				this.tickDespawn();
			return;
		}
		this.inGroundTime = 0;
		Vec3 start = this.position();
		Vec3 motion = this.getDeltaMovement();
		Vec3 end = start.add(motion);
		HitResult hit = null;
		if (!this.isNoPhysics()) {
			HitResult blockHit = this.level().clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
			if (blockHit != null && blockHit.getType() != HitResult.Type.MISS) {
				hit = blockHit;
				end = blockHit.getLocation();
			}
		}
		if (!this.isRemoved()) {
			EntityHitResult entityHit = this.findHitEntity(start, end);
			if (entityHit != null)
				hit = entityHit;
		}
		if (hit != null && hit.getType() != HitResult.Type.MISS && !this.isNoPhysics() && !this.level().isClientSide())
			this.onHit(hit);
		if (this.isRemoved() || this.inGround)
			return;
		motion = this.getDeltaMovement();
		this.move(MoverType.SELF, motion);
		this.updateRotation();
		float f = this.isInWater() ? this.getWaterInertia() : 0.99F;
		this.setDeltaMovement(motion.scale((double) f));
		if (!this.isNoGravity() && !this.isNoPhysics())
			this.setDeltaMovement(this.getDeltaMovement().add(0.0, -0.05, 0.0));
	}

	protected void tickDespawn() {
		this.life++;
		if (this.life >= 1200)
			this.discard();
	}

	@Nullable
	protected EntityHitResult findHitEntity(Vec3 startVec, Vec3 endVec) {
		return ProjectileUtil.getEntityHitResult(this.level(), this, startVec, endVec,
				this.getBoundingBox().expandTowards(this.getDeltaMovement()).inflate(1.0), this::canHitEntity);
	}

	@Override
	protected boolean canHitEntity(Entity target) {
		return super.canHitEntity(target);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		Entity entity = result.getEntity();
		float f = (float) this.getDeltaMovement().length();
		double d0 = this.baseDamage;
		Entity owner = this.getOwner();
		DamageSource damagesource = this.damageSources().arrow(this, owner != null ? owner : this);
		int i = (int) Math.ceil(Math.max(0.0, Math.min(2.147483647E9, (double) f * d0)));
		if (this.isCritArrow()) {
			long j = (long) this.random.nextInt(i / 2 + 2);
			i = (int) Math.min(j + (long) i, 2147483647L);
		}
		if (owner instanceof LivingEntity livingOwner)
			livingOwner.setLastHurtMob(entity);
		int k = entity.getRemainingFireTicks();
		if (this.isOnFire())
			entity.igniteForSeconds(5.0F);
		if (entity.hurt(damagesource, (float) i)) {
			if (entity instanceof LivingEntity living)
				this.doPostHurtEffects(living);
			if (this.pierceLevel <= 0)
				this.discard();
		} else {
			entity.setRemainingFireTicks(k);
			this.setDeltaMovement(this.getDeltaMovement().scale(-0.1));
			this.setYRot(this.getYRot() + 180.0F);
			this.yRotO += 180.0F;
			if (!this.level().isClientSide() && this.getDeltaMovement().lengthSqr() < 1.0E-7) {
				this.discard();
			}
		}
	}

	@Override
	protected void onHitBlock(BlockHitResult result) {
		super.onHitBlock(result);
		Vec3 vec3 = result.getLocation().subtract(this.getX(), this.getY(), this.getZ());
		this.setDeltaMovement(vec3);
		Vec3 vec31 = vec3.normalize().scale(0.05F);
		this.setPosRaw(this.getX() + vec3.x - vec31.x, this.getY() + vec3.y - vec31.y, this.getZ() + vec3.z - vec31.z);
		this.setPos(this.getX(), this.getY(), this.getZ());
		this.inGround = true;
		this.shakeTime = 7;
		this.setCritArrow(false);
		this.setPierceLevel((byte) 0);
	}

	protected void doPostHurtEffects(LivingEntity target) {
	}



	@Override
	public void setOwner(@Nullable Entity entity) {
		super.setOwner(entity);
		if (entity instanceof Player player && this.pickup == Pickup.DISALLOWED)
			this.pickup = player.hasInfiniteMaterials() ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
	}


	protected abstract ItemStack getDefaultPickupItem();




	public void setBaseDamage(double baseDamage) {
		this.baseDamage = baseDamage;
	}


	public void setCritArrow(boolean critArrow) {
		this.critArrow = critArrow;
	}

	public boolean isCritArrow() {
		return this.critArrow;
	}

	public void setPierceLevel(byte pierceLevel) {
		this.pierceLevel = pierceLevel;
	}


	protected float getWaterInertia() {
		return 0.6F;
	}


	public boolean isNoPhysics() {
		return this.noPhysics;
	}



	public enum Pickup {
		DISALLOWED,
		ALLOWED,
		CREATIVE_ONLY;

		public static Pickup byOrdinal(int ordinal) {
			if (ordinal < 0 || ordinal >= values().length)
				ordinal = 0;
			return values()[ordinal];
		}
	}
}

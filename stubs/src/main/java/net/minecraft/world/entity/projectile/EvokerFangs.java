// Stand-in for Minecraft 1.21.1: evoker fangs (after the warm-up they bite the living entities they stand in, 6 damage)
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity implements TraceableEntity {
	public static final int ATTACK_DURATION = 20;
	public static final int LIFE_OFFSET = 2;
	public static final int ATTACK_TRIGGER_TICKS = 14;
	private int warmupDelayTicks;
	private boolean sentSpikeEvent;
	private int lifeTicks = 22;
	private boolean clientSideAttackStarted;
	@Nullable
	private LivingEntity owner;
	@Nullable
	private UUID ownerUUID;

	public EvokerFangs(EntityType<? extends EvokerFangs> entityType, Level level) {
		super(entityType, level);
	}

	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		this(EntityType.EVOKER_FANGS, level);
		this.warmupDelayTicks = warmupDelay;
		this.setOwner(owner);
		this.setYRot(yRot * (180.0F / (float) Math.PI));
		this.setPos(x, y, z);
	}

	public void setOwner(@Nullable LivingEntity owner) {
		this.owner = owner;
		this.ownerUUID = owner == null ? null : owner.getUUID();
	}

	@Nullable
	@Override
	public LivingEntity getOwner() {
		if (this.owner == null && this.ownerUUID != null && this.level() instanceof ServerLevel serverLevel) {
			Entity entity = serverLevel.getEntity(this.ownerUUID);
			if (entity instanceof LivingEntity living)
				this.owner = living;
		}
		return this.owner;
	}



	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide()) {
			if (this.clientSideAttackStarted)
				this.lifeTicks--;
		} else if (--this.warmupDelayTicks < 0) {
			if (this.warmupDelayTicks == -8) {
				for (LivingEntity livingentity : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(0.2, 0.0, 0.2)))
					this.dealDamageTo(livingentity);
			}
			if (!this.sentSpikeEvent)
				this.sentSpikeEvent = true;
			if (--this.lifeTicks < 0)
				this.discard();
		}
	}

	private void dealDamageTo(LivingEntity target) {
		LivingEntity livingentity = this.getOwner();
		if (target.isAlive() && !target.isInvulnerable() && target != livingentity) {
			if (livingentity == null) {
				target.hurt(this.damageSources().magic(), 6.0F);
			} else {
				if (livingentity.isAlliedTo(target))
					return;
				target.hurt(this.damageSources().indirectMagic(this, livingentity), 6.0F);
			}
		}
	}

}

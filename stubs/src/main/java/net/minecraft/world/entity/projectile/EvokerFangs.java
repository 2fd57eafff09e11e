// Stand-in for Minecraft 1.21.1: evoker fangs (after the warm-up they bite the living entities they stand in, 6 damage)
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
	private int warmupDelayTicks;
	private int lifeTicks = 22;
	@Nullable
	private LivingEntity owner;

	public EvokerFangs(EntityType<? extends EvokerFangs> entityType, Level level) {
		super(entityType, level);
	}

	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		this(EntityType.EVOKER_FANGS, level);
		this.warmupDelayTicks = warmupDelay;
		this.owner = owner;
		this.setYRot(yRot * (180.0F / (float) Math.PI));
		this.setPos(x, y, z);
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide() || --this.warmupDelayTicks >= 0)
			return;
		// Unlike Minecraft, invulnerable targets and the owner's allies are still bitten here, and
		// no bite event is sent to clients.
		if (this.warmupDelayTicks == -8)
			for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(0.2, 0.0, 0.2)))
				if (target.isAlive() && target != this.owner)
					target.hurt(this.owner == null ? this.damageSources().magic() : this.damageSources().indirectMagic(this, this.owner), 6.0F);
		if (--this.lifeTicks < 0)
			this.discard();
	}
}

// Stand-in for Minecraft 1.21.1: lightning (on its first tick it strikes the entities around it: fire and 5 damage)
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
	public LightningBolt(EntityType<? extends LightningBolt> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	public void tick() {
		super.tick();
		if (this.tickCount == 1 && !this.level().isClientSide())
			for (Entity entity : this.level().getEntities(this, this.getBoundingBox().inflate(3.0).expandTowards(0.0, 6.0, 0.0), Entity::isAlive)) {
				entity.igniteForSeconds(8.0F);
				entity.hurt(this.damageSources().lightningBolt(), 5.0F);
			}
		if (this.tickCount > 2)
			this.discard();
	}
}

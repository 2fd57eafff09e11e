// Stand-in for Minecraft 1.21.1: lightning (on its first ticks it strikes the entities around it: fire and 5 damage)
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
	private int life;
	public long seed;
	private int flashes;
	private boolean visualOnly;
	private final Set<Entity> hitEntities = new HashSet<>();

	public LightningBolt(EntityType<? extends LightningBolt> entityType, Level level) {
		super(entityType, level);
		this.life = 2;
		this.seed = this.random.nextLong();
		this.flashes = this.random.nextInt(3) + 1;
	}







	@Override
	public void tick() {
		super.tick();
		this.life--;
		if (this.life < 0) {
			if (this.flashes == 0) {
				this.discard();
			} else if (this.life < -this.random.nextInt(10)) {
				this.flashes--;
				this.life = 1;
				this.seed = this.random.nextLong();
			}
		}
		if (this.life >= 0 && !this.visualOnly && this.level() instanceof ServerLevel serverLevel) {
			List<Entity> list = this.level().getEntities(this,
					new AABB(this.getX() - 3.0, this.getY() - 3.0, this.getZ() - 3.0, this.getX() + 3.0, this.getY() + 6.0 + 3.0, this.getZ() + 3.0),
					Entity::isAlive);
			for (Entity entity : list) {
				if (this.hitEntities.add(entity))
					entity.thunderHit(serverLevel, this);
			}
		}
	}




}

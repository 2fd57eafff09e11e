// Stand-in for Minecraft 1.21.1: an explosion: hurts and pushes the entities in range by their distance (no rays, no blocks broken).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
	private final Level level;
	@Nullable
	private final Entity source;
	private final Vec3 center;
	private final float radius;
	private final DamageSource damageSource;

	public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction blockInteraction) {
		this.level = level;
		this.source = source;
		this.center = new Vec3(x, y, z);
		this.radius = radius;
		Entity owner = source instanceof Projectile projectile ? projectile.getOwner() : source;
		this.damageSource = level.damageSources().explosion(source, owner instanceof LivingEntity ? owner : null);
	}

	/** Vanilla's damage and push for an unobstructed entity within twice the radius: the nearer, the more. */
	public void explode() {
		double diameter = this.radius * 2.0D;
		for (Entity entity : this.level.getEntities(this.source, new AABB(this.center, this.center).inflate(diameter + 1.0D))) {
			double impact = 1.0D - Math.sqrt(entity.distanceToSqr(this.center)) / diameter;
			if (impact < 0.0D)
				continue;
			entity.hurt(this.damageSource, (float) ((impact * impact + impact) / 2.0D * 7.0D * diameter + 1.0D));
			Vec3 push = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ()).subtract(this.center).normalize().scale(impact);
			entity.setDeltaMovement(entity.getDeltaMovement().add(push));
		}
	}

	public enum BlockInteraction {
		KEEP,
		DESTROY,
		DESTROY_WITH_DECAY,
		TRIGGER_BLOCK
	}
}

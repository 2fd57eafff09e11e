/*
 * Handles a drain projectile striking an entity. The caster's echo count and fracture and decay
 * modifiers, read from SigilCastingHelper, set the magic damage and the mana drained from the
 * target. Part of the drained mana is refunded to the caster, and decay adds wither and slowness.
 * With echoes, the caster also fires a fan of extra drain projectiles, gated by a ready tick
 * stored in the caster's persistent data.
 */
package net.obmerix.procedures;

import net.obmerix.entity.MagicProjectileDrainEntity;
import net.obmerix.init.ObmeRixModEntities;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class DrainProjectileProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		int echo = SigilCastingHelper.getEchoCount(sourceentity);
		boolean hasFracture = SigilCastingHelper.hasModifier(sourceentity, "fracture");
		boolean hasDecay = SigilCastingHelper.hasModifier(sourceentity, "decay");
		// Allows at most one echo volley per caster every 6 game ticks. A failed check leaves the
		// stored tick unchanged.
		if (echo > 0 && canTriggerEcho(sourceentity, "auDrainEchoReadyTick", 6L)) {
			spawnDrainProjectiles(sourceentity, echo, 0.82F);
		}
		// Fracture trades drain for damage: echo 2 gives 1.8 + 0.5 = 2.3, while without fracture
		// the hit is a flat 0.9.
		float hitDamage = hasFracture ? (1.8F + echo * 0.25F) : 0.9F;
		entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC)), hitDamage);
		// Echo 2 requests 36 mana with fracture or 50 without. Only the amount actually taken is
		// refunded, at 85% or 105%.
		double drained = SigilCastingHelper.drainMana(entity, hasFracture ? (24.0 + echo * 6.0) : (34.0 + echo * 8.0));
		if (drained > 0.0) {
			SigilCastingHelper.restoreMana(sourceentity, drained * (hasFracture ? 0.85 : 1.05));
		}
		if (hasDecay && entity instanceof LivingEntity living && !living.level().isClientSide()) {
			living.addEffect(new MobEffectInstance(MobEffects.WITHER, 75 + echo * 14, 0, false, false));
			living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 45, 1, false, false));
		}
	}

	private static void spawnDrainProjectiles(Entity sourceentity, int count, float speed) {
		Level projectileLevel = sourceentity.level();
		if (projectileLevel.isClientSide())
			return;
		Vec3 look = sourceentity.getLookAngle();
		for (int i = 0; i < count; i++) {
			// fan the projectiles out symmetrically around the look direction
			double spread = (i - ((count - 1) / 2.0)) * 6.0;
			Vec3 direction = rotateYaw(look, spread);
			Projectile projectile = createDrainProjectile(projectileLevel, sourceentity, 0.9F);
			projectile.setPos(sourceentity.getX(), sourceentity.getEyeY() - 0.1, sourceentity.getZ());
			// Each later projectile is 0.02 faster, so a fan of 3 at speed 0.82 leaves at 0.82,
			// 0.84 and 0.86.
			projectile.shoot(direction.x, direction.y, direction.z, speed + i * 0.02F, 0.05F);
			projectileLevel.addFreshEntity(projectile);
		}
	}

	private static Projectile createDrainProjectile(Level level, Entity sourceentity, float damage) {
		return new Object() {
			public Projectile getArrow(Level projectileLevel, Entity shooter, float damage, int knockback) {
				AbstractArrow entityToSpawn = new MagicProjectileDrainEntity(ObmeRixModEntities.MAGIC_PROJECTILE_DRAIN.get(), projectileLevel);
				entityToSpawn.setOwner(shooter);
				entityToSpawn.setBaseDamage(damage);
				entityToSpawn.setSilent(true);
				return entityToSpawn;
			}
		}.getArrow(level, sourceentity, damage, 0);
	}

	/**
	 * A missing key reads as 0, so the first call succeeds. After a success, calls are refused
	 * until game time reaches now plus cooldownTicks.
	 */
	private static boolean canTriggerEcho(Entity sourceentity, String key, long cooldownTicks) {
		long now = sourceentity.level().getGameTime();
		long readyAt = sourceentity.getPersistentData().getLong(key);
		if (now < readyAt)
			return false;
		sourceentity.getPersistentData().putLong(key, now + cooldownTicks);
		return true;
	}

	/**
	 * Rotates around the vertical axis, keeps y, then normalizes: rotating (0, 0, 1) by 90 degrees
	 * yields (-1, 0, 0).
	 */
	private static Vec3 rotateYaw(Vec3 vector, double yawDegrees) {
		double radians = Math.toRadians(yawDegrees);
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		return new Vec3(vector.x * cos - vector.z * sin, vector.y, vector.x * sin + vector.z * cos).normalize();
	}
}

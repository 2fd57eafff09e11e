/*
 * Fires magic projectiles from the entity's eyes according to its sigil form, with damage scaled
 * by cast power from SigilCastingHelper. The burst form fires one MagicProjectileEntity with 5
 * times power as base damage. The drain form fires one slower MagicProjectileDrainEntity with 0.9
 * times power. The weave form fires both at 92% of those damages, and any other form fires
 * nothing.
 */
package net.obmerix.procedures;

import net.obmerix.entity.MagicProjectileDrainEntity;
import net.obmerix.entity.MagicProjectileEntity;
import net.obmerix.init.ObmeRixModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class SigilRuinProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		Level projectileLevel = entity.level();
		// Projectiles are spawned only on the server; a client call returns before reading the
		// cast state.
		if (projectileLevel.isClientSide())
			return;

		double castPower = SigilCastingHelper.getCastPower(entity);

		if (SigilCastingHelper.isForm(entity, "burst")) {
			fire(projectileLevel, entity, new MagicProjectileEntity(ObmeRixModEntities.MAGIC_PROJECTILE.get(), projectileLevel), 5.0 * castPower, 1.0F);
		} else if (SigilCastingHelper.isForm(entity, "drain")) {
			fire(projectileLevel, entity, new MagicProjectileDrainEntity(ObmeRixModEntities.MAGIC_PROJECTILE_DRAIN.get(), projectileLevel), 0.9 * castPower, 0.82F);
		} else if (SigilCastingHelper.isForm(entity, "weave")) {
			// Example: at power 2, weave gives base damages of 5 × 2 × 0.92 = 9.2 and 0.9 × 2 ×
			// 0.92 = 1.656.
			fire(projectileLevel, entity, new MagicProjectileEntity(ObmeRixModEntities.MAGIC_PROJECTILE.get(), projectileLevel), 5.0 * castPower * 0.92, 1.0F);
			fire(projectileLevel, entity, new MagicProjectileDrainEntity(ObmeRixModEntities.MAGIC_PROJECTILE_DRAIN.get(), projectileLevel), 0.9 * castPower * 0.92, 0.82F);
		}
	}

	// Shot from the caster's eyes along its look, like the echo projectiles of the hit procedures.
	private static void fire(Level projectileLevel, Entity shooter, AbstractArrow projectile, double damage, float speed) {
		projectile.setOwner(shooter);
		projectile.setBaseDamage(damage);
		projectile.setSilent(true);
		// Starts 0.1 below eye height at the shooter's x and z. shoot() takes its direction from
		// the look vector with zero inaccuracy.
		projectile.setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
		projectile.shoot(shooter.getLookAngle().x, shooter.getLookAngle().y, shooter.getLookAngle().z, speed, 0);
		projectileLevel.addFreshEntity(projectile);
	}
}

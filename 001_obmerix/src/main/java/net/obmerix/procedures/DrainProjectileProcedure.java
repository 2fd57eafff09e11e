/*
 * Applies the on-hit effects of a drain projectile, reading modifier slots from sourceentity and
 * mana from both entities through the player-variables capability. Three checks run in order. An
 * "echo" modifier in any of the three slots fires a drain projectile from sourceentity, a
 * "fracture" modifier deals 1 magic damage to entity, and then mana moves from entity to
 * sourceentity. Reads fall back to a fresh PlayerVariables when the capability is absent, while
 * writes go through ifPresent and are skipped in that case, each followed by a sync of that
 * entity's variables.
 */
package net.obmerix.procedures;

import net.obmerix.entity.MagicProjectileDrainEntity;
import net.obmerix.init.ObmeRixModEntities;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class DrainProjectileProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// The three slots are joined with OR, so "echo" in more than one slot still spawns only
		// one projectile.
		if (((sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1).equals("echo")
				|| ((sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2).equals("echo")
				|| ((sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3).equals("echo")) {
			Entity _shootFrom = sourceentity;
			Level projectileLevel = _shootFrom.level();
			// The projectile is added only on the server side; on a client level nothing is
			// spawned.
			if (!projectileLevel.isClientSide()) {
				// The anonymous object only builds the arrow: a drain projectile with base damage
				// 1, knockback 1 and no sound.
				Projectile _entityToSpawn = new Object() {
					public Projectile getArrow(Level level, float damage, int knockback) {
						AbstractArrow entityToSpawn = new MagicProjectileDrainEntity((EntityType) ObmeRixModEntities.MAGIC_PROJECTILE_DRAIN.get(),
								level);
						entityToSpawn.setBaseDamage(damage);
						entityToSpawn.setKnockback(knockback);
						entityToSpawn.setSilent(true);
						return entityToSpawn;
					}
				}.getArrow(projectileLevel, 1, 1);
				// It starts 0.1 below eye height and flies along the look vector at speed 1 with
				// zero spread.
				_entityToSpawn.setPos(_shootFrom.getX(), _shootFrom.getEyeY() - 0.1, _shootFrom.getZ());
				_entityToSpawn.shoot(_shootFrom.getLookAngle().x, _shootFrom.getLookAngle().y, _shootFrom.getLookAngle().z, 1,
						0);
				projectileLevel.addFreshEntity(_entityToSpawn);
			}
		}
		if (((sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1).equals("fracture")
				|| ((sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2).equals("fracture")
				|| ((sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3).equals("fracture")) {
			entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC)), 1);
		}
		// The transfer runs only if entity holds at least 35 mana, so subtracting 35 below cannot
		// push it under zero.
		if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana >= 35) {
			// sourceentity gains 35 only when that keeps it under its maximum. With a maximum of
			// 100, 60 mana becomes 95, but 70 mana gains nothing while entity still loses 35.
			if (((sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana) < ((sourceentity
							.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana - 35)) {
				double _setval = (sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana + 35;
				sourceentity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_mana = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
			{
				double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana - 35;
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_mana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}

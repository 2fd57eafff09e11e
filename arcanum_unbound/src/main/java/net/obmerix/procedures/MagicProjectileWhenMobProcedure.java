/*
 * Applies sigil effects read from the capability of entity, acting on sourceentity. With the burst
 * form, an echo modifier in any of the three slots fires a magic projectile from sourceentity, and
 * a fracture modifier in any slot deals 1 magic damage to sourceentity. Both modifiers can apply
 * together. With the drain form, a player entity only receives a chat message. Any other form does
 * nothing, and a null argument ends the call at once.
 */
package net.obmerix.procedures;

import net.obmerix.entity.MagicProjectileEntity;
import net.obmerix.init.ObmeRixModEntities;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class MagicProjectileWhenMobProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if ((ObmeRixModVariables.getCapability(entity)
				.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_form.equals("burst")) {
			if ((ObmeRixModVariables.getCapability(entity)
					.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1.equals("echo")
					|| (ObmeRixModVariables.getCapability(entity)
							.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2.equals("echo")
					|| (ObmeRixModVariables.getCapability(entity)
							.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3.equals("echo")) {
				// The projectile is spawned only on the server, where entities are created; the
				// client gets it from the server.
				Entity shootFrom = sourceentity;
				Level projectileLevel = shootFrom.level();
				if (!projectileLevel.isClientSide()) {
					// Builds the projectile with base damage 5 and sets it silent.
					Projectile _entityToSpawn = new Object() {
						public Projectile getArrow(Level level, float damage, int knockback) {
							AbstractArrow entityToSpawn = new MagicProjectileEntity(
									ObmeRixModEntities.MAGIC_PROJECTILE
											.get(),
									level);
							entityToSpawn.setBaseDamage(damage);
							entityToSpawn.setSilent(true);
							return entityToSpawn;
						}
					}.getArrow(projectileLevel, 5, 1);
					// Starts 0.1 below eye height and flies along the look vector at speed 1 with
					// zero inaccuracy.
					_entityToSpawn.setPos(shootFrom.getX(), shootFrom.getEyeY() - 0.1, shootFrom.getZ());
					_entityToSpawn.shoot(shootFrom.getLookAngle().x, shootFrom.getLookAngle().y,
							shootFrom.getLookAngle().z, 1, 0);
					projectileLevel.addFreshEntity(_entityToSpawn);
				}
			}
			if ((ObmeRixModVariables.getCapability(entity)
					.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod1.equals("fracture")
					|| (ObmeRixModVariables.getCapability(entity)
							.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod2.equals("fracture")
					|| (ObmeRixModVariables.getCapability(entity)
							.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_mod3.equals("fracture")) {
				// The magic damage type is resolved from the world's registry, which throws if it
				// is missing.
				sourceentity.hurt(new DamageSource(
						world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC)), 1);
			}
		}
		if ((ObmeRixModVariables.getCapability(entity)
				.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_form.equals("drain")) {
			// The message goes only to a server-side player, and false puts it in chat rather than
			// the action bar.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("drain - has no effect, WIP"), false);
		}
	}
}

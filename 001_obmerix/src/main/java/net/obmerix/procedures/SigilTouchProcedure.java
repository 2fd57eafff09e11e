/*
 * Carries out the touch sigil at a point, choosing its effect by the sigil_form stored in the
 * caster's player-variables capability. With form "drain" it pulls mana from nearby entities into
 * entity. With form "burst" it sets off an explosion at the point while shielding a player caster
 * from it. After either branch, or neither, it always passes the same arguments to
 * TouchProcedureModifProcedure for the modifier effects.
 */
package net.obmerix.procedures;

import java.util.Comparator;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SigilTouchProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean bolin = false;
		if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_form.equals("drain")) {
			// Searches a 5-block cube centred on the point (a zero-size box grown by 2.5 on each
			// side), nearest entities first; the order matters because the caster's mana changes
			// as the loop runs.
			for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).inflate(2.5), e -> true)
					.stream().sorted(new Object() {
						Comparator<Entity> compareDistOf(double _x, double _y, double _z) {
							return Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(new Vec3(_x, _y, _z)));
						}
					}.compareDistOf(x, y, z)).toList()) {
				// Skips the caster itself and any entity with no mana left to take.
				if (entityiterator == entity || (entityiterator.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana <= 0)
					continue;
				// The maximum is checked before adding 40, so a caster at 90 of 100 ends at 130;
				// one already above its maximum gains nothing.
				if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana <= (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana) {
					{
						double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana + 40;
						entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.player_mana = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
				{
					// Each drained entity loses 35 whether or not the caster gained, floored at
					// zero, so 20 mana becomes 0.
					double _setval = Math.max(0, (entityiterator.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana - 35);
					entityiterator.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.player_mana = _setval;
						capability.syncPlayerVariables(entityiterator);
					});
				}
			}
		}
		if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_form.equals("burst")) {
			// A player caster is made invulnerable only around the explosion call and then set
			// back to its earlier state, so an already invulnerable player stays so; non-player
			// entities get no protection.
			boolean wasInvulnerable = entity instanceof Player _was && _was.getAbilities().invulnerable;
			{
				bolin = true;
				if (entity instanceof Player _player) {
					_player.getAbilities().invulnerable = (bolin);
					_player.onUpdateAbilities();
				}
			}
			if (world instanceof Level _level && !_level.isClientSide())
				_level.explode(null, x, y, z, 2, Level.ExplosionInteraction.MOB);
			{
				bolin = wasInvulnerable;
				if (entity instanceof Player _player) {
					_player.getAbilities().invulnerable = (bolin);
					_player.onUpdateAbilities();
				}
			}
		}
		TouchProcedureModifProcedure.execute(world, x, y, z, entity);
	}
}

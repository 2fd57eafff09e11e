/*
 * Runs a countdown on an entity that has positive maximum mana and applies a mana penalty each
 * time it reaches zero. The timer lives in the entity's persistent data under "AUTimer". On expiry
 * it lowers current mana, then maximum mana, then caps current mana at the new maximum. Each
 * change is written through the capability and synced to the entity. Entities with zero or
 * negative maximum mana leave the timer untouched.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class MagiCancerTimeProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (0 < (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana) {
			// Starting from 0, the first call sets 360 and the next 360 calls count down, so the
			// penalty fires on call 361 and then every 361 calls.
			if (entity.getPersistentData().getDouble("AUTimer") == 0) {
				entity.getPersistentData().putDouble("AUTimer", 360);
			} else {
				entity.getPersistentData().putDouble("AUTimer", (entity.getPersistentData().getDouble("AUTimer") - 1));
			}
			if (entity.getPersistentData().getDouble("AUTimer") == 0) {
				{
					// Current mana drops by mana_regen plus a roll from 1 to 10.
					double _setval = ((entity
							.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana
							- ((entity
									.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new ObmeRixModVariables.PlayerVariables())).mana_regen
									+ Mth.nextInt(RandomSource.create(), 1, 10)));
					entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.player_mana = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				{
					// Maximum mana then drops by a roll from 10 to 50.
					double _setval = ((entity
							.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana
							- Mth.nextInt(RandomSource.create(), 10, 50));
					entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.player_maxmana = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				// For example, mana 200 with regen 5 and roll 3 becomes 192; a maximum of 200 with
				// roll 20 becomes 180, so mana is capped to 180.
				if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana < (entity
								.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana) {
					{
						double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY,
								null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana;
						entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.player_mana = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				}
			}
		}
	}
}

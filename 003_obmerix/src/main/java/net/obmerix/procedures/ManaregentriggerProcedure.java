/*
 * Regenerates a player's mana on a countdown kept in the entity's persistent data under AUTimer.
 * Forge calls onPlayerTick on both phases of each player tick; only END forwards to execute, so
 * the step runs once per tick. While mana is below the maximum, a zero timer is reloaded to 200,
 * otherwise it is decremented. When it reaches zero, mana gains mana_maxregen, capped at
 * player_maxmana, and the change is synced.
 */
package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ManaregentriggerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Entry point for callers without an event; it passes null, and the private overload never
	 * reads the event.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		double regenijka = 0;
		// When mana is at or above the maximum, the timer is left as it is, so it resumes from
		// that value once mana drops again.
		if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana < (entity
				.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana) {
			// Countdown of 200 ticks between regeneration steps
			if (entity.getPersistentData().getDouble("AUTimer") == 0) {
				entity.getPersistentData().putDouble("AUTimer", 200);
			} else {
				entity.getPersistentData().putDouble("AUTimer", (entity.getPersistentData().getDouble("AUTimer") - 1));
			}
			// Trace: a timer at 0 becomes 200 and this check fails. The next 200 ticks count it
			// down, regen fires on the tick it hits 0, and the following tick reloads it to 200.
			if (entity.getPersistentData().getDouble("AUTimer") == 0) {
				// Example: mana 95, max 100 and regen 10 give min(100, 105) = 100, so mana never
				// passes the cap.
				double _setval = Math.min((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana,
						(entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana
						+ (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).mana_maxregen);
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_mana = _setval;
					// Syncing right after the write keeps the client-side copy of the variables in
					// step with the server value.
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}

/*
 * On player login, gives a player whose maximum mana is exactly 100 a random maximum from 0 to
 * 1000 and fills current mana to it. Players with any other maximum are left unchanged, so the
 * reroll happens only while the value is still 100. The public execute lets other code run the
 * same check without an event.
 */
package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class GeneratemanapoolProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		double HasRand = 0;
		HasRand = 0;
		if (HasRand == 0) {
			// Reads the default PlayerVariables when the capability is absent; in that case the
			// writes below do nothing.
			if (100 == (ObmeRixModVariables.getCapability(entity)
					.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana) {
				{
					// Both bounds are inclusive.
					double _setval = Mth.nextInt(RandomSource.create(), 0, 1000);
					ObmeRixModVariables.getCapability(entity)
							.ifPresent(capability -> {
								capability.player_maxmana = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				{
					// Reads maximum mana back after it has been written, so current mana copies
					// the newly rolled value.
					double _setval = (ObmeRixModVariables.getCapability(entity)
							.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana;
					ObmeRixModVariables.getCapability(entity)
							.ifPresent(capability -> {
								capability.player_mana = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
			}
			HasRand = 1;
		}
	}
}

package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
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
			if (100 == (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana) {
				{
					double _setval = Mth.m_216271_(RandomSource.m_216327_(), 0, 1000);
					entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.player_maxmana = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				{
					double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana;
					entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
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

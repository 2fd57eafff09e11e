/*
 * Runs after each player tick to apply abyssal corruption tiers. It reads the clamped corruption
 * from AbyssCorruptionHelper, writes it to the player capability and syncs it when the two differ,
 * then calls the procedure for the band the value falls in. Every 200 ticks it lowers corruption
 * by 0.4 unless a domain or idol timer is still running.
 */
package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class AbyssCorruptBaseProcedureProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double corruptionLevel = AbyssCorruptionHelper.getCorruption(entity);
		// Writing only when the clamped reading differs from the capability value avoids a sync
		// call on every tick.
		if (corruptionLevel != (ObmeRixModVariables.getCapability(entity).orElse(new ObmeRixModVariables.PlayerVariables())).AbyssalCorruption) {
			double _setval = corruptionLevel;
			ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
				capability.AbyssalCorruption = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The bands are 10 to 40, 40 to 70, 70 to 100, 100 to 200 and 200 or more. Below 10, no
		// tier procedure runs.
		if (corruptionLevel >= 10 && corruptionLevel < 40) {
			Before40Procedure.execute(world, x, y, z, entity);
		}
		// The infection flag is set inside 40 to 70 and cleared below 40. At 70 or above it keeps
		// its last value.
		if (corruptionLevel >= 40 && corruptionLevel < 70) {
			Before70Procedure.execute(entity);
			entity.getPersistentData().putBoolean("infection", true);
		} else if (corruptionLevel < 40) {
			entity.getPersistentData().putBoolean("infection", false);
		}
		if (corruptionLevel >= 70 && corruptionLevel < 100) {
			Before100Procedure.execute(world, x, y, z, entity);
		}
		if (corruptionLevel >= 100 && corruptionLevel < 200) {
			Befor200Procedure.execute(world, x, y, z, entity);
		}
		if (corruptionLevel >= 200) {
			After200Procedure.execute(world, x, y, z, entity);
		}
		// Negative amounts are not scaled by the gain multiplier. From 10, it takes 25 steps of
		// 0.4, which is 5000 ticks, to reach 0 while both timers are idle.
		if (entity.tickCount % 200 == 0) {
			if (entity.getPersistentData().getDouble("Domaintimer") <= 0 && entity.getPersistentData().getDouble("Idoltimer") <= 0)
				AbyssCorruptionHelper.addCorruption(entity, -0.4);
		}
	}
}

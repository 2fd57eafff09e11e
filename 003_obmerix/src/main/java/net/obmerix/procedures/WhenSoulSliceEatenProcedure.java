/*
 * Handles a player eating a soul slice by comparing the eater's UUID string with the
 * HostPlayerName world variable. Either way the eater's max mana grows by the HostPlayerMana world
 * value. An eater who does not match is also linked to the stored host value and recorded as
 * InfestedPlayerName at once. A delayed task then rolls one of three link outcomes into SlinkType
 * and tells the player which one.
 */
package net.obmerix.procedures;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class WhenSoulSliceEatenProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The first branch runs only when the stored value equals the eater's UUID string exactly.
		if (entity.getStringUUID().equals(ObmeRixModVariables.WorldVariables.get(world).HostPlayerName)) {
			{
				final double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana
						+ (ObmeRixModVariables.WorldVariables.get(world).HostPlayerMana);
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_maxmana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You return your part"), false);
		} else {
			{
				// Same max-mana gain as the matching branch: 20 max mana plus a stored
				// HostPlayerMana of 10 gives 30.
				final double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana
						+ (ObmeRixModVariables.WorldVariables.get(world).HostPlayerMana);
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_maxmana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You eat someones soul slice, now your destiny bonded with him"), false);
			{
				// The eater's soul_link_p2 takes the same host value that was compared above.
				String _setval = ObmeRixModVariables.WorldVariables.get(world).HostPlayerName;
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.soul_link_p2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The roll is queued with a delay of 50 while the InfestedPlayerName update below runs
			// at once, so for that span InfestedPlayerName is already set but SlinkType still
			// holds its earlier value.
			ObmeRixMod.queueServerWork(50, () -> {
				// Mth.nextInt includes both bounds, so SlinkType is 0, 1 or 2 with equal chance;
				// it is synced before the message is chosen from it.
				ObmeRixModVariables.WorldVariables.get(world).SlinkType = Mth.nextInt(RandomSource.create(), 0, 2);
				ObmeRixModVariables.WorldVariables.get(world).syncData(world);
				if (ObmeRixModVariables.WorldVariables.get(world).SlinkType == 0) {
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Component.literal("Was defeated by your will"), false);
				} else if (ObmeRixModVariables.WorldVariables.get(world).SlinkType == 1) {
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Component.literal("Now your parasite, and can take control over you"), false);
				} else {
					if (entity instanceof Player _player && !_player.level().isClientSide())
						_player.displayClientMessage(Component.literal("Now your new owner, your body no longer belongs you"), false);
				}
			});
			// A single world-wide slot, so each later eater taking this branch overwrites the
			// previous one.
			ObmeRixModVariables.WorldVariables.get(world).InfestedPlayerName = entity.getStringUUID();
			ObmeRixModVariables.WorldVariables.get(world).syncData(world);
		}
	}
}

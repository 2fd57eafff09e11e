/*
 * Spends mana to fire the player's current sigil core, then may roll for a lasting affliction when
 * sigil instability is high. Every value comes from the player-variables capability: without it,
 * reads fall back to a fresh PlayerVariables and the write through ifPresent is skipped. If mana
 * is short, nothing is spent and a server-side message is shown.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TakeInfoForProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double cancer = 0;
		// Equal mana and cost is enough: with 5 mana and a cost of 5 the cast goes ahead and
		// leaves 0.
		if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana >= (entity
						.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).manacost) {
			// Dispatch runs before the deduction, and a core matching neither name still costs
			// mana.
			if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_core.equals("Ruin")) {
				SigilRuinProcedure.execute(entity);
			}
			if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_core.equals("Touch")) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("WIP"), false);
			}
			{
				// Mana is read again here, so any change SigilRuinProcedure made to it is kept and
				// the cost comes off that newer value.
				final double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ObmeRixModVariables.PlayerVariables())).player_mana
						- (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ObmeRixModVariables.PlayerVariables())).manacost;
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_mana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability >= 100) {
				// Two separate draws, each inclusive from 1 to 10 plus the instability truncated
				// to int, must match; at instability 100 both span 1 to 110, a 1 in 110 chance per
				// cast.
				cancer = Mth.nextInt(RandomSource.create(), 1,
						(int) (10 + (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability));
				if (cancer == Mth.nextInt(RandomSource.create(), 1,
						(int) (10 + (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ObmeRixModVariables.PlayerVariables())).sigil_instability))) {
					if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
						_entity.addEffect(new MobEffectInstance(ObmeRixModMobEffects.MAGI_CANCER.get(), 999999999, 0));
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("Not Enough mana"), false);
		}
	}
}

/*
 * On each server-side player tick, advances the sigil balance cooldown and then regenerates mana
 * in pulses. The rate starts from base regen plus any live potion bonus. Magic cancer, sculk
 * flash, sigil instability, corruption and recent casting then cut it down. From that rate come a
 * pulse size and a tick interval, counted by a timer in persistent data. Variables are synced only
 * when a value changed.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class ManaregentriggerProcedure {
	private static final String REGEN_TIMER_KEY = "auManaRegenPulseTimer";

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event.getEntity());
	}

	public static void execute(Entity entity) {
		if (!(entity instanceof Player player) || player.level().isClientSide()) {
			return;
		}

		SigilBalanceMatrix.tickCooldown(player);

		ObmeRixModVariables.getCapability(player).ifPresent(vars -> {
			boolean changed = false;
			double potionRegenBonus = resolvePotionBonus(player);
			double corruptionPenalty = Mth.clamp(AbyssCorruptionHelper.getCorruption(player) / 260.0, 0.0, 0.42);
			double instabilityPenalty = Mth.clamp(vars.sigil_instability / 260.0, 0.0, 0.52);
			// A positive recent-cast count costs a flat 38 percent of the rate.
			double castRecoveryPenalty = player.getPersistentData().getInt("auRecentCastTicks") > 0 ? 0.38 : 0.0;
			double effectiveRegenRate = Math.max(0.18, vars.mana_regen + potionRegenBonus);
			if (player.hasEffect(ObmeRixModMobEffects.MAGI_CANCER)) {
				effectiveRegenRate *= 0.64;
			}
			if (player.hasEffect(ObmeRixModMobEffects.SCULK_FLASH)) {
				effectiveRegenRate *= 0.84;
			}
			// The three penalties can sum to 1.32, so the factor may go negative; the 0.08 floor
			// keeps some regen.
			effectiveRegenRate = Math.max(0.08, effectiveRegenRate * (1.0 - instabilityPenalty - corruptionPenalty - castRecoveryPenalty));
			double pulseMana = calculatePulseAmount(vars.player_maxmana, effectiveRegenRate, potionRegenBonus);
			int requiredInterval = calculateInterval(effectiveRegenRate, vars.sigil_instability, castRecoveryPenalty);
			int regenTimer = player.getPersistentData().getInt(REGEN_TIMER_KEY);
			// The stored pulse size is updated only on a real change, so rounding noise does not
			// force a sync every tick.
			if (Math.abs(vars.mana_maxregen - pulseMana) > 0.001) {
				vars.mana_maxregen = pulseMana;
				changed = true;
			}
			if (vars.player_mana > vars.player_maxmana) {
				vars.player_mana = vars.player_maxmana;
				changed = true;
			}

			if (vars.player_mana < vars.player_maxmana) {
				if (regenTimer <= 0) {
					regenTimer = requiredInterval;
					double newMana = vars.player_mana + pulseMana;
					vars.player_mana = Mth.clamp(newMana, 0.0, vars.player_maxmana);
					changed = true;
				} else {
					regenTimer--;
				}
			} else if (regenTimer > 0) {
				regenTimer--;
			}

			player.getPersistentData().putInt(REGEN_TIMER_KEY, regenTimer);

			if (changed) {
				vars.syncPlayerVariables(player);
			}
		});
	}

	private static double resolvePotionBonus(Player player) {
		long expireTick = player.getPersistentData().getLong("auManaRegenPotionExpire");
		// Missing keys read as 0, so with no potion record the result is zero.
		if (player.level().getGameTime() <= expireTick) {
			return Math.max(0.0, player.getPersistentData().getDouble("auManaRegenPotionBonus"));
		}

		player.getPersistentData().remove("auManaRegenPotionBonus");
		player.getPersistentData().remove("auManaRegenPotionExpire");
		return 0.0;
	}

	private static int calculateInterval(double effectiveRegenRate, double instability, double castRecoveryPenalty) {
		double instabilityDelay = Mth.clamp(instability / 125.0, 0.0, 4.5);
		// Example: rate 1 with no instability or casting gives round(22.65) = 23 ticks; the result
		// always stays between 6 and 28.
		int base = (int) Math.round(24.0 - Math.min(effectiveRegenRate, 12.0) * 1.35 + instabilityDelay + castRecoveryPenalty * 8.0);
		return Mth.clamp(base, 6, 28);
	}

	private static double calculatePulseAmount(double maxMana, double effectiveRegenRate, double potionRegenBonus) {
		double scaledRate = effectiveRegenRate * 1.18;
		double maxManaFactor = Math.max(0.32, maxMana * 0.0048);
		double potionSpike = potionRegenBonus > 0 ? potionRegenBonus * 0.28 : 0.0;
		double ceiling = Math.max(1.4, Math.min(18.0, maxMana * 0.085));
		// Example: 100 max mana, rate 1 and no bonus give 1.18 + 0.48 = 1.66, under the ceiling of
		// 8.5.
		return Mth.clamp(scaledRate + maxManaFactor + potionSpike, 0.32, ceiling);
	}
}

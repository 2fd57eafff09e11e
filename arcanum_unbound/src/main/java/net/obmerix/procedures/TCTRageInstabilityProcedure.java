/*
 * Server-only pulse on the players near a point. It gathers active players within 34 blocks
 * through BossEncounterBalanceHelper and works out one instability gain from a base of 14 and the
 * player count. Each player then has sigil_instability raised and synced, gets 1.5 abyss
 * corruption and 80 ticks of Darkness. Sculk particles and a warden heartbeat play at the point at
 * the end.
 */
package net.obmerix.procedures;

import java.util.List;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class TCTRageInstabilityProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity, an accessor that is not a Level, or the client side returns before
		// anything changes. The entity is not used beyond this check.
		if (entity == null || !(world instanceof Level level) || level.isClientSide())
			return;

		List<Player> players = BossEncounterBalanceHelper.activePlayers(world, x, y, z, 34.0);
		// The gain is computed once for the whole group, so every player in range gets the same
		// amount.
		double instabilityGain = BossEncounterBalanceHelper.valueForPlayers(14.0, players.size(), 0.10, 0.50);

		for (Player player : players) {
			ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
				// Clamped to 0 to 240, so repeated pulses stop adding once 240 is reached.
				capability.sigil_instability = Mth.clamp(capability.sigil_instability + instabilityGain, 0.0, 240.0);
				capability.syncPlayerVariables(player);
			});
			AbyssCorruptionHelper.addCorruption(player, 1.5);
			player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 0, false, true));
		}

		if (world instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 1.2, z, 30, 2.5, 1.0, 2.5, 0.04);
		}
		level.playSound(null, BlockPos.containing(x, y, z), SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 1.4f, 0.7f);
	}
}

/*
 * Runs one cooldown step for a living boss. It rescales max health to active players within 34
 * blocks, counts down an attack cooldown that fires TCTCdEndProcedure and resets, fills a rage
 * meter that fires TCTRageInstabilityProcedure, and decrements a last-stand cooldown.
 */
package net.obmerix.procedures;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class TheCorruptedTraceCooldownProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity instanceof LivingEntity trace) {
			int activePlayers = BossEncounterBalanceHelper.activePlayerCount(world, x, y, z, 34.0);
			BossEncounterBalanceHelper.ensureScaledMaxHealth(trace, activePlayers, "auTctSmp", 0.20, 1.15);

			int cd = entity.getPersistentData().getInt("TCT_CD");
			if (cd <= 0) {
				TCTCdEndProcedure.execute(world, x, y, z, entity);
				int delay = BossEncounterBalanceHelper.cooldownForPlayers(96, activePlayers, 42, 8);
				// Below 45% health the reset delay drops by 10, but not below 32.
				if (trace.getHealth() / trace.getMaxHealth() < 0.45f) {
					delay = Math.max(32, delay - 10);
				}
				cd = delay;
				entity.setDeltaMovement(Vec3.ZERO);
			} else {
				cd--;
			}
			entity.getPersistentData().putInt("TCT_CD", cd);

			// Rage gains one plus one per extra player; with 3 players it gains 3 per call and
			// fires after 160 calls.
			int rage = entity.getPersistentData().getInt("TCT_InstabilityRage") + 1 + Math.max(0, activePlayers - 1);
			if (rage >= 480) {
				rage = 0;
				TCTRageInstabilityProcedure.execute(world, x, y, z, entity);
			}
			entity.getPersistentData().putInt("TCT_InstabilityRage", rage);

			int lastStandCd = Mth.clamp(entity.getPersistentData().getInt("AU_TCT_LastStandCd") - 1, 0, 999999);
			entity.getPersistentData().putInt("AU_TCT_LastStandCd", lastStandCd);
		}
	}
}

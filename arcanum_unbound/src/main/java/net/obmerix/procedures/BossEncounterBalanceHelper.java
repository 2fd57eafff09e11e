/*
 * Scales a boss encounter by the number of nearby players. It counts living, non-spectator players
 * in a cube around a point, then turns that count into a capped multiplier or a floored cooldown.
 * It can also raise a boss's max health when more players appear. Health scaling keeps two
 * persistent-data entries per key prefix: the highest player count already applied and the
 * unscaled max health. Because of this, repeated calls can only raise health.
 */
package net.obmerix.procedures;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

final class BossEncounterBalanceHelper {
	private BossEncounterBalanceHelper() {
	}

	static List<Player> activePlayers(LevelAccessor world, double x, double y, double z, double radius) {
		return world.getEntitiesOfClass(Player.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				player -> player.isAlive() && !player.isSpectator());
	}

	static int activePlayerCount(LevelAccessor world, double x, double y, double z, double radius) {
		// Never returns less than 1, so an empty area still counts as one player.
		return Math.max(1, activePlayers(world, x, y, z, radius).size());
	}

	/**
	 * Each player beyond the first adds perExtraPlayer, with the total capped at maxBonus: 3
	 * players at 0.25 with a cap of 0.4 gives min(0.4, 0.5), so 1.4.
	 */
	static double scalingForPlayers(int players, double perExtraPlayer, double maxBonus) {
		int extras = Math.max(0, players - 1);
		return 1 + Math.min(maxBonus, extras * perExtraPlayer);
	}

	/**
	 * Each extra player shortens the cooldown, down to minTicks at the lowest: base 100, 3
	 * players, reduction 15 and minimum 40 give 70.
	 */
	static int cooldownForPlayers(int baseTicks, int players, int minTicks, int reductionPerExtraPlayer) {
		int extras = Math.max(0, players - 1);
		return Math.max(minTicks, baseTicks - extras * reductionPerExtraPlayer);
	}

	static double valueForPlayers(double base, int players, double perExtraPlayer, double maxBonus) {
		return base * scalingForPlayers(players, perExtraPlayer, maxBonus);
	}

	static void ensureScaledMaxHealth(LivingEntity boss, int players, String keyPrefix, double perExtraPlayer, double maxBonus) {
		if (boss == null || players <= 1)
			return;
		String seenPlayersKey = keyPrefix + "SeenPlayers";
		String baseHealthKey = keyPrefix + "BaseHealth";
		int seenPlayers = boss.getPersistentData().getInt(seenPlayersKey);
		if (players <= seenPlayers)
			return;
		AttributeInstance maxHealthAttribute = boss.getAttribute(Attributes.MAX_HEALTH);
		if (maxHealthAttribute == null)
			return;
		double baseHealth = boss.getPersistentData().getDouble(baseHealthKey);
		// The unscaled health is captured the first time a raise is needed and reused after that,
		// so scaling never compounds on an already scaled value.
		if (baseHealth <= 0) {
			baseHealth = maxHealthAttribute.getBaseValue();
			boss.getPersistentData().putDouble(baseHealthKey, baseHealth);
		}
		double previousScale = scalingForPlayers(Math.max(1, seenPlayers), perExtraPlayer, maxBonus);
		double nextScale = scalingForPlayers(players, perExtraPlayer, maxBonus);
		// Once the multiplier is at its cap, more players only update the seen count.
		if (nextScale <= previousScale) {
			boss.getPersistentData().putInt(seenPlayersKey, players);
			return;
		}
		double oldMaxHealth = maxHealthAttribute.getBaseValue();
		double newMaxHealth = Math.max(oldMaxHealth, baseHealth * nextScale);
		maxHealthAttribute.setBaseValue(newMaxHealth);
		// Current health keeps its fraction of the max: old max 200, health 100 and new max 300
		// give 150, clamped between 1 and the new max.
		float healthRatio = oldMaxHealth <= 0 ? 1F : (float) (boss.getHealth() / oldMaxHealth);
		boss.setHealth((float) Mth.clamp(newMaxHealth * healthRatio, 1, newMaxHealth));
		boss.getPersistentData().putInt(seenPlayersKey, players);
	}
}

/*
 * Keeps abyssal corruption between 0 and 240 and turns it into gameplay numbers. Reads go through
 * getCorruption, which clamps the value from SigilCastingHelper. Writes go through addCorruption,
 * which scales gains, clamps and syncs the capability. The other methods derive a radius bonus, an
 * instability penalty, echo counts and modifier checks from corruption and sigil state.
 */
package net.obmerix.procedures;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;

final class AbyssCorruptionHelper {
	static final double MIN_CORRUPTION = 0.0;
	static final double MAX_CORRUPTION = 240.0;

	private AbyssCorruptionHelper() {
	}

	static double getCorruption(Entity entity) {
		return clampCorruption(SigilCastingHelper.getVariables(entity).AbyssalCorruption);
	}

	static double addCorruption(Entity entity, double amount) {
		// With a null entity or a zero amount nothing is written and the current value is
		// returned.
		if (entity == null || amount == 0.0)
			return getCorruption(entity);
		// Only gains are scaled. For example, +2.0 at a multiplier of 0.65 adds 1.3, while -0.4 is
		// applied as it is.
		double adjustedAmount = amount > 0.0 ? amount * corruptionGainMultiplier(entity) : amount;
		double value = clampCorruption(getCorruption(entity) + adjustedAmount);
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			capability.AbyssalCorruption = value;
			capability.syncPlayerVariables(entity);
		});
		return value;
	}

	static double clampCorruption(double value) {
		return Math.max(MIN_CORRUPTION, Math.min(MAX_CORRUPTION, value));
	}

	static double radiusFromCorruption(Entity entity, double base, double maxBonus) {
		double corruption = getCorruption(entity);
		// Each 26 corruption adds 1 to the radius, up to maxBonus. For example, 130 corruption on
		// base 6.5 gives 11.5.
		return base + Math.min(maxBonus, corruption / 26.0);
	}

	static double instabilityPenalty(Entity entity) {
		double corruption = getCorruption(entity);
		// Reaches its 0.55 cap at 143 corruption.
		return Math.min(0.55, corruption / 260.0);
	}

	static double corruptionGainMultiplier(Entity entity) {
		if (entity == null || !entity.getPersistentData().contains("auRelicCorruptionMult"))
			return 1.0;
		// A stored multiplier is clamped to 0.65..1.20. When the key is absent, the multiplier is
		// 1.0.
		return Math.max(0.65, Math.min(1.20, entity.getPersistentData().getDouble("auRelicCorruptionMult")));
	}

	static int echoCount(Entity entity) {
		return Math.max(0, Math.min(3, SigilCastingHelper.getEchoCount(entity)));
	}

	static double echoDurationBonus(Entity entity) {
		// Zero to three echoes add 0 to 66 to a duration.
		return echoCount(entity) * 22.0;
	}

	static boolean hasFracture(Entity entity) {
		return SigilCastingHelper.hasModifier(entity, "fracture");
	}

	static boolean hasDecay(Entity entity) {
		return SigilCastingHelper.hasModifier(entity, "decay");
	}
}

/*
 * Turns a sigil's core, form, modifier counts and relic data into a cast profile, and keeps the
 * per-entity cast timers and cast context in the entity's persistent data. `profile` looks up base
 * stats for the core and form and multiplies them by a compounding factor for each modifier. It
 * then adds flat per-modifier terms, applies relic multipliers, and rounds and clamps the results
 * into a `CastProfile`. When an entity is given, core, form and modifiers are resolved through
 * `SigilCastingHelper`; otherwise they are read from the player variables and relic effects are
 * skipped. The cooldown and recent-cast timers are set by the setters and counted down one step
 * per `tickCooldown` call.
 */
package net.obmerix.procedures;

import java.util.Map;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/**
 * Holds only static tables and helpers; the private constructor keeps it from being instantiated.
 */
final class SigilBalanceMatrix {
	/**
	 * Keys for the context written by `pushCastContext` and removed together by
	 * `clearCastContext`.
	 */
	static final String CAST_POWER_KEY = "auSigilCastPower";
	static final String CAST_CHAIN_STEP_KEY = "auSigilCastChainStep";
	static final String CAST_FOLLOWUP_KEY = "auSigilCastFollowup";
	static final String CAST_COOLDOWN_KEY = "auSigilCastCooldown";
	static final String CAST_FORM_PATTERN_KEY = "auSigilCastFormPattern";
	static final String CAST_SPECIAL_FORM_KEY = "auSigilCastSpecialForm";
	/**
	 * Countdown that `markRecentCast` sets and `tickCooldown` lowers alongside the cast cooldown.
	 */
	static final String RECENT_CAST_TIMER_KEY = "auRecentCastTicks";
	/**
	 * Relic keys read through `getPersistentMultiplier`, which clamps each to its own range inside
	 * `profile`.
	 */
	static final String RELIC_MANA_MULT_KEY = "auRelicManaCostMult";
	static final String RELIC_COOLDOWN_MULT_KEY = "auRelicCooldownMult";
	static final String RELIC_INSTABILITY_FLAT_KEY = "auRelicInstabilityFlat";
	static final String RELIC_CORRUPTION_MULT_KEY = "auRelicCorruptionMult";

	/**
	 * Base mana cost, instability and cooldown ticks per core; only ids present here survive
	 * `normalizedCore`.
	 */
	private static final Map<String, CoreStats> CORE_STATS = Map.ofEntries(
			Map.entry("Ruin", new CoreStats(34.0, 18.0, 22)),
			Map.entry("Anchor", new CoreStats(52.0, 32.0, 30)),
			Map.entry("Touch", new CoreStats(28.0, 13.0, 18)),
			Map.entry("Sever", new CoreStats(70.0, 36.0, 40)),
			Map.entry("Time", new CoreStats(138.0, 82.0, 66)),
			Map.entry("Space", new CoreStats(132.0, 78.0, 62)),
			Map.entry("Pulse", new CoreStats(48.0, 28.0, 26)),
			Map.entry("Grasp", new CoreStats(58.0, 36.0, 32)),
			Map.entry("Bloom", new CoreStats(66.0, 48.0, 36)),
			Map.entry("Veil", new CoreStats(42.0, 26.0, 22)),
			Map.entry("Resolve", new CoreStats(46.0, 24.0, 24)),
			Map.entry("Thread", new CoreStats(62.0, 39.0, 34)),
			Map.entry("Chrome", new CoreStats(74.0, 54.0, 28)),
			Map.entry("Maw", new CoreStats(58.0, 37.0, 30)),
			Map.entry("Gyre", new CoreStats(64.0, 44.0, 32)),
			Map.entry("Domain", new CoreStats(110.0, 95.0, 54)),
			Map.entry("Wound", new CoreStats(118.0, 101.0, 56)),
			Map.entry("Idol", new CoreStats(104.0, 92.0, 52))
	);

	/**
	 * Per-form base mana, instability and cooldown, plus a power scale and a chain tax charged for
	 * each echo or resonance.
	 */
	private static final Map<String, FormStats> FORM_STATS = Map.ofEntries(
			Map.entry("burst", new FormStats(14.0, 18.0, 10, 1.08, 5.0)),
			Map.entry("drain", new FormStats(24.0, 24.0, 6, 0.92, 7.0)),
			Map.entry("weave", new FormStats(31.0, 30.0, 14, 1.00, 9.0)),
			Map.entry("lance", new FormStats(18.0, 17.0, 8, 1.18, 4.0)),
			Map.entry("ward", new FormStats(21.0, 20.0, 8, 0.96, 6.0)),
			Map.entry("rune", new FormStats(29.0, 27.0, 18, 1.12, 8.0)),
			Map.entry("cascade", new FormStats(27.0, 25.0, 16, 0.90, 11.0)),
			Map.entry("orbit", new FormStats(25.0, 21.0, 12, 1.02, 8.0)),
			Map.entry("snare", new FormStats(23.0, 20.0, 12, 0.95, 7.0)),
			Map.entry("trail", new FormStats(20.0, 18.0, 9, 1.08, 5.0))
	);

	private SigilBalanceMatrix() {
	}

	/**
	 * Convenience overload that fetches the entity's variables and keeps the entity, so the
	 * entity-based resolution path is used.
	 */
	static CastProfile profile(Entity entity) {
		return profile(SigilCastingHelper.getVariables(entity), entity);
	}

	/**
	 * With a null entity, core, form and modifiers come from the `vars` fields and every relic
	 * term drops to its neutral value.
	 */
	static CastProfile profile(ObmeRixModVariables.PlayerVariables vars, Entity entity) {
		String coreId = normalizedCore(entity != null ? SigilCastingHelper.getResolvedCoreId(entity) : vars.sigil_core);
		String formId = normalizedForm(entity != null ? SigilCastingHelper.getResolvedFormId(entity) : vars.sigil_form);
		// An unknown or blank core or form yields a zero-cost profile whose `canCast` is false.
		if (coreId.isEmpty() || formId.isEmpty())
			return CastProfile.empty(coreId, formId);

		CoreStats core = CORE_STATS.get(coreId);
		FormStats form = FORM_STATS.get(formId);
		// Counts come from the helper for an entity, or from the three modifier slots, where each
		// count is between 0 and 3.
		int fracture = entity != null ? SigilCastingHelper.getModifierCount(entity, "fracture") : countModifier(vars, "fracture");
		int decay = entity != null ? SigilCastingHelper.getModifierCount(entity, "decay") : countModifier(vars, "decay");
		int echo = entity != null ? SigilCastingHelper.getModifierCount(entity, "echo") : countModifier(vars, "echo");
		int phaseLag = entity != null ? SigilCastingHelper.getModifierCount(entity, "phase_lag") : countModifier(vars, "phase_lag");
		int resonance = entity != null ? SigilCastingHelper.getModifierCount(entity, "resonance") : countModifier(vars, "resonance");
		int surge = entity != null ? SigilCastingHelper.getModifierCount(entity, "surge") : countModifier(vars, "surge");
		int sculk = entity != null ? SigilCastingHelper.getModifierCount(entity, "sculk") : countModifier(vars, "sculk");
		int hollow = entity != null ? SigilCastingHelper.getModifierCount(entity, "hollow") : countModifier(vars, "hollow");
		int verdict = entity != null ? SigilCastingHelper.getModifierCount(entity, "verdict") : countModifier(vars, "verdict");
		int marionette = entity != null ? SigilCastingHelper.getModifierCount(entity, "marionette") : countModifier(vars, "marionette");
		int overclock = entity != null ? SigilCastingHelper.getModifierCount(entity, "overclock") : countModifier(vars, "overclock");
		int druse = entity != null ? SigilCastingHelper.getModifierCount(entity, "druse") : countModifier(vars, "druse");
		// Negative stored counts are floored at zero so they cannot reverse a bonus.
		int fractureGrace = entity == null ? 0 : Math.max(0, entity.getPersistentData().getInt("auRelicFractureGraceCount"));
		int choirBell = entity == null ? 0 : Math.max(0, entity.getPersistentData().getInt("auRelicChoirBellCount"));
		int sixEyes = entity == null ? 0 : Math.max(0, entity.getPersistentData().getInt("auRelicSixEyesCount"));
		int sculkHeart = entity == null ? 0 : Math.max(0, entity.getPersistentData().getInt("auRelicSculkHeartCount"));
		// A positive veil shard timer cuts mana by 22 percent and cooldown by 14 percent below.
		boolean veilShardReady = entity != null && entity.getPersistentData().getInt("auVeilShardReadyTicks") > 0;
		double corruptionMult = getPersistentMultiplier(entity, RELIC_CORRUPTION_MULT_KEY, 1.0, 0.65, 1.15);
		double relicManaMult = getPersistentMultiplier(entity, RELIC_MANA_MULT_KEY, 1.0, 0.60, 1.35);
		double relicCooldownMult = getPersistentMultiplier(entity, RELIC_COOLDOWN_MULT_KEY, 1.0, 0.55, 1.35);
		double relicInstabilityFlat = getPersistentMultiplier(entity, RELIC_INSTABILITY_FLAT_KEY, 0.0, -25.0, 75.0);

		// Each modifier compounds per copy, so two fractures give 1.19 squared, about 1.416, on
		// the base mana.
		double manaMult = Math.pow(1.19, fracture) * Math.pow(0.89, decay) * Math.pow(1.13, echo) * Math.pow(1.08, phaseLag)
				* Math.pow(1.07, resonance) * Math.pow(1.05, surge) * Math.pow(0.98, sculk) * Math.pow(0.90, hollow)
				* Math.pow(1.04, verdict) * Math.pow(1.06, marionette) * Math.pow(1.12, overclock) * Math.pow(1.03, druse);
		// Grace softens fracture by 6 percent per relic, floored at 0.72; 3 relics give 0.82 and 5
		// or more give 0.72.
		if (fracture > 0 && fractureGrace > 0)
			manaMult *= Math.max(0.72, 1.0 - fractureGrace * 0.06);
		if (veilShardReady)
			manaMult *= 0.78;

		double instabilityMult = Math.pow(1.18, fracture) * Math.pow(1.11, decay) * Math.pow(1.07, echo) * Math.pow(1.09, phaseLag)
				* Math.pow(1.06, resonance) * Math.pow(1.10, surge) * Math.pow(1.12, sculk) * Math.pow(1.08, hollow)
				* Math.pow(1.05, verdict) * Math.pow(1.04, marionette) * Math.pow(1.18, overclock) * Math.pow(1.06, druse);
		// Same grace applied to instability at 8 percent per relic, floored at 0.68, which 4
		// relics already reach.
		if (fracture > 0 && fractureGrace > 0)
			instabilityMult *= Math.max(0.68, 1.0 - fractureGrace * 0.08);

		double cooldownMult = Math.pow(1.14, fracture) * Math.pow(0.95, decay) * Math.pow(1.08, echo) * Math.pow(1.17, phaseLag)
				* Math.pow(1.04, resonance) * Math.pow(0.92, surge) * Math.pow(1.01, sculk) * Math.pow(0.96, hollow)
				* Math.pow(0.97, verdict) * Math.pow(1.08, marionette) * Math.pow(0.82, overclock) * Math.pow(1.02, druse);
		if (veilShardReady)
			cooldownMult *= 0.86;

		// Flat mana terms are added after the multiplier, so they are not scaled by it but are
		// scaled by the relic mana multiplier. Ruin with burst and no modifiers gives (34 + 14) *
		// 1.0 = 48.0.
		double rawManaCost = (core.manaCost() + form.manaCost()) * manaMult + form.chainTax() * Math.max(0, echo + resonance)
				+ fracture * 5.0 + phaseLag * 6.0 + surge * 3.0 + sculk * 2.0 + marionette * 4.0 + overclock * 6.0 + druse * 4.0;
		rawManaCost *= relicManaMult;

		// The relic flat term can be negative down to -25, which is why the sum is floored at zero
		// next.
		double rawInstability = (core.instability() + form.instability()) * instabilityMult + echo * 5.0 + fracture * 8.0 + decay * 6.0
				+ phaseLag * 6.0 + resonance * 4.0 + surge * 5.0 + sculk * 6.0 + hollow * 3.0 + verdict * 4.0 + marionette * 3.0
				+ overclock * 8.0 + druse * 5.0 + relicInstabilityFlat;
		rawInstability = Math.max(0.0, rawInstability);

		// Echo, resonance, certain forms and the first phase lag, overclock and druse each add
		// follow-ups, capped at 6; for example, weave with one echo gives 2.
		int followupCasts = Mth.clamp(echo + resonance + (formId.equals("weave") ? 1 : 0) + (formId.equals("cascade") ? 2 : 0)
				+ (formId.equals("orbit") ? 1 : 0) + (formId.equals("trail") ? 2 : 0) + (phaseLag > 0 ? 1 : 0)
				+ Math.min(1, overclock) + Math.min(1, druse), 0, 6);
		// Choir bells can push the count past the normal cap to 7, but only when echo or resonance
		// is present.
		if ((echo > 0 || resonance > 0) && choirBell > 0)
			followupCasts = Mth.clamp(followupCasts + choirBell, 0, 7);
		// Overclock shortens the delay and druse lengthens it; burst with three overclocks would
		// give 5 - 3 = 2, and the floor of 2 below stops it from going lower.
		int followupDelayTicks = 5 + (formId.equals("weave") ? 2 : 0) + (formId.equals("cascade") ? 1 : 0) + (formId.equals("orbit") ? 1 : 0)
				+ (formId.equals("snare") ? 2 : 0) + phaseLag * 2 - overclock + druse;
		followupDelayTicks = Math.max(2, followupDelayTicks);
		// Two phase lags give 8 + 10 = 18 offset ticks, which adds 18 * 0.35 = 6.3 ticks to the
		// raw cooldown.
		int phaseLagOffsetTicks = phaseLag > 0 ? (8 + phaseLag * 5) : 0;

		double cooldownTicksRaw = (core.cooldownTicks() + form.cooldownTicks()) * cooldownMult + followupCasts * 2.6 + phaseLagOffsetTicks * 0.35;
		cooldownTicksRaw *= relicCooldownMult;
		// Rounded, then kept between 8 and 140 ticks; Ruin with burst and no modifiers gives 22 +
		// 10 = 32.
		int cooldownTicks = Mth.clamp((int) Math.round(cooldownTicksRaw), 8, 140);
		// Additive on top of the form's scale, so burst with one overclock gives 1.08 + 0.06 =
		// 1.14.
		double powerScale = form.powerScale() + sculkHeart * 0.04 + sixEyes * 0.03 + verdict * 0.03 + overclock * 0.06 + druse * 0.02;

		return new CastProfile(coreId, formId, round1(rawManaCost), round1(rawInstability), cooldownTicks, followupCasts, followupDelayTicks,
				phaseLagOffsetTicks, phaseLag > 0, powerScale, corruptionMult);
	}

	/**
	 * Writes the profile's mana cost to both `manacost` and `MC`, and its instability budget to
	 * `SI`.
	 */
	static void applyPreview(ObmeRixModVariables.PlayerVariables vars, Entity entity) {
		CastProfile profile = profile(vars, entity);
		vars.manacost = profile.manaCost();
		vars.MC = profile.manaCost();
		vars.SI = profile.instabilityBudget();
	}

	/**
	 * Negative requests are stored as zero, so `getCooldown` never reports a negative value.
	 */
	static void setCooldown(Entity entity, int cooldownTicks) {
		if (entity == null)
			return;
		entity.getPersistentData().putInt(CAST_COOLDOWN_KEY, Math.max(0, cooldownTicks));
	}

	static int getCooldown(Entity entity) {
		return entity == null ? 0 : Math.max(0, entity.getPersistentData().getInt(CAST_COOLDOWN_KEY));
	}

	/**
	 * Each call lowers both the cooldown and the recent-cast timer by one, stopping at zero.
	 */
	static void tickCooldown(Entity entity) {
		if (entity == null)
			return;
		int cooldown = getCooldown(entity);
		if (cooldown > 0)
			entity.getPersistentData().putInt(CAST_COOLDOWN_KEY, cooldown - 1);
		int recentCast = Math.max(0, entity.getPersistentData().getInt(RECENT_CAST_TIMER_KEY));
		if (recentCast > 0)
			entity.getPersistentData().putInt(RECENT_CAST_TIMER_KEY, recentCast - 1);
	}

	static void markRecentCast(Entity entity, int ticks) {
		if (entity == null)
			return;
		entity.getPersistentData().putInt(RECENT_CAST_TIMER_KEY, Math.max(0, ticks));
	}

	/**
	 * Power is clamped to the range 0.2 to 2.8 and null strings are stored as empty, so readers
	 * see in-range values.
	 */
	static void pushCastContext(Entity entity, double castPower, int castChainStep, boolean followupCast, String formPattern, String specialForm) {
		if (entity == null)
			return;
		entity.getPersistentData().putDouble(CAST_POWER_KEY, Mth.clamp(castPower, 0.2, 2.8));
		entity.getPersistentData().putInt(CAST_CHAIN_STEP_KEY, Math.max(0, castChainStep));
		entity.getPersistentData().putBoolean(CAST_FOLLOWUP_KEY, followupCast);
		entity.getPersistentData().putString(CAST_FORM_PATTERN_KEY, formPattern == null ? "" : formPattern);
		entity.getPersistentData().putString(CAST_SPECIAL_FORM_KEY, specialForm == null ? "" : specialForm);
	}

	static void clearCastContext(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().remove(CAST_POWER_KEY);
		entity.getPersistentData().remove(CAST_CHAIN_STEP_KEY);
		entity.getPersistentData().remove(CAST_FOLLOWUP_KEY);
		entity.getPersistentData().remove(CAST_FORM_PATTERN_KEY);
		entity.getPersistentData().remove(CAST_SPECIAL_FORM_KEY);
	}

	/**
	 * An absent key means no context was pushed or it was cleared, and this gives a neutral power
	 * of 1.0.
	 */
	static double getCastPower(Entity entity) {
		if (entity == null || !entity.getPersistentData().contains(CAST_POWER_KEY))
			return 1.0;
		return Mth.clamp(entity.getPersistentData().getDouble(CAST_POWER_KEY), 0.2, 2.8);
	}

	static int getCastChainStep(Entity entity) {
		return entity == null ? 0 : Math.max(0, entity.getPersistentData().getInt(CAST_CHAIN_STEP_KEY));
	}

	static boolean isFollowupCast(Entity entity) {
		return entity != null && entity.getPersistentData().getBoolean(CAST_FOLLOWUP_KEY);
	}

	/**
	 * Compares the id with each of the three sanitized slots, so a modifier placed in two slots
	 * counts twice.
	 */
	private static int countModifier(ObmeRixModVariables.PlayerVariables vars, String modifierId) {
		int count = 0;
		if (modifierId.equals(sanitize(vars.sigil_mod1)))
			count++;
		if (modifierId.equals(sanitize(vars.sigil_mod2)))
			count++;
		if (modifierId.equals(sanitize(vars.sigil_mod3)))
			count++;
		return count;
	}

	private static String normalizedCore(String value) {
		String coreId = sanitize(value);
		return CORE_STATS.containsKey(coreId) ? coreId : "";
	}

	private static String normalizedForm(String value) {
		String formId = sanitize(value);
		return FORM_STATS.containsKey(formId) ? formId : "";
	}

	/**
	 * The fallback is returned as is when the key is absent. A null entity gives the fallback
	 * clamped to the range, and a stored value is clamped to the same range.
	 */
	private static double getPersistentMultiplier(Entity entity, String key, double fallback, double min, double max) {
		if (entity == null)
			return Mth.clamp((float) fallback, (float) min, (float) max);
		if (!entity.getPersistentData().contains(key))
			return fallback;
		return Mth.clamp(entity.getPersistentData().getDouble(key), min, max);
	}

	/**
	 * Rounds to one decimal, so 48.26 becomes 482.6, then 483, then 48.3.
	 */
	private static double round1(double value) {
		return Math.round(value * 10.0) / 10.0;
	}

	/**
	 * Null, blank or a literal pair of double quotes all count as no selection.
	 */
	private static String sanitize(String value) {
		return value == null || value.isBlank() || "\"\"".equals(value) ? "" : value;
	}

	/**
	 * Either both ids are known to the tables or the profile came from `empty`; `canCast` tells
	 * the two apart.
	 */
	record CastProfile(String coreId, String formId, double manaCost, double instabilityBudget, int cooldownTicks, int followupCasts, int followupDelayTicks,
			int phaseLagOffsetTicks, boolean hasPhaseLag, double basePowerScale, double corruptionMultiplier) {
		/**
		 * Keeps the given ids, which may be empty, with neutral 1.0 scales and zero costs, so
		 * callers can read it without special cases.
		 */
		static CastProfile empty(String coreId, String formId) {
			return new CastProfile(coreId, formId, 0.0, 0.0, 0, 0, 0, 0, false, 1.0, 1.0);
		}

		boolean canCast() {
			return !coreId.isEmpty() && !formId.isEmpty();
		}
	}

	private record CoreStats(double manaCost, double instability, int cooldownTicks) {
	}

	private record FormStats(double manaCost, double instability, int cooldownTicks, double powerScale, double chainTax) {
	}
}

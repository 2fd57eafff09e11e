/*
 * Turns the relics a player wears into spell modifiers and live effects, once per server tick. It
 * reads per-power counts and per-family resonance counts from the equipped curios. These fold into
 * mana-cost, cooldown and corruption multipliers and a flat instability offset, which are clamped
 * and written to the player's persistent data for other casting code to read. Max-mana and regen
 * bonuses are applied as the difference from amounts recorded on earlier ticks, so repeated ticks
 * do not stack them. Inside the capability callback it grants periodic mana, cooldown cuts and
 * short effects, ticks down counters, and syncs the capability only when a flagged change
 * happened.
 */
package net.obmerix.procedures;

import java.util.List;
import java.util.Map;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.CuriosArtifactHelper;
import net.obmerix.item.RelicAccessoryItem;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotAttribute;

/**
 * Holds no state of its own; every value that must outlive a tick lives in the player's persistent
 * data or the mod's player capability.
 */
@EventBusSubscriber
public class ArtifactCurioBonusesProcedure {
	/**
	 * Same key as the literal that the rewind-guard block inside execute reads and writes.
	 */
	private static final String CHRONO_REWIND_FLAG = "auChronoWasFrozen";
	/**
	 * Once this persistent flag is set, debugCurioSlots returns early, so the slot dump is logged
	 * at most once per player for as long as the flag is kept.
	 */
	private static final String CURIO_DEBUG_PRINTED_KEY = "auCurioSlotDebugPrinted";

	/**
	 * Post fires after the player's own tick work. The event can arrive on both sides, and execute
	 * filters out the client.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event.getEntity());
	}

	public static void execute(Entity entity) {
		// Attribute modifiers, capability values and effects are only changed on the server.
		// Non-player entities are ignored as well.
		if (!(entity instanceof Player player) || player.level().isClientSide()) {
			return;
		}
		// Slot modifiers are refreshed before the equipped stacks are read, so a tick that
		// restores a slot count does so before the relic lookups below.
		ensureCurioSlots(player);
		debugCurioSlots(player);
		// Each getPower call below reads one entry of this map by its power id.
		Map<String, Integer> powers = RelicArtifactData.collectEquippedEffectPowers(player);
		// These stacks feed the family and ring counts. The power totals come from the map above.
		List<ItemStack> relicStacks = CuriosArtifactHelper.equippedStacks(player, RelicAccessoryItem.getRegisteredRelics());
		int temporalFamily = RelicArtifactData.countResonanceFamily(relicStacks, "temporal");
		int sculkFamily = RelicArtifactData.countResonanceFamily(relicStacks, "sculk");
		int abyssFamily = RelicArtifactData.countResonanceFamily(relicStacks, "abyss");
		int emberFamily = RelicArtifactData.countResonanceFamily(relicStacks, "ember");
		int flowFamily = RelicArtifactData.countResonanceFamily(relicStacks, "flow");
		// Ring relics form their own resonance group, counted across all families.
		int ringRelics = 0;
		for (ItemStack stack : relicStacks) {
			if (RelicArtifactData.isRingRelic(stack)) {
				ringRelics++;
			}
		}
		// Resonance counts every relic of a family beyond the first
		int temporalResonance = Math.max(0, temporalFamily - 1);
		// Worked case: three sculk relics give a resonance of 2. One or none gives 0, because max
		// stops the count going below zero.
		int sculkResonance = Math.max(0, sculkFamily - 1);
		int abyssResonance = Math.max(0, abyssFamily - 1);
		int emberResonance = Math.max(0, emberFamily - 1);
		int flowResonance = Math.max(0, flowFamily - 1);
		int ringResonance = Math.max(0, ringRelics - 1);
		int manaTuned = RelicArtifactData.getPower(powers, "mana_tuned");
		int quickened = RelicArtifactData.getPower(powers, "quickened");
		int steady = RelicArtifactData.getPower(powers, "steady");
		int anchored = RelicArtifactData.getPower(powers, "anchored");
		int wardskin = RelicArtifactData.getPower(powers, "wardskin");
		int keenSteps = RelicArtifactData.getPower(powers, "keen_steps");
		int aegisFlux = RelicArtifactData.getPower(powers, "aegis_flux");
		int overflowSync = RelicArtifactData.getPower(powers, "overflow_sync");
		int graveWind = RelicArtifactData.getPower(powers, "grave_wind");
		int frailFrame = RelicArtifactData.getPower(powers, "frail_frame");
		int manaLeak = RelicArtifactData.getPower(powers, "mana_leak");
		int unstableShell = RelicArtifactData.getPower(powers, "unstable_shell");
		int loudCast = RelicArtifactData.getPower(powers, "loud_cast");
		int heavyStride = RelicArtifactData.getPower(powers, "heavy_stride");
		RelicArtifactData.getPower(powers, "glass_nerves");
		int tollingSilence = RelicArtifactData.getPower(powers, "tolling_silence");
		int riftSickness = RelicArtifactData.getPower(powers, "rift_sickness");
		int hungryEcho = RelicArtifactData.getPower(powers, "hungry_echo");
		int timeCalm = RelicArtifactData.getPower(powers, "time_calm");
		int rewindGuard = RelicArtifactData.getPower(powers, "rewind_guard");
		int borrowedHour = RelicArtifactData.getPower(powers, "borrowed_hour");
		int greaterVessel = RelicArtifactData.getPower(powers, "greater_vessel");
		int overflowKeep = RelicArtifactData.getPower(powers, "overflow_keep");
		int deepCistern = RelicArtifactData.getPower(powers, "deep_cistern");
		int manaFlowing = RelicArtifactData.getPower(powers, "mana_flowing");
		int coolHead = RelicArtifactData.getPower(powers, "cool_head");
		int torrentStep = RelicArtifactData.getPower(powers, "torrent_step");
		int cheapRites = RelicArtifactData.getPower(powers, "cheap_rites");
		int smokePurification = RelicArtifactData.getPower(powers, "smoke_purification");
		int emberRite = RelicArtifactData.getPower(powers, "ember_rite");
		int abyssSiphon = RelicArtifactData.getPower(powers, "abyss_siphon");
		int corruptionShell = RelicArtifactData.getPower(powers, "corruption_shell");
		int graveTide = RelicArtifactData.getPower(powers, "grave_tide");
		int sixEyes = RelicArtifactData.getPower(powers, "six_eyes");
		int blueFocus = RelicArtifactData.getPower(powers, "blue_focus");
		int limitThread = RelicArtifactData.getPower(powers, "limit_thread");
		int veiledPact = RelicArtifactData.getPower(powers, "veiled_pact");
		int heartbeatMine = RelicArtifactData.getPower(powers, "heartbeat_mine");
		int pulseLure = RelicArtifactData.getPower(powers, "pulse_lure");
		int sonicBarrier = RelicArtifactData.getPower(powers, "sonic_barrier");
		int hushArmor = RelicArtifactData.getPower(powers, "hush_armor");
		int fractureGrace = RelicArtifactData.getPower(powers, "fracture_grace");
		int fractureMark = RelicArtifactData.getPower(powers, "fracture_mark");
		int shardWaltz = RelicArtifactData.getPower(powers, "shard_waltz");
		int overflowReservoir = RelicArtifactData.getPower(powers, "overflow_reservoir");
		int coldBank = RelicArtifactData.getPower(powers, "cold_bank");
		int echoChorus = RelicArtifactData.getPower(powers, "echo_chorus");
		int allyTuning = RelicArtifactData.getPower(powers, "ally_tuning");
		int choralWall = RelicArtifactData.getPower(powers, "choral_wall");
		int catalystAfterglow = RelicArtifactData.getPower(powers, "catalyst_afterglow");
		int cancerBloom = RelicArtifactData.getPower(powers, "cancer_bloom");
		int flashSeed = RelicArtifactData.getPower(powers, "flash_seed");
		int panicVeil = RelicArtifactData.getPower(powers, "panic_veil");
		int shadowRefund = RelicArtifactData.getPower(powers, "shadow_refund");
		int afterimageTread = RelicArtifactData.getPower(powers, "afterimage_tread");
		int needleDance = RelicArtifactData.getPower(powers, "needle_dance");
		int emberWake = RelicArtifactData.getPower(powers, "ember_wake");
		int moonHunt = RelicArtifactData.getPower(powers, "moon_hunt");
		int seizedVector = RelicArtifactData.getPower(powers, "seized_vector");
		int blackBoxSync = RelicArtifactData.getPower(powers, "black_box_sync");
		int seamSkip = RelicArtifactData.getPower(powers, "seam_skip");
		int undertow = RelicArtifactData.getPower(powers, "undertow");
		int glassbloom = RelicArtifactData.getPower(powers, "glassbloom");
		int cinderloop = RelicArtifactData.getPower(powers, "cinderloop");
		int hushThread = RelicArtifactData.getPower(powers, "hush_thread");
		int gravewire = RelicArtifactData.getPower(powers, "gravewire");
		RelicArtifactData.getPower(powers, "chorus_step");
		int eclipsePulse = RelicArtifactData.getPower(powers, "eclipse_pulse");
		int vaultLoop = RelicArtifactData.getPower(powers, "vault_loop");
		int mirrorKnot = RelicArtifactData.getPower(powers, "mirror_knot");
		int timeDebt = RelicArtifactData.getPower(powers, "time_debt");
		int heavyWell = RelicArtifactData.getPower(powers, "heavy_well");
		int thinReserve = RelicArtifactData.getPower(powers, "thin_reserve");
		int smokeBurn = RelicArtifactData.getPower(powers, "smoke_burn");
		int surfaceHunger = RelicArtifactData.getPower(powers, "surface_hunger");
		int burningSight = RelicArtifactData.getPower(powers, "burning_sight");
		int restlessHeart = RelicArtifactData.getPower(powers, "restless_heart");
		int hollowChest = RelicArtifactData.getPower(powers, "hollow_chest");
		int splitTithe = RelicArtifactData.getPower(powers, "split_tithe");
		int predatorHunger = RelicArtifactData.getPower(powers, "predator_hunger");
		int stagnantWeight = RelicArtifactData.getPower(powers, "stagnant_weight");
		int loudTell = RelicArtifactData.getPower(powers, "loud_tell");
		int spineFever = RelicArtifactData.getPower(powers, "spine_fever");
		int emptyShell = RelicArtifactData.getPower(powers, "empty_shell");
		int coldAsh = RelicArtifactData.getPower(powers, "cold_ash");
		int redDream = RelicArtifactData.getPower(powers, "red_dream");
		int boardNoise = RelicArtifactData.getPower(powers, "board_noise");
		int logicRot = RelicArtifactData.getPower(powers, "logic_rot");
		int splitKnuckle = RelicArtifactData.getPower(powers, "split_knuckle");
		int brineLung = RelicArtifactData.getPower(powers, "brine_lung");
		int petalCut = RelicArtifactData.getPower(powers, "petal_cut");
		int ashenTaste = RelicArtifactData.getPower(powers, "ashen_taste");
		int voiceCrack = RelicArtifactData.getPower(powers, "voice_crack");
		int boneHum = RelicArtifactData.getPower(powers, "bone_hum");
		int farToll = RelicArtifactData.getPower(powers, "far_toll");
		int sunSour = RelicArtifactData.getPower(powers, "sun_sour");
		int lockedHeart = RelicArtifactData.getPower(powers, "locked_heart");
		int crackback = RelicArtifactData.getPower(powers, "crackback");
		// True when the player's sigil carries the fracture modifier. It turns the fractureGrace
		// discounts on and the splitTithe penalties off in the formulas below.
		boolean fractureAligned = SigilCastingHelper.hasModifier(player, "fracture");
		// Read before the counter is decremented near the end of this tick, so this is the value
		// the counter had coming into the tick.
		boolean veilReady = player.getPersistentData().getInt("auVeilShardReadyTicks") > 0;
		// Snapshot taken before this tick's clamp, recovery and gains change the buffer. The
		// vaultLoop and lockedHeart checks later use this snapshot, not the live value.
		double overflowStored = player.getPersistentData().getDouble("auOverflowManaBuffer");
		// Also true in bright places whenever isMoonState holds. A raw light level of 7 or less is
		// enough on its own.
		boolean lowLightMoment = isMoonState(player) || player.level().getMaxLocalRawBrightness(player.blockPosition()) <= 7;
		boolean nearSculk = isNearSculk(player, 2);
		// Worked case: manaTuned 2, greaterVessel 1 and thinReserve 1 give 36 + 90 − 28 = 98 bonus
		// max mana.
		double targetMaxManaBonus = manaTuned * 18.0D + greaterVessel * 90.0D + overflowReservoir * 24.0D - thinReserve * 28.0D;
		double targetRegen = manaFlowing * 0.85D + heartbeatMine * 0.15D - heavyWell * 0.45D;
		double targetOverflowCap = overflowKeep * 20.0D + overflowReservoir * 30.0D + greaterVessel * 18.0D;
		// These are the amounts already folded into the capability on earlier ticks. The
		// capability block applies only the difference from the new targets.
		double appliedMaxManaBonus = player.getPersistentData().getDouble("auArtifactMaxManaBonus");
		double appliedRegen = player.getPersistentData().getDouble("auArtifactRegenBonus");
		// Each stacked copy of a power compounds geometrically. With quickened 2 and cheapRites 1,
		// the result is 0.97² × 0.95 ≈ 0.894. A zero exponent contributes a factor of 1, which is
		// how the fracture condition switches terms on and off.
		double manaCostMult = Math.pow(0.97D, quickened) * Math.pow(0.95D, cheapRites) * Math.pow(0.96D, blueFocus) * Math.pow(0.93D, fractureAligned ? fractureGrace : 0.0D)
				* Math.pow(1.05D, fractureAligned ? 0.0D : splitTithe) * Math.pow(1.04D, tollingSilence) * Math.pow(1.05D, hungryEcho);
		// shadowRefund only discounts cost while the veil-shard counter is running.
		if (veilReady && shadowRefund > 0) {
			manaCostMult *= Math.pow(0.90D, shadowRefund);
		}
		// Worked case: coolHead 2 and timeDebt 1 give 0.94² × 1.06 ≈ 0.937.
		double cooldownMult = Math.pow(0.98D, quickened) * Math.pow(0.94D, coolHead) * Math.pow(1.06D, timeDebt) * Math.pow(0.95D, fractureAligned ? fractureGrace : 0.0D)
				* Math.pow(0.97D, keenSteps) * Math.pow(0.98D, borrowedHour);
		if (veilReady && shadowRefund > 0) {
			cooldownMult *= Math.pow(0.93D, shadowRefund);
		}
		// Additive, and it may end up negative. With unstableShell 1 and steady 2 the value is 4.5
		// − 7.0 = −2.5. Unlike the multipliers, it is not clamped before it is stored.
		double instabilityFlat = smokeBurn * 3.5D + unstableShell * 4.5D - steady * 3.5D - timeCalm * 2.5D - blueFocus * 1.8D + (fractureAligned ? 0.0D : splitTithe * 4.0D) + riftSickness * 2.0D
				- overflowSync * 1.3D;
		if (lowLightMoment && eclipsePulse > 0) {
			manaCostMult *= Math.pow(0.94D, eclipsePulse);
		}
		// Uses the pre-clamp snapshot. A buffer above 6 shortens cooldowns, while the speed bonus
		// further down needs more than 8.
		if (overflowStored > 6.0D && vaultLoop > 0) {
			cooldownMult *= Math.pow(0.94D, vaultLoop);
		}
		// The regen penalty applies only at 80 % health or more.
		if (player.getHealth() >= player.getMaxHealth() * 0.8F && ashenTaste > 0) {
			targetRegen -= ashenTaste * 0.42D;
		}
		instabilityFlat += voiceCrack * 2.8D;
		if (player.getAbsorptionAmount() > 0.0F && petalCut > 0) {
			instabilityFlat += petalCut * 1.6D;
		}
		// Gravewire charge is read here before this tick's decrement.
		if (player.getPersistentData().getInt("auGravewireChargeTicks") > 0) {
			instabilityFlat += boneHum * 1.2D;
		}
		double corruptionMult = Math.pow(0.95D, anchored) * Math.pow(0.89D, corruptionShell);
		// Resonance bonuses are added after the per-power terms. Abyss resonance raises the
		// overflow cap more than max mana (18 vs 8 per level).
		targetMaxManaBonus += flowResonance * 12.0D + abyssResonance * 8.0D;
		targetRegen += flowResonance * 0.38D + temporalResonance * 0.12D;
		targetOverflowCap += flowResonance * 12.0D + abyssResonance * 18.0D;
		manaCostMult *= Math.pow(0.975D, temporalResonance) * Math.pow(0.982D, flowResonance) * Math.pow(0.985D, ringResonance) * Math.pow(0.988D, abyssResonance);
		cooldownMult *= Math.pow(0.962D, temporalResonance) * Math.pow(0.974D, ringResonance) * Math.pow(0.985D, flowResonance);
		// Temporal and flow resonance lower instability, while abyss and ember resonance raise it
		// in the next line.
		instabilityFlat += -(temporalResonance * 1.8D) - flowResonance * 0.8D;
		instabilityFlat += abyssResonance * 1.2D + emberResonance * 0.9D;
		corruptionMult *= Math.pow(0.96D, abyssResonance);
		// Sculk resonance pays off only near sculk blocks, within 2 blocks sideways and 1 up or
		// down.
		if (nearSculk && sculkResonance > 0) {
			manaCostMult *= Math.pow(0.94D, sculkResonance);
			cooldownMult *= Math.pow(0.97D, sculkResonance);
			instabilityFlat += -(sculkResonance * 1.2D);
		}
		// Ember resonance needs health at or below 45 %, and veiledPact below needs 50 % or less.
		// Both can apply at once.
		if (player.getHealth() <= player.getMaxHealth() * 0.45F && emberResonance > 0) {
			manaCostMult *= Math.pow(0.94D, emberResonance);
			cooldownMult *= Math.pow(0.95D, emberResonance);
		}
		if (veiledPact > 0 && player.getHealth() <= player.getMaxHealth() * 0.5F) {
			manaCostMult *= Math.pow(0.88D, veiledPact);
			cooldownMult *= Math.pow(0.96D, veiledPact);
			instabilityFlat -= veiledPact * 3.50D;
		}
		// The clamps bound the combined result. A computed cost factor of 0.45 is stored as 0.50,
		// and a cooldown factor of 1.7 is stored as 1.50.
		manaCostMult = Mth.clamp(manaCostMult, 0.50D, 1.55D);
		cooldownMult = Mth.clamp(cooldownMult, 0.55D, 1.50D);
		corruptionMult = Mth.clamp(corruptionMult, 0.55D, 1.20D);
		// All values are rewritten every tick, so taking a relic off reverts its modifiers on the
		// next tick.
		player.getPersistentData().putDouble("auRelicManaCostMult", manaCostMult);
		player.getPersistentData().putDouble("auRelicCooldownMult", cooldownMult);
		player.getPersistentData().putDouble("auRelicInstabilityFlat", instabilityFlat);
		player.getPersistentData().putDouble("auRelicCorruptionMult", corruptionMult);
		player.getPersistentData().putInt("auRelicFractureGraceCount", fractureGrace);
		player.getPersistentData().putInt("auRelicFractureMarkCount", fractureMark);
		player.getPersistentData().putInt("auRelicChoirBellCount", echoChorus);
		player.getPersistentData().putInt("auRelicSixEyesCount", sixEyes);
		player.getPersistentData().putInt("auRelicSculkHeartCount", heartbeatMine);
		// The power id "fear_window" is stored under this count key.
		player.getPersistentData().putInt("auRelicWardenRibCount", RelicArtifactData.getPower(powers, "fear_window"));
		player.getPersistentData().putInt("auRelicCatalystSpineCount", cancerBloom);
		player.getPersistentData().putInt("auRelicShadowRefundCount", shadowRefund);
		player.getPersistentData().putInt("auRelicPanicVeilCount", panicVeil);
		// The cap is stored first so the buffer clamp and the cistern gains below use it. The
		// buffer is clamped in float precision. With a buffer of 50 and a cap of 30 it becomes 30,
		// and a cap of 0 empties it.
		player.getPersistentData().putDouble("auOverflowManaCap", targetOverflowCap);
		player.getPersistentData().putDouble("auOverflowManaBuffer", Mth.clamp((float) player.getPersistentData().getDouble("auOverflowManaBuffer"), 0.0F, (float) targetOverflowCap));
		// Worked case: hollowChest 1 and frailFrame 2 give −4 max health. A total of zero removes
		// the modifier entirely.
		ensureValueModifier(player, Attributes.MAX_HEALTH, ResourceLocation.parse("arcanum_unbound:relic_health_penalty"), -(hollowChest * 2.0D + frailFrame * 1.0D));
		// The targets were reassigned above, so effectively-final copies are needed for use inside
		// the lambda.
		double finalTargetMaxManaBonus = targetMaxManaBonus;
		double finalTargetRegen = targetRegen;
		// If the capability is absent, the whole block is skipped, including the counter
		// tick-downs and the rewind flag handling.
		ObmeRixModVariables.getCapability(player).ifPresent(playerState -> {
			boolean changed = false;
			// The current freeze state and the flag from last tick together detect the tick on
			// which a time freeze ends.
			boolean timeFrozen = SigilCastingHelper.isTimeStopped(player);
			boolean hadTimeFreeze = player.getPersistentData().getBoolean("auChronoWasFrozen");
			// Worked case: max mana 30, applied 0 and target −28 give max(20, 2) = 20. The
			// recorded applied amount becomes 0 + 20 − 30 = −10. When the target returns to 0, 20
			// + 0 − (−10) restores 30, so the floor never makes the reversal drift.
			if (Math.abs(finalTargetMaxManaBonus - appliedMaxManaBonus) > 0.001D) {
				double previousMaxMana = playerState.player_maxmana;
				playerState.player_maxmana = Math.max(20.0D, playerState.player_maxmana + finalTargetMaxManaBonus - appliedMaxManaBonus);
				// Shrinking max mana also trims current mana down to the new ceiling.
				playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana);
				player.getPersistentData().putDouble("auArtifactMaxManaBonus", appliedMaxManaBonus + playerState.player_maxmana - previousMaxMana);
				changed = true;
			}
			// Regen is floored at 0.2, and the target itself is recorded as the new applied
			// amount.
			if (Math.abs(finalTargetRegen - appliedRegen) > 0.001D) {
				playerState.mana_regen = Math.max(0.2D, playerState.mana_regen + finalTargetRegen - appliedRegen);
				player.getPersistentData().putDouble("auArtifactRegenBonus", finalTargetRegen);
				changed = true;
			}
			// Runs every 20 ticks. Instability is kept within 0–240, and the shared cooldown is
			// cut by timeCalm but never below 0.
			if (timeCalm > 0 && player.tickCount % 20 == 0) {
				playerState.sigil_instability = Mth.clamp(playerState.sigil_instability - timeCalm * 1.1D, 0.0D, 240.0D);
				SigilBalanceMatrix.setCooldown(player, Math.max(0, SigilBalanceMatrix.getCooldown(player) - timeCalm));
				changed = true;
			}
			// Needs a recent cast. The coolHead cooldown cut additionally needs instability below
			// 55.
			if (manaFlowing > 0 && player.tickCount % 20 == 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + manaFlowing * 1.25D);
				if (playerState.sigil_instability < 55.0D && coolHead > 0) {
					SigilBalanceMatrix.setCooldown(player, Math.max(0, SigilBalanceMatrix.getCooldown(player) - coolHead * 2));
				}
				changed = true;
			}
			if (keenSteps > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				// Amplifier is stacks − 1, so one copy gives level I. The 24-tick duration is
				// refreshed every qualifying tick, so the effect lapses about a second after the
				// condition ends, and the same pattern holds for the short effects below.
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 24, Math.max(0, keenSteps - 1), false, false));
				if (player.tickCount % 20 == 0) {
					SigilBalanceMatrix.setCooldown(player, Math.max(0, SigilBalanceMatrix.getCooldown(player) - keenSteps));
				}
			}
			// Absorption is held only while mana is at 60 % of max or higher.
			if (aegisFlux > 0 && playerState.player_mana >= playerState.player_maxmana * 0.60D) {
				player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 30, Math.max(0, aegisFlux - 1), false, false));
			}
			// Any one of three conditions suffices: below Y 32, night, or no open sky overhead.
			if (graveWind > 0 && (player.getY() < 32.0D || player.level().isNight() || !player.level().canSeeSky(player.blockPosition()))) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 30, Math.max(0, graveWind - 1), false, false));
				if (player.tickCount % 30 == 0) {
					playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + graveWind * 0.9D);
					changed = true;
				}
			}
			// Worked case: buffer 10, missing mana 5 and overflowKeep 2 give recovery min(min(10,
			// 5), 2) = 2, leaving 8 in the buffer. overflowSync raises the rate but does not open
			// this block alone.
			if ((overflowKeep > 0 || greaterVessel > 0 || overflowReservoir > 0) && player.tickCount % 20 == 0) {
				double overflow = Math.max(0.0D, player.getPersistentData().getDouble("auOverflowManaBuffer"));
				double missingMana = Math.max(0.0D, playerState.player_maxmana - playerState.player_mana);
				double recovery = Math.min(Math.min(overflow, missingMana), overflowKeep * 1.0D + greaterVessel * 0.8D + overflowReservoir * 0.6D + overflowSync * 0.9D);
				if (recovery > 0.0D) {
					player.getPersistentData().putDouble("auOverflowManaBuffer", overflow - recovery);
					playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + recovery);
					changed = true;
				}
			}
			// Fills the buffer up to the cap stored earlier this tick. deepCistern needs mana
			// within 1 of max, and coldBank needs horizontal speed under 0.02. With a cap of 0
			// nothing is banked.
			if ((deepCistern > 0 || coldBank > 0) && player.tickCount % 20 == 0) {
				double cap = Math.max(0.0D, player.getPersistentData().getDouble("auOverflowManaCap"));
				double overflow = Math.max(0.0D, player.getPersistentData().getDouble("auOverflowManaBuffer"));
				double gain = 0.0D;
				if (deepCistern > 0 && playerState.player_mana >= playerState.player_maxmana - 1.0D) {
					gain += deepCistern * 1.25D;
				}
				if (coldBank > 0 && player.getDeltaMovement().horizontalDistance() < 0.02D) {
					gain += coldBank * 0.80D;
				}
				if (gain > 0.0D && cap > 0.0D) {
					player.getPersistentData().putDouble("auOverflowManaBuffer", Math.min(cap, overflow + gain));
				}
			}
			// The cooldown drops by one point per temporal resonance level each second, only while
			// a cooldown is running.
			if (temporalResonance > 0 && player.tickCount % 20 == 0 && SigilBalanceMatrix.getCooldown(player) > 0) {
				SigilBalanceMatrix.setCooldown(player, Math.max(0, SigilBalanceMatrix.getCooldown(player) - temporalResonance));
			}
			if (flowResonance > 0 && player.tickCount % 30 == 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + flowResonance * 0.45D);
				changed = true;
			}
			// Every 40 ticks at instability 45 or more, abyss resonance grants mana but also
			// raises corruption, which is clamped to 0–300.
			if (abyssResonance > 0 && player.tickCount % 40 == 0 && playerState.sigil_instability >= 45.0D) {
				playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + abyssResonance * 0.35D);
				playerState.AbyssalCorruption = Mth.clamp(playerState.AbyssalCorruption + abyssResonance * 0.35D, 0.0D, 300.0D);
				changed = true;
			}
			// Each living player within 8 blocks, other than the wearer, gains mana. Each ally is
			// synced at once because the changed flag covers only the wearer.
			if (allyTuning > 0 && player.tickCount % 20 == 0) {
				for (Player ally : player.level().getEntitiesOfClass(Player.class, player.getBoundingBox().inflate(8.0D), target -> target.isAlive() && target != player)) {
					ObmeRixModVariables.getCapability(ally).ifPresent(allyState -> {
						allyState.player_mana = Math.min(allyState.player_maxmana, allyState.player_mana + allyTuning * 0.35D);
						allyState.syncPlayerVariables(ally);
					});
				}
			}
			// Clears all three effects every 60 ticks.
			if (smokePurification > 0 && player.tickCount % 60 == 0) {
				player.removeEffect(MobEffects.WITHER);
				player.removeEffect(MobEffects.DARKNESS);
				player.removeEffect(MobEffects.WEAKNESS);
			}
			// Clears at most one effect per 80 ticks, checking wither first, then poison, then
			// weakness.
			if (emberRite > 0 && player.tickCount % 80 == 0) {
				if (player.hasEffect(MobEffects.WITHER)) {
					player.removeEffect(MobEffects.WITHER);
				} else if (player.hasEffect(MobEffects.POISON)) {
					player.removeEffect(MobEffects.POISON);
				} else if (player.hasEffect(MobEffects.WEAKNESS)) {
					player.removeEffect(MobEffects.WEAKNESS);
				}
			}
			if (sonicBarrier > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 24, Math.max(0, sonicBarrier - 1), false, false));
			}
			if (wardskin > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 24, 0, false, false));
			}
			// Active below Y 0 or anywhere without open sky overhead.
			if (graveTide > 0 && (player.getY() < 0.0D || !player.level().canSeeSky(player.blockPosition()))) {
				player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 26, Math.max(0, graveTide - 1), false, false));
				if (player.tickCount % 30 == 0) {
					playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + graveTide * 1.0D);
					changed = true;
				}
			}
			// Resistance applies every tick below Y 0, while mana arrives only every 40 ticks.
			if (abyssSiphon > 0 && player.getY() < 0.0D) {
				if (player.tickCount % 40 == 0) {
					playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + abyssSiphon * 1.3D);
					changed = true;
				}
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 24, 0, false, false));
			}
			// This reuses the 2-block sculk scan, which is computed again here rather than taken
			// from nearSculk.
			if (catalystAfterglow > 0 && player.tickCount % 30 == 0 && isNearSculk(player, 2)) {
				playerState.sigil_instability = Mth.clamp(playerState.sigil_instability - catalystAfterglow * 0.6D, 0.0D, 240.0D);
				changed = true;
			}
			// The radius grows with stacks, 5 blocks at one copy. Other players are included as
			// targets.
			if (pulseLure > 0 && isNearSculk(player, 2)) {
				for (LivingEntity target : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(4.0D + pulseLure), other -> other.isAlive() && other != player)) {
					target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 24, 0, false, false));
				}
			}
			// Needs sneaking and no recent cast, the reverse of the cast-gated effects.
			if (hushArmor > 0 && player.isShiftKeyDown() && player.getPersistentData().getInt("auRecentCastTicks") <= 0) {
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 24, Math.max(0, hushArmor - 1), false, false));
				player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 24, 0, false, false));
			}
			if (shardWaltz > 0 && fractureAligned && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 24, Math.max(0, shardWaltz - 1), false, false));
			}
			// Counts living non-players within 7 blocks. Three or more grant absorption.
			if (choralWall > 0
					&& player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(7.0D), target -> target.isAlive() && target != player && !(target instanceof Player))
							.size() >= 3) {
				player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 24, Math.max(0, choralWall - 1), false, false));
			}
			// Effect length grows with stacks: 80 ticks at one copy, 100 at two.
			if (flashSeed > 0 && player.tickCount % 40 == 0 && isNearSculk(player, 2) && playerState.sigil_instability >= 40.0D) {
				for (LivingEntity target : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(4.0D), other -> other.isAlive() && other != player)) {
					target.addEffect(new MobEffectInstance(net.obmerix.init.ObmeRixModMobEffects.SCULK_FLASH, 60 + flashSeed * 20, 0, false, false));
				}
			}
			// Uses the same conditions as isHarshDay. Mana is floored at 0, and one copy drains
			// 1.5 per 40 ticks.
			if (surfaceHunger > 0 && player.tickCount % 40 == 0 && player.getY() > 32.0D && player.level().canSeeSky(player.blockPosition()) && player.level().isDay()) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - (1.0D + surfaceHunger * 0.5D));
				player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 50, 0, false, false));
				changed = true;
			}
			if (burningSight > 0 && playerState.sigil_instability >= 60.0D && player.tickCount % 40 == 0) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - (1.0D + burningSight * 0.5D));
				player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 45, 0, false, false));
				changed = true;
			}
			// Applies only above Y 0 and with no sculk within 3 blocks, a wider scan than
			// elsewhere.
			if (restlessHeart > 0 && player.tickCount % 80 == 0 && player.getY() > 0.0D && !isNearSculk(player, 3)) {
				playerState.sigil_instability = Mth.clamp(playerState.sigil_instability + restlessHeart * 0.8D, 0.0D, 240.0D);
				changed = true;
			}
			if (borrowedHour > 0 && player.tickCount % 40 == 0 && SigilBalanceMatrix.getCooldown(player) > 0) {
				SigilBalanceMatrix.setCooldown(player, Math.max(0, SigilBalanceMatrix.getCooldown(player) - borrowedHour * 2));
			}
			if (borrowedHour > 0 && player.getHealth() <= player.getMaxHealth() * 0.5F) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 24, 0, false, false));
			}
			// Checked every 10 ticks, so the gain is twice as frequent as the 20-tick effects.
			if (torrentStep > 0 && player.isSprinting() && player.tickCount % 10 == 0) {
				playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + torrentStep * 0.45D);
				changed = true;
			}
			// Any one of a recent cast, sprinting or being airborne is enough.
			if (needleDance > 0 && (player.getPersistentData().getInt("auRecentCastTicks") > 0 || player.isSprinting() || !player.onGround())) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 24, Math.max(0, needleDance - 1), false, false));
				player.addEffect(new MobEffectInstance(MobEffects.JUMP, 24, 0, false, false));
			}
			if (emptyShell > 0 && player.getPersistentData().getInt("auRecentCastTicks") <= 0 && !player.isSprinting()) {
				player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 24, 0, false, false));
			}
			if (emberWake > 0 && (player.getHealth() <= player.getMaxHealth() * 0.5F || player.isOnFire())) {
				player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 30, 0, false, false));
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 26, 0, false, false));
				if (player.tickCount % 40 == 0) {
					playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + 1.2D + emberWake * 0.6D);
					SigilBalanceMatrix.setCooldown(player, Math.max(0, SigilBalanceMatrix.getCooldown(player) - emberWake));
					changed = true;
				}
			}
			// Applies only at above 80 % health with no recent cast. Slowness is added only when
			// the player is wet.
			if (coldAsh > 0 && player.tickCount % 50 == 0 && player.getHealth() > player.getMaxHealth() * 0.8F && player.getPersistentData().getInt("auRecentCastTicks") <= 0) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - (0.7D + coldAsh * 0.25D));
				if (player.isInWaterRainOrBubble()) {
					player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0, false, false));
				}
				changed = true;
			}
			// Same condition set as lowLightMoment minus the brightness test.
			if (moonHunt > 0 && isMoonState(player)) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 24, Math.max(0, moonHunt - 1), false, false));
				player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 44, 0, false, false));
				if (player.tickCount % 40 == 0) {
					playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + 0.8D + moonHunt * 0.4D);
					changed = true;
				}
			}
			// Adds instability and darkness every 70 ticks in harsh daylight.
			if (redDream > 0 && isHarshDay(player) && player.tickCount % 70 == 0) {
				playerState.sigil_instability = Mth.clamp(playerState.sigil_instability + redDream * 1.2D, 0.0D, 240.0D);
				player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 0, false, false));
				changed = true;
			}
			if (seizedVector > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 26, 0, false, false));
				if (!player.onGround()) {
					player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 20, 0, false, false));
				}
			}
			// Needs mana at or below 25 % and at least two living Enemy mobs within 6 blocks.
			if (boardNoise > 0 && player.tickCount % 60 == 0 && playerState.player_mana <= playerState.player_maxmana * 0.25D && countNearbyHostiles(player, 6.0D) >= 2) {
				player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 50, 0, false, false));
				playerState.sigil_instability = Mth.clamp(playerState.sigil_instability + boardNoise * 0.8D, 0.0D, 240.0D);
				changed = true;
			}
			// Worked case: blackBoxSync 2 spends up to 4 + 3 = 7 from the buffer. A buffer of 5
			// spends all 5. The 180-tick game-time lockout is set only when the burst fires, which
			// needs health at 35 % or less and a buffer of at least 4.
			if (blackBoxSync > 0 && player.level().getGameTime() >= player.getPersistentData().getLong("auBlackBoxRelayCooldown") && player.getHealth() <= player.getMaxHealth() * 0.35F) {
				double stored = player.getPersistentData().getDouble("auOverflowManaBuffer");
				if (stored >= 4.0D) {
					double used = Math.min(stored, 4.0D + blackBoxSync * 1.5D);
					player.getPersistentData().putDouble("auOverflowManaBuffer", Math.max(0.0D, stored - used));
					player.getPersistentData().putLong("auBlackBoxRelayCooldown", player.level().getGameTime() + 180);
					player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 80, 1, false, false));
					player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, 0, false, false));
					burstBlackBox(player, blackBoxSync);
				}
			}
			if (logicRot > 0 && player.tickCount % 80 == 0 && playerState.sigil_instability >= 60.0D) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - (0.8D + logicRot * 0.35D));
				player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 45, 0, false, false));
				player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 35, 0, false, false));
				changed = true;
			}
			// The divisor is 4 for one copy, 3 for two, and 2 for three or more. A counter of 0
			// matches any divisor.
			if (limitThread > 0 && player.getPersistentData().getInt("auSixEyesCastCounter") % Math.max(2, 5 - limitThread) == 0
					&& player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				for (LivingEntity target : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(5.0D), living -> living.isAlive() && living != player)) {
					target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 30, 0, false, false));
					target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 30, 0, false, false));
				}
			}
			// Both drains run each second only during a recent cast, and are floored at 0.
			if (manaLeak > 0 && player.tickCount % 20 == 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - manaLeak * 0.55D);
				changed = true;
			}
			if (hungryEcho > 0 && player.tickCount % 20 == 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - hungryEcho * 0.80D);
				player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 50, 0, false, false));
				changed = true;
			}
			if (tollingSilence > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 24, 0, false, false));
			}
			if (riftSickness > 0 && player.tickCount % 80 == 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 60, 0, false, false));
				playerState.sigil_instability = Mth.clamp(playerState.sigil_instability + riftSickness * 0.70D, 0.0D, 240.0D);
				changed = true;
			}
			// While feed ticks remain, they count down and predatorHunger is suppressed. Hunger
			// otherwise fires above Y 32 every 120 ticks.
			int feedTicks = Math.max(0, player.getPersistentData().getInt("auRemnantToothFeedTicks"));
			if (feedTicks > 0) {
				player.getPersistentData().putInt("auRemnantToothFeedTicks", feedTicks - 1);
			} else if (predatorHunger > 0 && player.getY() > 32.0D && player.tickCount % 120 == 0) {
				player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 120, 0, false, false));
			}
			// Buffs last as long as the kill-tempo counter, which loses one each tick.
			int tempo = Math.max(0, player.getPersistentData().getInt("auKillTempoTicks"));
			if (tempo > 0) {
				player.getPersistentData().putInt("auKillTempoTicks", tempo - 1);
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 24, 1, false, false));
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 24, 0, false, false));
			}
			// Reads the live buffer after this tick's recovery and gains, not the snapshot.
			if (stagnantWeight > 0 && player.getPersistentData().getDouble("auOverflowManaBuffer") > 12.0D) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 24, 0, false, false));
			}
			// Either power alone is enough to make a casting player glow.
			if (loudTell + loudCast > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 24, 0, false, false));
			}
			if (heavyStride > 0 && SigilBalanceMatrix.getCooldown(player) > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 24, 0, false, false));
			}
			// Needs very high instability (100 or more) as well as nearby sculk.
			if (spineFever > 0 && player.tickCount % 60 == 0 && playerState.sigil_instability >= 100.0D && isNearSculk(player, 2)) {
				player.addEffect(new MobEffectInstance(net.obmerix.init.ObmeRixModMobEffects.SCULK_FLASH, 50, 0, false, false));
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - (1.5D + spineFever));
				changed = true;
			}
			// While frozen, the flag is set. On the first unfrozen tick with rewindGuard, the
			// burst fires once and the flag clears. Without rewindGuard the flag just clears, so
			// no burst waits for a later equip.
			if (rewindGuard > 0 && timeFrozen) {
				player.getPersistentData().putBoolean("auChronoWasFrozen", true);
			} else if (rewindGuard > 0 && hadTimeFreeze) {
				player.getPersistentData().putBoolean("auChronoWasFrozen", false);
				playerState.player_mana = Math.min(playerState.player_maxmana, playerState.player_mana + rewindGuard * 4.0D);
				SigilBalanceMatrix.setCooldown(player, Math.max(0, SigilBalanceMatrix.getCooldown(player) - rewindGuard * 6));
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 80, 1, false, false));
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, 0, false, false));
				changed = true;
			} else if (hadTimeFreeze) {
				player.getPersistentData().putBoolean("auChronoWasFrozen", false);
			}
			// Counters lose one per tick here. Reads above this point saw the pre-decrement value.
			if (player.getPersistentData().getInt("auVeilShardReadyTicks") > 0) {
				player.getPersistentData().putInt("auVeilShardReadyTicks", player.getPersistentData().getInt("auVeilShardReadyTicks") - 1);
			}
			if (player.getPersistentData().getInt("auGlassbloomCooldownTicks") > 0) {
				player.getPersistentData().putInt("auGlassbloomCooldownTicks", player.getPersistentData().getInt("auGlassbloomCooldownTicks") - 1);
			}
			if (player.getPersistentData().getInt("auGravewireChargeTicks") > 0) {
				player.getPersistentData().putInt("auGravewireChargeTicks", player.getPersistentData().getInt("auGravewireChargeTicks") - 1);
			}
			// Reads the veil counter after this tick's decrement, so a counter that was 1 coming
			// into the tick no longer qualifies here.
			if (afterimageTread > 0 && player.getPersistentData().getInt("auVeilShardReadyTicks") > 0 && player.getDeltaMovement().horizontalDistance() > 0.16D) {
				player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 24, 0, false, false));
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 24, Math.max(0, afterimageTread - 1), false, false));
			}
			// Worked case: glassbloom 3 gives 135 ticks of absorption and an 80-tick cooldown. At
			// five or more copies the cooldown bottoms out at 60.
			if (glassbloom > 0 && player.getPersistentData().getInt("auGlassbloomCooldownTicks") <= 0 && playerState.player_mana >= playerState.player_maxmana * 0.80D
					&& player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 90 + glassbloom * 15, Math.max(0, glassbloom - 1), false, false));
				player.getPersistentData().putInt("auGlassbloomCooldownTicks", 110 - Math.min(50, glassbloom * 10));
			}
			if (cinderloop > 0 && player.getHealth() <= player.getMaxHealth() * 0.50F) {
				player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 80, 0, false, false));
			}
			// Drains while sprinting outside water or rain.
			if (brineLung > 0 && player.tickCount % 40 == 0 && !player.isInWaterRainOrBubble() && player.isSprinting()) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - (1.0D + brineLung * 0.8D));
				changed = true;
			}
			if (sunSour > 0 && isHarshDay(player) && player.tickCount % 40 == 0) {
				playerState.player_mana = Math.max(0.0D, playerState.player_mana - (1.25D + sunSour * 0.9D));
				changed = true;
			}
			// Both checks use the buffer snapshot from the start of the tick.
			if (vaultLoop > 0 && overflowStored > 8.0D) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 50, Math.max(0, vaultLoop - 1), false, false));
			}
			if (lockedHeart > 0 && overflowStored <= 0.1D) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50, Math.max(0, lockedHeart - 1), false, false));
			}
			// Gravewire charge is read after this tick's decrement.
			if (player.getPersistentData().getInt("auGravewireChargeTicks") > 0) {
				if (boneHum > 0) {
					player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 50, 0, false, false));
				}
				if (gravewire > 0) {
					player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 45, Math.max(0, gravewire - 1), false, false));
				}
			}
			if (farToll > 0 && playerState.sigil_instability >= 60.0D && player.tickCount % 100 == 0) {
				player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 80, 0, false, false));
			}
			if (lowLightMoment && eclipsePulse > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 120, 0, false, false));
			}
			if (mirrorKnot > 0 && player.getAbsorptionAmount() > 0.0F) {
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 40, 0, false, false));
			}
			if (seamSkip > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0 && player.getDeltaMovement().horizontalDistance() > 0.09D) {
				player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 25, Math.max(0, seamSkip - 1), false, false));
			}
			if (undertow > 0 && player.isInWaterRainOrBubble()) {
				player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 40, 0, false, false));
			}
			if (hushThread > 0 && player.getPersistentData().getInt("auRecentCastTicks") > 0) {
				player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 24, 0, false, false));
			}
			// Written as a combined count, or removed outright, so readers find no key when
			// neither power is worn.
			if (splitKnuckle > 0 || crackback > 0) {
				player.getPersistentData().putInt("auRingFragilityCount", splitKnuckle + crackback);
			} else {
				player.getPersistentData().remove("auRingFragilityCount");
			}
			// Pure potion effects need no capability sync. Only mana or instability edits set the
			// flag.
			if (changed) {
				playerState.syncPlayerVariables(player);
			}
		});
	}

	/**
	 * Runs every 40 ticks, asserting base counts of 2 charm, 1 bodyart and 1 necklace slot.
	 */
	private static void ensureCurioSlots(Player player) {
		if (player.tickCount % 40 != 0) {
			return;
		}
		ensureSlotModifier(player, "charm", ResourceLocation.parse("arcanum_unbound:base_charm_slots"), 2.0D);
		ensureSlotModifier(player, "bodyart", ResourceLocation.parse("arcanum_unbound:base_bodyart_slots"), 1.0D);
		ensureSlotModifier(player, "necklace", ResourceLocation.parse("arcanum_unbound:base_necklace_slots"), 1.0D);
	}

	/**
	 * Leaves an identical ADD_VALUE modifier in place. Otherwise it replaces the modifier under
	 * the same id, so re-running never stacks slots.
	 */
	private static void ensureSlotModifier(Player player, String slotId, ResourceLocation modifierId, double amount) {
		AttributeInstance instance = player.getAttribute(SlotAttribute.getOrCreate(slotId));
		if (instance == null) {
			return;
		}
		AttributeModifier existing = instance.getModifier(modifierId);
		if (existing != null && existing.amount() == amount && existing.operation() == AttributeModifier.Operation.ADD_VALUE) {
			return;
		}
		if (existing != null) {
			instance.removeModifier(modifierId);
		}
		instance.addOrReplacePermanentModifier(new AttributeModifier(modifierId, amount, AttributeModifier.Operation.ADD_VALUE));
	}

	/**
	 * An amount within 0.001 of zero removes the modifier instead of keeping a zero entry.
	 * Otherwise it behaves like ensureSlotModifier.
	 */
	private static void ensureValueModifier(Player player, net.minecraft.core.Holder<Attribute> attribute, ResourceLocation modifierId, double amount) {
		AttributeInstance instance = player.getAttribute(attribute);
		if (instance == null) {
			return;
		}
		AttributeModifier existing = instance.getModifier(modifierId);
		if (Math.abs(amount) < 0.001D) {
			if (existing != null) {
				instance.removeModifier(modifierId);
			}
			return;
		}
		if (existing != null && existing.amount() == amount && existing.operation() == AttributeModifier.Operation.ADD_VALUE) {
			return;
		}
		if (existing != null) {
			instance.removeModifier(modifierId);
		}
		instance.addOrReplacePermanentModifier(new AttributeModifier(modifierId, amount, AttributeModifier.Operation.ADD_VALUE));
	}

	/**
	 * Scans a square of side 2r + 1 over three vertical layers: 75 positions for r = 2 and 147 for
	 * r = 3. It returns on the first sculk, catalyst, sensor or shrieker found.
	 */
	private static boolean isNearSculk(Player player, int radius) {
		for (int x = -radius; x <= radius; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -radius; z <= radius; z++) {
					if (player.level().getBlockState(player.blockPosition().offset(x, y, z)).is(Blocks.SCULK) || player.level().getBlockState(player.blockPosition().offset(x, y, z)).is(Blocks.SCULK_CATALYST)
							|| player.level().getBlockState(player.blockPosition().offset(x, y, z)).is(Blocks.SCULK_SENSOR) || player.level().getBlockState(player.blockPosition().offset(x, y, z)).is(Blocks.SCULK_SHRIEKER)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Any one condition suffices. At exactly Y 32 in daylight under open sky, neither this nor
	 * isHarshDay holds.
	 */
	private static boolean isMoonState(Player player) {
		return player.level().isNight() || !player.level().canSeeSky(player.blockPosition()) || player.getY() < 32.0D;
	}

	private static boolean isHarshDay(Player player) {
		return player.level().isDay() && player.level().canSeeSky(player.blockPosition()) && player.getY() > 32.0D;
	}

	/**
	 * Counts only mobs implementing Enemy, whatever their target.
	 */
	private static int countNearbyHostiles(Player player, double radius) {
		return player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius), living -> living.isAlive() && living instanceof Enemy).size();
	}

	/**
	 * Worked case: power 2 deals 4.0 magic damage within a 4.3-block inflation and lifts targets
	 * by 0.24. Setting hurtMarked makes the server send the changed velocity to clients.
	 */
	private static void burstBlackBox(Player player, int power) {
		float burst = 2.4F + power * 0.80F;
		for (LivingEntity target : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(3.6D + power * 0.35D), living -> living.isAlive() && living != player)) {
			target.hurt(player.level().damageSources().magic(), burst);
			target.setDeltaMovement(target.getDeltaMovement().add(0.0D, 0.18D + power * 0.03D, 0.0D));
			target.hurtMarked = true;
		}
		if (player.level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY() + 1.0D, player.getZ(), 18, 0.6D, 0.35D, 0.6D, 0.02D);
			level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 0.9D, player.getZ(), 10, 0.45D, 0.25D, 0.45D, 0.01D);
			level.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.PLAYERS, 0.8F, 0.85F);
		}
	}

	private static void debugCurioSlots(Player player) {
		if (player.getPersistentData().getBoolean(CURIO_DEBUG_PRINTED_KEY) || player.tickCount < 30 || player.tickCount % 40 != 0) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		for (var entry : CuriosApi.getPlayerSlots(player).entrySet()) {
			if (!builder.isEmpty()) {
				builder.append(", ");
			}
			builder.append(entry.getKey()).append("=").append(entry.getValue().getSize());
		}
		ObmeRixMod.LOGGER.info("AU Curios player slots for {}: {}", player.getName().getString(), builder.isEmpty() ? "<none>" : builder.toString());
		player.getPersistentData().putBoolean(CURIO_DEBUG_PRINTED_KEY, true);
	}
}

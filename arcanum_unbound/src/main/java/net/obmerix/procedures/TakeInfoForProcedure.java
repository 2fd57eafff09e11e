/*
 * Runs a sigil cast: it checks that the caster may cast, charges mana, instability and cooldown,
 * then works out where and when the core effect lands and runs it at once or through queued server
 * work, along with any follow-up casts. Each run pushes a cast context onto the entity, switches
 * on the resolved core id to a per-core effect, applies the shared form, modifier and relic
 * aftermath, and then clears the context. Keys in the entity's persistent data carry state between
 * casts: overload, sever charge, relic counts, the six-eyes counter, veil shard readiness and the
 * overflow mana buffer.
 */
package net.obmerix.procedures;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.neoforge.registries.ForgeRegistries;
import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static members; execute is the sole public entry point and every other method is
 * private.
 */
public class TakeInfoForProcedure {
	/**
	 * Looked up in the sound registry each time playHeartbeat runs, so a missing registration only
	 * silences the heartbeat.
	 */
	private static final ResourceLocation HEARTBEAT_SOUND_ID = ResourceLocation.parse("entity.warden.heartbeat");
	/**
	 * Persistent-data key for a decaying overload total that applyInstabilityPenalty updates on
	 * every cast and resets to 7.5 when the magi cancer roll succeeds.
	 */
	private static final String INSTABILITY_OVERLOAD_KEY = "auInstabilityOverload";
	/**
	 * Persistent-data key for the Sever surge counter that executeSeverCore adds to on each Sever
	 * execution.
	 */
	private static final String SEVER_SURGE_CHARGE_KEY = "auSeverSurgeCharge";

	/**
	 * Gates run in a fixed order, and only the time-stop, cooldown and mana failures tell the
	 * player why. No cost is paid until every gate has passed. After that, mana, instability and
	 * cooldown are charged once for the whole cast, so follow-ups and rune echoes queued later
	 * cost nothing more.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!SigilCastingHelper.canCastFromSigilGui(entity))
			return;
		if (SigilCastingHelper.isTimeStopped(entity)) {
			notifyPlayer(entity, Component.translatable("message.arcanum_unbound.cast_blocked_time"));
			return;
		}
		SigilBalanceMatrix.CastProfile castProfile = SigilBalanceMatrix.profile(entity);
		if (!castProfile.canCast())
			return;

		int cooldownRemaining = SigilBalanceMatrix.getCooldown(entity);
		if (cooldownRemaining > 0) {
			notifyPlayer(entity, Component.translatable("message.arcanum_unbound.cast_on_cooldown", new Object[]{cooldownRemaining}));
			return;
		}
		var vars = SigilCastingHelper.getVariables(entity);
		// The 0.001 tolerance lets rounding pass: mana 9.9995 against a cost of 10 gives 10.0005,
		// which is not below 10, so the cast goes ahead. The check reads player_mana only, while
		// consumeMana takes from the overflow buffer first.
		if (vars.player_mana + 1.0e-3D < castProfile.manaCost()) {
			notifyPlayer(entity, Component.translatable("message.arcanum_unbound.cast_not_enough_mana"));
			return;
		}

		consumeMana(entity, castProfile.manaCost());
		applyInstabilityPenalty(entity, castProfile);
		SigilBalanceMatrix.setCooldown(entity, castProfile.cooldownTicks());
		// Costs are applied before the plan is resolved, so a cast whose effect is delayed has
		// already paid even if the caster dies before it fires.
		SigilBalanceMatrix.markRecentCast(entity, 36);

		// Only snare and rune forms give a delay above zero; every other form runs in this tick.
		CastExecutionPlan primaryPlan = resolveExecutionPlan(world, x, y, z, entity, castProfile, 0, false);
		if (primaryPlan.delayTicks() > 0) {
			scheduleCastExecution(world, entity, castProfile, primaryPlan);
		} else {
			executeCoreSigilWithContext(world, primaryPlan, entity, castProfile.basePowerScale(), 0, false);
		}

		// Follow-ups are queued whether the primary plan ran now or was delayed, and their delays
		// count from this tick, not from when the delayed primary fires.
		queueFollowups(world, entity, castProfile, primaryPlan);
	}

	/**
	 * Queues one server task per follow-up, each with its own delay and power. Nothing is queued
	 * when followupCasts is zero or negative.
	 */
	private static void queueFollowups(LevelAccessor world, Entity entity, SigilBalanceMatrix.CastProfile castProfile, CastExecutionPlan primaryPlan) {
		int followupCount = castProfile.followupCasts();
		if (followupCount <= 0)
			return;

		for (int i = 0; i < followupCount; i++) {
			final int followupStep = i + 1;
			// Step n waits followupDelayTicks × n ticks, plus the phase-lag offset when phase lag
			// is set. With a 6-tick delay and no lag, steps 1, 2 and 3 fire at 6, 12 and 18 ticks.
			int delay = castProfile.followupDelayTicks() * followupStep + (castProfile.hasPhaseLag() ? castProfile.phaseLagOffsetTicks() : 0);
			// Power drops by 0.11 for each step from 0.86 and bottoms out at 0.45. Step indexes
			// 0–4 give 0.86, 0.75, 0.64, 0.53 and then the floor of 0.45 instead of 0.42. Phase
			// lag multiplies every step by a further 0.93.
			double powerScale = castProfile.basePowerScale() * Math.max(0.45D, 0.86D - i * 0.11D) * (castProfile.hasPhaseLag() ? 0.93D : 1.0D);
			ObmeRixMod.queueServerWork(delay, () -> {
				// The caster may have died or been time-stopped during the delay, so this is
				// checked again when the task fires.
				if (entity == null || !entity.isAlive() || SigilCastingHelper.isTimeStopped(entity))
					return;
				// The entity is non-null here, so resolveExecutionPlan replaces these primary
				// coordinates with the caster's current position. Each follow-up therefore aims
				// from wherever the caster stands when it fires.
				CastExecutionPlan plan = resolveExecutionPlan(world, primaryPlan.x(), primaryPlan.y(), primaryPlan.z(), entity, castProfile, followupStep, true);
				if (plan.delayTicks() > 0) {
					// A snare or rune follow-up is delayed a second time by its own plan, on top
					// of the follow-up delay.
					scheduleCastExecution(world, entity, castProfile, plan, powerScale, followupStep, true);
				} else {
					executeCoreSigilWithContext(world, plan, entity, powerScale, followupStep, true);
				}
				if (world instanceof ServerLevel serverLevel) {
					// The particle count grows with the step: step 1 emits 13, step 2 emits 16.
					serverLevel.sendParticles(castProfile.hasPhaseLag() ? ParticleTypes.REVERSE_PORTAL : ParticleTypes.END_ROD, plan.x(), plan.y() + 1.0D, plan.z(), 10 + followupStep * 3, 0.55D, 0.35D, 0.55D, 0.015D);
				}
				playBuiltinSound(world, plan.x(), plan.y(), plan.z(), SoundEvents.BOOK_PAGE_TURN, 0.55F, 1.35F);
			});
		}
	}

	/**
	 * Shorthand for a primary cast: base power, chain step 0, not a follow-up.
	 */
	private static void scheduleCastExecution(LevelAccessor world, Entity entity, SigilBalanceMatrix.CastProfile castProfile, CastExecutionPlan plan) {
		scheduleCastExecution(world, entity, castProfile, plan, castProfile.basePowerScale(), 0, false);
	}

	/**
	 * The queued task checks alive and time-stop again before running. A non-follow-up rune then
	 * queues an echo 16 ticks later at 72% power and the next chain step. The echo is marked as a
	 * follow-up and built with zero delay, so it never echoes again.
	 */
	private static void scheduleCastExecution(LevelAccessor world, Entity entity, SigilBalanceMatrix.CastProfile castProfile, CastExecutionPlan plan, double powerScale, int chainStep, boolean followup) {
		ObmeRixMod.queueServerWork(plan.delayTicks(), () -> {
			if (entity == null || !entity.isAlive() || SigilCastingHelper.isTimeStopped(entity))
				return;
			executeCoreSigilWithContext(world, plan, entity, powerScale, chainStep, followup);
			if (plan.specialForm().equals("rune") && !followup) {
				// The nested echo task does not repeat the alive or time-stop check.
				ObmeRixMod.queueServerWork(16, () -> executeCoreSigilWithContext(world,
						new CastExecutionPlan(plan.x(), plan.y(), plan.z(), plan.formPattern(), plan.specialForm(), 0),
						entity, powerScale * 0.72D, chainStep + 1, true));
			}
		});
	}

	/**
	 * The cast context must be on the entity while the core and the aftermath run. The finally
	 * block clears it even if either throws, so a failed cast cannot leave a stale power, step or
	 * form behind for the next one.
	 */
	private static void executeCoreSigilWithContext(LevelAccessor world, CastExecutionPlan plan, Entity entity, double powerScale, int chainStep, boolean followup) {
		SigilBalanceMatrix.pushCastContext(entity, powerScale, chainStep, followup, plan.formPattern(), plan.specialForm());
		try {
			executeCoreSigil(world, plan.x(), plan.y(), plan.z(), entity);
			applyUniversalAftermath(world, plan.x(), plan.y(), plan.z(), entity, plan, chainStep);
		} finally {
			SigilBalanceMatrix.clearCastContext(entity);
		}
	}

	/**
	 * Only the resolved core id picks the effect. An id that matches no case does nothing, and no
	 * aftermath is skipped because of it. Some cases wrap a separate procedure with their own
	 * particles and sound, while others hand off entirely to a method in this class.
	 */
	private static void executeCoreSigil(LevelAccessor world, double x, double y, double z, Entity entity) {
		String coreId = SigilCastingHelper.getResolvedCoreId(entity);
		switch (coreId) {
		case "Touch" -> {
			SigilTouchProcedure.execute(world, x, y, z, entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.ENCHANT, x, y + 1.0D, z, 12, 0.9D, 0.4D, 0.9D, 0.03D);
				serverLevel.sendParticles(ParticleTypes.HEART, x, y + 0.8D, z, 5, 0.6D, 0.2D, 0.6D, 0.01D);
			}
			playBuiltinSound(world, x, y, z, SoundEvents.ALLAY_AMBIENT_WITHOUT_ITEM, 0.65F, 1.2F);
		}
		case "Pulse" -> {
			SigilPulseProcedure.execute(world, x, y, z, entity);
		}
		case "Grasp" -> {
			SigilGraspProcedure.execute(world, x, y, z, entity);
		}
		case "Bloom" -> {
			SigilBloomProcedure.execute(world, x, y, z, entity);
		}
		case "Sever" -> {
			executeSeverCore(world, x, y, z, entity);
		}
		case "Veil" -> {
			SigilVeilProcedure.execute(world, x, y, z, entity);
		}
		case "Anchor" -> {
			SigilAnchorProcedure.execute(world, x, y, z, entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.ENCHANT, x, y + 1.0D, z, 12, 0.9D, 0.35D, 0.9D, 0.02D);
				serverLevel.sendParticles(ParticleTypes.END_ROD, x, y + 0.8D, z, 8, 0.7D, 0.25D, 0.7D, 0.015D);
			}
			playBuiltinSound(world, x, y, z, SoundEvents.CHAIN_PLACE, 0.75F, 0.95F);
		}
		case "Resolve" -> {
			executeResolveCore(world, x, y, z, entity);
		}
		case "Thread" -> {
			executeThreadCore(world, x, y, z, entity);
		}
		case "Chrome" -> {
			executeChromeCore(world, x, y, z, entity);
		}
		case "Time" -> {
			SigilTimeProcedure.execute(world, x, y, z, entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.END_ROD, x, y + 1.0D, z, 18, 1.2D, 0.5D, 1.2D, 0.03D);
				serverLevel.sendParticles(ParticleTypes.WAX_OFF, x, y + 0.8D, z, 8, 0.8D, 0.2D, 0.8D, 0.01D);
			}
		}
		case "Space" -> {
			SigilSpaceProcedure.execute(world, x, y, z, entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.PORTAL, x, y + 1.0D, z, 20, 1.1D, 0.45D, 1.1D, 0.04D);
				serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y + 0.8D, z, 12, 0.9D, 0.3D, 0.9D, 0.02D);
			}
		}
		case "Ruin" -> {
			// The Ruin, Domain and Idol procedures receive only the entity, not the plan's
			// coordinates, although the particles here still use those coordinates.
			SigilRuinProcedure.execute(entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.CRIT, x, y + 1.0D, z, 8, 0.8D, 0.35D, 0.8D, 0.02D);
				serverLevel.sendParticles(ParticleTypes.SMOKE, x, y + 0.8D, z, 10, 0.9D, 0.3D, 0.9D, 0.02D);
			}
			playBuiltinSound(world, x, y, z, SoundEvents.BLAZE_SHOOT, 0.75F, 1.1F);
		}
		case "Maw" -> {
			executeMawCore(world, x, y, z, entity);
		}
		case "Gyre" -> {
			executeGyreCore(world, x, y, z, entity);
		}
		case "Domain" -> {
			AbyssSigilDomainProcedure.execute(entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 1.0D, z, 20, 1.0D, 0.35D, 1.0D, 0.02D);
			}
		}
		case "Wound" -> {
			AbyssSigilWoundProcedure.execute(world, x, y, z, entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.DAMAGE_INDICATOR, x, y + 1.0D, z, 14, 0.9D, 0.3D, 0.9D, 0.02D);
			}
		}
		case "Idol" -> {
			AbyssSigilIdolProcedure.execute(entity);
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.SOUL, x, y + 1.0D, z, 16, 0.9D, 0.35D, 0.9D, 0.02D);
			}
		}
		// An unknown or empty core id falls through silently, and applyUniversalAftermath still
		// runs after it.
		default -> {
		}
		}
	}

	/**
	 * Runs the Sever procedure and then adds charge: 1 per execution, plus the echo count, plus 1
	 * with the fracture modifier. With 5 stored, 1 echo and fracture, the total is 8, so the surge
	 * fires and 1 is kept.
	 */
	private static void executeSeverCore(LevelAccessor world, double x, double y, double z, Entity entity) {
		SigilSeverProcedure.execute(world, x, y, z, entity);
		// getDouble returns 0 for an absent key, so the first Sever cast starts from zero.
		double nextCharge = entity.getPersistentData().getDouble(SEVER_SURGE_CHARGE_KEY) + 1.0D + SigilCastingHelper.getEchoCount(entity)
				+ (SigilCastingHelper.hasModifier(entity, "fracture") ? 1.0D : 0.0D);
		// The surge fires once seven charges have built up; the remainder carries over.
		if (nextCharge < 7.0D) {
			entity.getPersistentData().putDouble(SEVER_SURGE_CHARGE_KEY, nextCharge);
			return;
		}
		entity.getPersistentData().putDouble(SEVER_SURGE_CHARGE_KEY, nextCharge - 7.0D);
		// The sculk flash effect is only added on the server side, but the charge is written on
		// whichever side runs this.
		if (entity instanceof LivingEntity living && !living.level().isClientSide()) {
			living.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH, 120, 0, false, false));
		}
		if (world instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, x, y, z, 8, 2.4D, 1.6D, 2.4D, 0.05D);
		}
		playHeartbeat(world, x, y, z);
	}

	/**
	 * Does nothing if the entity has no variables capability. A negative cost is treated as zero.
	 * The overflow buffer pays first and mana covers the rest: cost 10 with a buffer of 4 empties
	 * the buffer and takes 6 mana. Mana never goes below zero.
	 */
	private static void consumeMana(Entity entity, double manaCost) {
		ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
			double remainingCost = Math.max(0.0D, manaCost);
			double overflowBuffer = Math.max(0.0D, entity.getPersistentData().getDouble("auOverflowManaBuffer"));
			if (overflowBuffer > 0.0D) {
				double absorbed = Math.min(overflowBuffer, remainingCost);
				entity.getPersistentData().putDouble("auOverflowManaBuffer", overflowBuffer - absorbed);
				remainingCost -= absorbed;
			}
			capability.player_mana = Math.max(0.0D, capability.player_mana - remainingCost);
			// Syncs the new mana to the client.
			capability.syncPlayerVariables(entity);
		});
	}

	/**
	 * Overload gain = (instabilityBudget × 0.14 + corruption × 0.085) × corruptionMultiplier, plus
	 * 0.9 with phase lag, plus 0.22 per follow-up when there are two or more. Example: budget 20,
	 * corruption 10, multiplier 1 gives 2.8 + 0.85 = 3.65.
	 */
	private static void applyInstabilityPenalty(Entity entity, SigilBalanceMatrix.CastProfile castProfile) {
		// Corruption is read before addCorruption below, so this cast's own corruption does not
		// feed its own gain.
		double corruption = AbyssCorruptionHelper.getCorruption(entity);
		double overload = entity.getPersistentData().getDouble(INSTABILITY_OVERLOAD_KEY);
		double instabilityGain = castProfile.instabilityBudget() * 0.14D + corruption * 0.085D;
		instabilityGain *= castProfile.corruptionMultiplier();
		if (castProfile.hasPhaseLag())
			instabilityGain += 0.9D;
		if (castProfile.followupCasts() > 1)
			instabilityGain += castProfile.followupCasts() * 0.22D;

		// The previous overload decays by 8% before the gain is added. From 10 with a gain of
		// 3.65: 9.2 + 3.65 = 12.85, which is past the darkness threshold of 9.
		overload = Math.max(0.0D, overload * 0.92D + instabilityGain);
		entity.getPersistentData().putDouble(INSTABILITY_OVERLOAD_KEY, overload);

		// Corruption goes up by 1% of the budget, scaled by the multiplier: budget 20 at
		// multiplier 1 adds 0.2.
		AbyssCorruptionHelper.addCorruption(entity, castProfile.instabilityBudget() * 0.01D * castProfile.corruptionMultiplier());
		// Overload and corruption are stored on either side above, but the darkness and cancer
		// effects only happen on the server.
		if (entity instanceof LivingEntity living && !living.level().isClientSide()) {
			if (overload >= 9.0D) {
				living.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60 + castProfile.followupCasts() * 8, 0, false, true));
			}
			// The roll needs both total sigil instability of at least 100 and overload of at least
			// 15.
			double totalInstability = SigilCastingHelper.getVariables(entity).sigil_instability;
			if (totalInstability >= 100.0D && overload >= 15.0D) {
				// Instability 150, overload 20, two follow-ups, no lag: 0.01 + 50×0.0008 + 5×0.008
				// + 2×0.003 = 0.096. The clamp below caps any result at 12%.
				double cancerChance = 0.01D + Math.max(0.0D, totalInstability - 100.0D) * 0.0008D + Math.max(0.0D, overload - 15.0D) * 0.008D + castProfile.followupCasts() * 0.003D;
				if (castProfile.hasPhaseLag())
					cancerChance += 0.004D;
				cancerChance = Mth.clamp(cancerChance, 0.0D, 0.12D);
				if (living.getRandom().nextDouble() < cancerChance) {
					living.addEffect(new MobEffectInstance(ObmeRixModMobEffects.MAGI_CANCER, 220 + castProfile.followupCasts() * 35, 0, false, true));
					// A successful roll drops overload to 7.5, under the darkness threshold, so
					// the next cast starts calmer.
					entity.getPersistentData().putDouble(INSTABILITY_OVERLOAD_KEY, 7.5D);
				}
			}
		}
	}

	/**
	 * Maps the form id to a base pattern and picks a target point and a delay. The target starts
	 * at the caster's position whenever there is a caster. Lance and rune then trace along the
	 * view, snare traces 10 blocks and waits, and cascade and trail step forward by chain step.
	 * Ids not listed pass through as their own pattern with no change of position or delay.
	 */
	private static CastExecutionPlan resolveExecutionPlan(LevelAccessor world, double x, double y, double z, Entity entity, SigilBalanceMatrix.CastProfile castProfile, int chainStep, boolean followup) {
		String specialForm = castProfile.formId();
		String formPattern = switch (specialForm) {
			case "lance", "rune" -> "burst";
			case "ward" -> "drain";
			case "cascade", "orbit" -> "weave";
			case "snare" -> "drain";
			case "trail" -> "burst";
			default -> specialForm;
		};

		double targetX = x;
		double targetY = y;
		double targetZ = z;
		int delayTicks = 0;

		if (entity != null) {
			targetX = entity.getX();
			targetY = entity.getY();
			targetZ = entity.getZ();
		}

		// Lance reaches 18 blocks and rune 12. Either stops at the first block hit.
		if (specialForm.equals("lance") || specialForm.equals("rune")) {
			Vec3 aim = traceCastPoint(world, entity, specialForm.equals("lance") ? 18.0D : 12.0D);
			targetX = aim.x;
			targetY = aim.y;
			targetZ = aim.z;
		}

		if (specialForm.equals("snare")) {
			Vec3 aim = traceCastPoint(world, entity, 10.0D);
			targetX = aim.x;
			targetY = aim.y;
			targetZ = aim.z;
			// The snare delay grows by 2 ticks per chain step: 10 for the primary, 12 for step 1.
			delayTicks = 10 + chainStep * 2;
		}

		if (specialForm.equals("rune")) {
			// This overwrites nothing, since only snare set a delay above and a form cannot be
			// both. A rune waits 12 ticks plus 2 per step.
			delayTicks = 12 + chainStep * 2;
		}

		// Orbit stays at the caster, which the earlier entity check has already set.
		if (specialForm.equals("orbit") && entity != null) {
			targetX = entity.getX();
			targetY = entity.getY();
			targetZ = entity.getZ();
		}

		if (specialForm.equals("cascade") && entity != null) {
			// Only the horizontal parts of the normalized look vector are used, so looking up or
			// down shortens the step. The primary cast (step 0) is not moved. Facing +x, step 2
			// shifts 3.8 blocks.
			Vec3 look = entity.getLookAngle().normalize();
			targetX += look.x * (chainStep * 1.9D);
			targetY += 0.0D;
			targetZ += look.z * (chainStep * 1.9D);
		}

		if (specialForm.equals("trail") && entity != null) {
			Vec3 look = entity.getLookAngle().normalize();
			// Trail always moves forward, even at step 0: 1.8 blocks for the primary, 3.9 for step
			// 1, 6.0 for step 2.
			double forwardDistance = 1.8D + chainStep * 2.1D;
			targetX += look.x * forwardDistance;
			targetY += 0.0D;
			targetZ += look.z * forwardDistance;
		}

		return new CastExecutionPlan(targetX, targetY, targetZ, formPattern, specialForm, delayTicks);
	}

	/**
	 * Without a Level or a caster there is nothing to trace. It then returns the caster's
	 * position, or the world origin when the caster is null.
	 */
	private static Vec3 traceCastPoint(LevelAccessor world, Entity entity, double distance) {
		if (!(world instanceof Level level) || entity == null) {
			return new Vec3(entity == null ? 0.0D : entity.getX(), entity == null ? 0.0D : entity.getY(), entity == null ? 0.0D : entity.getZ());
		}
		Vec3 start = entity.getEyePosition();
		Vec3 end = start.add(entity.getLookAngle().scale(distance));
		// The ray starts at the eyes, stops on block collision shapes, ignores fluids, and does
		// not check entities.
		BlockHitResult hitResult = level.clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
		// A miss returns the far end point, so lance and rune can land in mid-air.
		return hitResult.getType() == HitResult.Type.MISS ? end : hitResult.getLocation();
	}

	/**
	 * Runs after every core execution, including follow-ups and rune echoes, so most of these
	 * effects repeat on each chain step. Checks run in order: form extras (lance, ward, orbit,
	 * snare, trail), then modifiers, then relic bonuses. Glowing from lance, orbit or marionette
	 * and sculk flash from the sculk modifier are therefore already on targets when resonance,
	 * verdict and warden rib check them, except that marionette's glowing comes after resonance
	 * and verdict.
	 */
	private static void applyUniversalAftermath(LevelAccessor world, double x, double y, double z, Entity entity, CastExecutionPlan executionPlan, int chainStep) {
		if (entity == null)
			return;
		// Relic counts come from persistent data and are clamped to zero or more, so a negative
		// stored value turns off its bonus.
		int sixEyesCount = Math.max(0, entity.getPersistentData().getInt("auRelicSixEyesCount"));
		int wardenRibCount = Math.max(0, entity.getPersistentData().getInt("auRelicWardenRibCount"));
		int fractureMarkCount = Math.max(0, entity.getPersistentData().getInt("auRelicFractureMarkCount"));
		int sculkHeartCount = Math.max(0, entity.getPersistentData().getInt("auRelicSculkHeartCount"));
		int catalystSpineCount = Math.max(0, entity.getPersistentData().getInt("auRelicCatalystSpineCount"));
		int shadowRefundCount = Math.max(0, entity.getPersistentData().getInt("auRelicShadowRefundCount"));
		boolean veilShardReady = entity.getPersistentData().getInt("auVeilShardReadyTicks") > 0;
		if (executionPlan.specialForm().equals("lance")) {
			// Lance hits every living thing in a 3.2-block cube around the point except the
			// caster: 2 damage, plus 0.4 per chain step.
			DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
			for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 1.6D, y - 1.6D, z - 1.6D, x + 1.6D, y + 1.6D, z + 1.6D), candidate -> candidate.isAlive() && candidate != entity)) {
				target.hurt(magic, 2.0f + chainStep * 0.4f);
				target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 50, 0, false, false));
			}
		}
		// Counts only primary executions, so follow-ups do not move the six-eyes counter. The
		// counter is written on either side, but the refund below needs the server.
		if (chainStep == 0 && sixEyesCount > 0) {
int sixEyesCasts = entity.getPersistentData().getInt("auSixEyesCastCounter") + 1;
entity.getPersistentData().putInt("auSixEyesCastCounter", sixEyesCasts);
if (sixEyesCasts % 4 == 0 && entity instanceof LivingEntity sixEyes && !sixEyes.level().isClientSide()) {
ObmeRixModVariables.getCapability(entity).ifPresent(vars -> {
if (vars.sigil_instability < 40.0d) {
// Every fourth primary cast under 40 instability refunds a share of the current profile's mana
// cost: 25% plus 5% per relic. Two relics on a cost of 20 give 20 × 0.35 = 7 mana.
double regenAmount = SigilBalanceMatrix.profile(entity).manaCost() * (0.25d + sixEyesCount * 0.05d);
SigilCastingHelper.restoreMana(entity, regenAmount);
sixEyes.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 120, 0, false, false));
}
});
}
}

// Ward only buffs the caster, and only on the server.
if (executionPlan.specialForm().equals("ward") && entity instanceof LivingEntity ward && !ward.level().isClientSide()) {
ward.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 90, 0, false, false));
ward.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, 0, false, false));
}
if (executionPlan.specialForm().equals("orbit")) {
DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 3.4D, y - 1.8D, z - 3.4D, x + 3.4D, y + 1.8D, z + 3.4D), candidate -> candidate.isAlive() && candidate != entity)) {
target.hurt(magic, 1.6f + chainStep * 0.5f);
target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 45, 0, false, false));
}
if (world instanceof ServerLevel serverLevel) {
serverLevel.sendParticles(ParticleTypes.ENCHANT, x, y + 1.0D, z, 18, 1.7D, 0.6D, 1.7D, 0.02D);
}
}
if (executionPlan.specialForm().equals("snare")) {
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 2.8D, y - 1.6D, z - 2.8D, x + 2.8D, y + 1.6D, z + 2.8D), candidate -> candidate.isAlive() && candidate != entity)) {
target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 3, false, false));
target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0, false, false));
// Keeps 18% of each target's horizontal speed and all of its vertical speed, which holds snared
// targets nearly still without stopping falls.
target.setDeltaMovement(target.getDeltaMovement().multiply(0.18D, 1.0D, 0.18D));
}
}
if (executionPlan.specialForm().equals("trail") && world instanceof ServerLevel serverLevel) {
serverLevel.sendParticles(ParticleTypes.CRIT, x, y + 0.5D, z, 7, 0.45D, 0.1D, 0.45D, 0.02D);
serverLevel.sendParticles(ParticleTypes.END_ROD, x, y + 0.6D, z, 4, 0.25D, 0.1D, 0.25D, 0.01D);
}
if (SigilCastingHelper.hasModifier(entity, "surge") && entity instanceof LivingEntity surge && !surge.level().isClientSide()) {
surge.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 70, 1, false, false));
surge.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 50, 0, false, false));
}
if (SigilCastingHelper.hasModifier(entity, "hollow") && entity instanceof LivingEntity hollow && !hollow.level().isClientSide()) {
hollow.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 28, 0, false, false));
hollow.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 50, 0, false, false));
}
if (SigilCastingHelper.hasModifier(entity, "sculk")) {
if (world instanceof ServerLevel serverLevel) {
serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.9D, z, 10, 0.7D, 0.2D, 0.7D, 0.015D);
}
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 3.0D, y - 2.0D, z - 3.0D, x + 3.0D, y + 2.0D, z + 3.0D), candidate -> candidate.isAlive() && candidate != entity)) {
if (!target.level().isClientSide()) {
target.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH, 80, 0, false, false));
}
}
}
if (SigilCastingHelper.hasModifier(entity, "resonance")) {
int resonatingTargets = 0;
// Counts nearby targets that have glowing, darkness or wither, and refunds 2.5 mana for each.
// Three marked targets give 7.5.
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 4.0D, y - 2.0D, z - 4.0D, x + 4.0D, y + 2.0D, z + 4.0D), candidate -> candidate.isAlive() && candidate != entity && (candidate.hasEffect(MobEffects.GLOWING) || candidate.hasEffect(MobEffects.DARKNESS) || candidate.hasEffect(MobEffects.WITHER)))) {
resonatingTargets++;
}
if (resonatingTargets > 0) {
SigilCastingHelper.restoreMana(entity, resonatingTargets * 2.5D);
}
}
if (SigilCastingHelper.hasModifier(entity, "verdict")) {
DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
// Verdict only hits targets at or below 45% of max health, or marked with glowing, darkness or
// wither, for 2.2 plus 0.5 per chain step.
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 4.2D, y - 2.0D, z - 4.2D, x + 4.2D, y + 2.0D, z + 4.2D), candidate -> candidate.isAlive() && candidate != entity && (candidate.getHealth() <= candidate.getMaxHealth() * 0.45f || candidate.hasEffect(MobEffects.GLOWING) || candidate.hasEffect(MobEffects.DARKNESS) || candidate.hasEffect(MobEffects.WITHER)))) {
target.hurt(magic, 2.2f + chainStep * 0.5f);
}
}
if (SigilCastingHelper.hasModifier(entity, "marionette")) {
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 4.5D, y - 2.0D, z - 4.5D, x + 4.5D, y + 2.0D, z + 4.5D), candidate -> candidate.isAlive() && candidate != entity)) {
Vec3 pull = new Vec3(x - target.getX(), 0.0D, z - target.getZ());
// Targets within about 0.22 blocks of the point get no pull, since normalize would otherwise have
// almost no direction to work from. They still get glowing.
if (pull.lengthSqr() > 0.05D) {
Vec3 impulse = pull.normalize().scale(0.45D);
target.setDeltaMovement(target.getDeltaMovement().add(impulse.x, 0.08D, impulse.z));
// Setting hurtMarked makes the server send the changed velocity to clients.
target.hurtMarked = true;
}
target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 50, 0, false, false));
}
}
if (SigilCastingHelper.hasModifier(entity, "overclock") && entity instanceof LivingEntity overclock && !overclock.level().isClientSide()) {
overclock.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, 1, false, false));
overclock.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 60, 1, false, false));
// Overclock costs the caster 1.2 magic damage on every execution, follow-ups included.
overclock.hurt(overclock.level().damageSources().magic(), 1.2f);
}
if (SigilCastingHelper.hasModifier(entity, "druse")) {
// Druse work is queued, so it lands a few ticks after this aftermath.
triggerDruseAftermath(world, x, y, z, entity, chainStep);
}
if (wardenRibCount > 0) {
DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
// Only targets already under sculk flash are hit, for 1.4 plus 0.6 per relic: two relics give 2.6.
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 4.0D, y - 2.0D, z - 4.0D, x + 4.0D, y + 2.0D, z + 4.0D), candidate -> candidate.isAlive() && candidate != entity && candidate.hasEffect(ObmeRixModMobEffects.SCULK_FLASH))) {
target.hurt(magic, 1.4f + wardenRibCount * 0.6f);
}
}
// The fracture mark relic does nothing unless the fracture modifier is also on.
if (fractureMarkCount > 0 && SigilCastingHelper.hasModifier(entity, "fracture")) {
for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 4.5D, y - 2.0D, z - 4.5D, x + 4.5D, y + 2.0D, z + 4.5D), candidate -> candidate.isAlive() && candidate != entity)) {
if (!target.level().isClientSide()) {
target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0, false, false));
target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 50, 0, false, false));
}
}
}
if (sculkHeartCount > 0 && SigilCastingHelper.hasModifier(entity, "sculk")) {
SigilCastingHelper.restoreMana(entity, sculkHeartCount * 3.0D);
}
// Fires with the sculk modifier, or when the block one below the point is sculk. Eight ticks later
// Bloom runs again under its own temporary context at 0.60 power plus 0.04 per relic, marked as a
// rune-form follow-up. That task checks only that the caster is alive.
if (catalystSpineCount > 0 && (SigilCastingHelper.hasModifier(entity, "sculk") || world.getBlockState(BlockPos.containing(x, y - 1.0D, z)).is(net.minecraft.world.level.block.Blocks.SCULK))) {
ObmeRixMod.queueServerWork(8, () -> {
if (!entity.isAlive())
return;
SigilBalanceMatrix.pushCastContext(entity, 0.60D + catalystSpineCount * 0.04D, chainStep + 1, true, "burst", "rune");
try {
SigilBloomProcedure.execute(world, x, y, z, entity);
} finally {
SigilBalanceMatrix.clearCastContext(entity);
}
});
}
// The veil shard charge is used up on any cast where it is ready, even without the shadow refund
// relic, which only decides whether invisibility and mana are granted.
if (veilShardReady) {
entity.getPersistentData().putInt("auVeilShardReadyTicks", 0);
if (shadowRefundCount > 0 && entity instanceof LivingEntity shade && !shade.level().isClientSide()) {
shade.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 60, 0, false, false));
// Refunds 2 mana per shadow refund relic.
SigilCastingHelper.restoreMana(entity, shadowRefundCount * 2.0D);
}
}
}

	/**
	 * The effect list is built before any removal, so removing effects does not disturb the loop.
	 * Each of the seven listed negatives found adds one to cleansed, which lengthens the
	 * self-buffs and raises the burst damage. On the client nothing is cleansed, so the burst uses
	 * the base value.
	 */
	private static void executeResolveCore(LevelAccessor world, double x, double y, double z, Entity entity) {
		int cleansed = 0;
		if (entity instanceof LivingEntity living && !living.level().isClientSide()) {
			MobEffectInstance[] negativePool = new MobEffectInstance[] {
					living.getEffect(MobEffects.POISON),
					living.getEffect(MobEffects.WITHER),
					living.getEffect(MobEffects.WEAKNESS),
					living.getEffect(MobEffects.MOVEMENT_SLOWDOWN),
					living.getEffect(MobEffects.DARKNESS),
					living.getEffect(MobEffects.BLINDNESS),
					living.getEffect(MobEffects.DIG_SLOWDOWN)
			};
			for (MobEffectInstance effect : negativePool) {
				if (effect != null) {
					living.removeEffect(effect.getEffect());
					cleansed++;
				}
			}
			if (cleansed > 0) {
				living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 60 + cleansed * 20, 0, false, false));
				living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60 + cleansed * 20, 0, false, false));
			}
		}
		// Two cleansed effects give 2 + 3.2 = 5.2 damage and buffs of 60 + 40 = 100 ticks.
		float burstDamage = 2.0F + cleansed * 1.6F;
		DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 4.0D, y - 2.0D, z - 4.0D, x + 4.0D, y + 2.0D, z + 4.0D), candidate -> candidate.isAlive() && candidate != entity)) {
			target.hurt(magic, burstDamage);
		}
		if (world instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.END_ROD, x, y + 1.0D, z, 14 + cleansed * 4, 1.2D, 0.5D, 1.2D, 0.02D);
			serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y + 0.9D, z, 6 + cleansed * 2, 0.9D, 0.25D, 0.9D, 0.02D);
		}
		playBuiltinSound(world, x, y, z, SoundEvents.BEACON_POWER_SELECT, 0.8F, 1.15F);
	}

	/**
	 * Pulls every living thing in a 10×4×10 box toward the point, slows and weakens it, and gives
	 * the caster resistance that grows by 10 ticks per target. Three targets give 70 ticks.
	 */
	private static void executeThreadCore(LevelAccessor world, double x, double y, double z, Entity entity) {
		int affected = 0;
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 5.0D, y - 2.0D, z - 5.0D, x + 5.0D, y + 2.0D, z + 5.0D), candidate -> candidate.isAlive() && candidate != entity)) {
			Vec3 pull = new Vec3(x - target.getX(), 0.0D, z - target.getZ());
			// Targets within about 0.28 blocks of the center get no pull, which keeps normalize
			// away from a near-zero vector, but they are still slowed and counted.
			if (pull.lengthSqr() > 0.08D) {
				Vec3 impulse = pull.normalize().scale(0.35D);
				target.setDeltaMovement(target.getDeltaMovement().add(impulse.x, 0.06D, impulse.z));
				target.hurtMarked = true;
			}
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 70, 2, false, false));
			target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 50, 0, false, false));
			affected++;
		}
		if (affected > 0 && entity instanceof LivingEntity living && !living.level().isClientSide()) {
			living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 40 + affected * 10, 0, false, false));
		}
		if (world instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.ENCHANT, x, y + 0.9D, z, 20, 1.1D, 0.3D, 1.1D, 0.03D);
			serverLevel.sendParticles(ParticleTypes.WITCH, x, y + 1.0D, z, 10, 0.8D, 0.4D, 0.8D, 0.02D);
		}
		playBuiltinSound(world, x, y, z, SoundEvents.LEASH_KNOT_PLACE, 0.8F, 0.9F);
	}

	/**
	 * Self-buffs always come from the caster. Every target in the 3.2-block box takes a flat 3.4
	 * magic damage that does not scale with power or step.
	 */
	private static void executeChromeCore(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity instanceof LivingEntity living && !living.level().isClientSide()) {
			living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 90, 2, false, false));
			living.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 90, 1, false, false));
			living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 60, 0, false, false));
		}
		DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 3.2D, y - 1.8D, z - 3.2D, x + 3.2D, y + 1.8D, z + 3.2D), candidate -> candidate.isAlive() && candidate != entity)) {
			target.hurt(magic, 3.4F);
			target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 45, 0, false, false));
		}
		if (world instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y + 1.0D, z, 22, 1.1D, 0.35D, 1.1D, 0.04D);
			serverLevel.sendParticles(ParticleTypes.CRIT, x, y + 0.9D, z, 14, 0.9D, 0.25D, 0.9D, 0.03D);
		}
		playBuiltinSound(world, x, y, z, SoundEvents.TRIAL_SPAWNER_OMINOUS_ACTIVATE, 0.8F, 1.35F);
	}

	/**
	 * Needs a server level and a caster. Fang count = 4 + floor(power × 2), so power 1.3 gives 6.
	 * Forms are tested in order and the first match picks the layout: ward rings the caster, lance
	 * or trail runs a line from caster to target, orbit makes a wider ring, and anything else
	 * clusters at the target.
	 */
	private static void executeMawCore(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(world instanceof ServerLevel serverLevel) || entity == null)
			return;
		// A caster that is not a LivingEntity still spawns fangs, but with a null owner.
		LivingEntity owner = entity instanceof LivingEntity living ? living : null;
		double power = SigilCastingHelper.getCastPower(entity);
		int chainStep = SigilCastingHelper.getCastChainStep(entity);
		int fangCount = 4 + Mth.floor(power * 2.0D);
		if (SigilCastingHelper.isSpecialForm(entity, "ward")) {
			spawnFangRing(serverLevel, owner, entity.getX(), entity.getY(), entity.getZ(), fangCount + 1, 1.9D + power * 0.35D, chainStep);
		} else if (SigilCastingHelper.isSpecialForm(entity, "lance") || SigilCastingHelper.isSpecialForm(entity, "trail")) {
			spawnFangLine(serverLevel, owner, entity.position(), new Vec3(x, y, z), fangCount + 1, chainStep);
		} else if (SigilCastingHelper.isSpecialForm(entity, "orbit")) {
			// Orbit adds one to the warmup base, so its ring rises a tick later than a ward ring
			// at the same step.
			spawnFangRing(serverLevel, owner, entity.getX(), entity.getY(), entity.getZ(), fangCount + 2, 2.3D + power * 0.25D, chainStep + 1);
		} else {
			spawnFangCluster(serverLevel, owner, x, y, z, fangCount, 1.0D + power * 0.28D, chainStep);
		}
		serverLevel.sendParticles(ParticleTypes.CRIT, x, y + 0.35D, z, 16 + fangCount, 0.7D, 0.25D, 0.7D, 0.02D);
		serverLevel.sendParticles(ParticleTypes.WHITE_ASH, x, y + 0.2D, z, 8 + fangCount, 0.8D, 0.15D, 0.8D, 0.01D);
		playBuiltinSound(world, x, y, z, SoundEvents.EVOKER_CAST_SPELL, 0.8F, 0.92F);
		playBuiltinSound(world, x, y, z, SoundEvents.AMETHYST_BLOCK_RESONATE, 0.45F, 1.35F);
	}

	/**
	 * Pulls inward for the drain pattern or the snare or ward forms, and pushes outward otherwise.
	 * Damage = 2.4 + scaleF(1.5) + 0.35 per chain step. Ward also gives the caster slow falling.
	 */
	private static void executeGyreCore(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(world instanceof ServerLevel serverLevel) || entity == null)
			return;
		boolean pull = SigilCastingHelper.isForm(entity, "drain") || SigilCastingHelper.isSpecialForm(entity, "snare") || SigilCastingHelper.isSpecialForm(entity, "ward");
		double radius = SigilCastingHelper.scaledRadius(entity, 3.4D);
		float damage = 2.4F + SigilCastingHelper.scaleF(entity, 1.5F) + SigilCastingHelper.getCastChainStep(entity) * 0.35F;
		applyGyreWave(serverLevel, x, y, z, entity, radius, damage, pull, 0.18D);
		if (entity instanceof LivingEntity living && SigilCastingHelper.isSpecialForm(entity, "ward") && !living.level().isClientSide()) {
			living.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 70, 0, false, false));
		}
		serverLevel.sendParticles(ParticleTypes.GUST, x, y + 0.6D, z, 28, 0.9D, 0.35D, 0.9D, 0.02D);
		serverLevel.sendParticles(ParticleTypes.CLOUD, x, y + 0.45D, z, 18, 0.65D, 0.20D, 0.65D, 0.015D);
		serverLevel.sendParticles(ParticleTypes.END_ROD, x, y + 0.8D, z, 8, 0.55D, 0.25D, 0.55D, 0.01D);
		// A lower pitch marks the pulling variant.
		playBuiltinSound(world, x, y, z, SoundEvents.WIND_CHARGE_BURST.value(), 0.9F, pull ? 0.85F : 1.1F);
	}

	/**
	 * Queues a smaller echo: 8 ticks plus 2 per chain step later, 2 to 4 fangs (2 + min(2, step)),
	 * and a pulling gyre wave with a lower lift of 0.12. Both the radius and the damage grow with
	 * step.
	 */
	private static void triggerDruseAftermath(LevelAccessor world, double x, double y, double z, Entity entity, int chainStep) {
		if (!(world instanceof ServerLevel))
			return;
		ObmeRixMod.queueServerWork(8 + chainStep * 2, () -> {
			// The world and caster are checked again when the task runs, since the caster may have
			// died during the delay.
			if (!(world instanceof ServerLevel serverLevel) || entity == null || !entity.isAlive())
				return;
			LivingEntity owner = entity instanceof LivingEntity living ? living : null;
			spawnFangCluster(serverLevel, owner, x, y, z, 2 + Math.min(2, chainStep), 0.75D + chainStep * 0.12D, chainStep + 1);
			applyGyreWave(serverLevel, x, y, z, entity, 2.6D + chainStep * 0.25D, 1.8F + chainStep * 0.35F, true, 0.12D);
			serverLevel.sendParticles(ParticleTypes.ENCHANT, x, y + 0.55D, z, 12, 0.55D, 0.2D, 0.55D, 0.02D);
			serverLevel.sendParticles(ParticleTypes.END_ROD, x, y + 0.45D, z, 6, 0.35D, 0.15D, 0.35D, 0.01D);
			playBuiltinSound(serverLevel, x, y, z, SoundEvents.AMETHYST_CLUSTER_BREAK, 0.55F, 1.2F);
		});
	}

	/**
	 * Pushes every living target in a square of the given radius away from the center, or pulls it
	 * in, then damages and marks it. Pulling also adds slowness.
	 */
	private static void applyGyreWave(ServerLevel level, double x, double y, double z, Entity entity, double radius, float damage, boolean pull, double lift) {
		DamageSource magic = new DamageSource(level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - 2.0D, z - radius, x + radius, y + 2.0D, z + radius), living -> living.isAlive() && living != entity)) {
			Vec3 offset = new Vec3(target.getX() - x, 0.0D, target.getZ() - z);
			// A target standing within 0.1 blocks of the center gets a small +x offset so
			// normalize has a direction and the target still gets an impulse.
			if (offset.lengthSqr() < 0.01D) {
				offset = new Vec3(0.01D, 0.0D, 0.0D);
			}
			Vec3 planar = offset.normalize();
			Vec3 impulse = pull ? planar.scale(-0.55D) : planar.scale(0.55D);
			if (SigilCastingHelper.isSpecialForm(entity, "orbit")) {
				// Orbit swaps the push for a sideways swirl: the planar direction is turned 90°,
				// so a target due +x of the center, (1,0,0), is pushed along +z at 0.42.
				impulse = new Vec3(-planar.z, 0.0D, planar.x).scale(0.42D);
			}
			target.setDeltaMovement(target.getDeltaMovement().add(impulse.x, lift, impulse.z));
			target.hurtMarked = true;
			target.hurt(magic, damage);
			target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 40, 0, false, false));
			if (pull) {
				target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 35, 1, false, false));
			}
		}
	}

	/**
	 * Spaces fangs evenly on a circle: 4 fangs at radius 1 sit at 0°, 90°, 180° and 270°. Math.max
	 * guards the division when count is zero, and then nothing spawns. Each fang warms up 2 ticks
	 * after the one before, so the circle rises in sequence.
	 */
	private static void spawnFangCluster(ServerLevel level, LivingEntity owner, double x, double y, double z, int count, double radius, int warmupBase) {
		for (int i = 0; i < count; i++) {
			double angle = i * ((Math.PI * 2.0D) / Math.max(1, count));
			double offsetX = Math.cos(angle) * radius;
			double offsetZ = Math.sin(angle) * radius;
			double fangX = x + offsetX;
			double fangZ = z + offsetZ;
			double fangY = findGroundY(level, fangX, y, fangZ);
			level.addFreshEntity(new EvokerFangs(level, fangX, fangY, fangZ, (float) angle, warmupBase + i * 2, owner));
		}
	}

	/**
	 * Lays out the same evenly spaced circle as spawnFangCluster, but with only a 1-tick warmup
	 * gap between fangs, so the ring closes faster.
	 */
	private static void spawnFangRing(ServerLevel level, LivingEntity owner, double x, double y, double z, int count, double radius, int warmupBase) {
		for (int i = 0; i < count; i++) {
			double angle = i * ((Math.PI * 2.0D) / Math.max(1, count));
			double fangX = x + Math.cos(angle) * radius;
			double fangZ = z + Math.sin(angle) * radius;
			double fangY = findGroundY(level, fangX, y, fangZ);
			level.addFreshEntity(new EvokerFangs(level, fangX, fangY, fangZ, (float) angle, warmupBase + i, owner));
		}
	}

	/**
	 * Places fangs along the line from one point toward the other, from 1.2 blocks out at
	 * 1.35-block spacing: 1.2, 2.55, 3.9 and so on. The count sets the length, which can go past
	 * the target. The direction is fully 3D, so points climb or drop with the aim before the
	 * ground search adjusts their height.
	 */
	private static void spawnFangLine(ServerLevel level, LivingEntity owner, Vec3 from, Vec3 to, int count, int warmupBase) {
		Vec3 delta = to.subtract(from);
		// If the two points are within 0.2 blocks of each other, normalize has no useful
		// direction, so the line falls back to +z.
		Vec3 direction = delta.lengthSqr() < 0.04D ? new Vec3(0.0D, 0.0D, 1.0D) : delta.normalize();
		double spacing = 1.35D;
		for (int i = 0; i < count; i++) {
			Vec3 point = from.add(direction.scale(1.2D + i * spacing));
			double fangY = findGroundY(level, point.x, point.y, point.z);
			level.addFreshEntity(new EvokerFangs(level, point.x, fangY, point.z, (float) Math.atan2(direction.z, direction.x), warmupBase + i * 2, owner));
		}
	}

	// Scans up to eight blocks downward for a solid surface; falls back to the given height.
	private static double findGroundY(ServerLevel level, double x, double y, double z) {
		BlockPos.MutableBlockPos cursor = BlockPos.containing(x, y, z).mutable();
		for (int i = 0; i < 8; i++) {
			var state = level.getBlockState(cursor);
			if (state.blocksMotion()) {
				// Returns the top of the collision shape, not of the block space: a bottom slab at
				// height 64 gives 64.5. Because the scan starts in the block holding the point
				// itself, a point buried inside a solid block lands on that block's top.
				return cursor.getY() + state.getCollisionShape(level, cursor).max(net.minecraft.core.Direction.Axis.Y);
			}
			cursor.move(0, -1, 0);
		}
		return y;
	}

	/**
	 * On the server the sound goes to nearby players with no player excluded, so the caster hears
	 * it too. On the client it only plays locally.
	 */
	private static void playHeartbeat(LevelAccessor world, double x, double y, double z) {
		if (!(world instanceof Level level))
			return;
		SoundEvent heartbeat = ForgeRegistries.SOUND_EVENTS.getValue(HEARTBEAT_SOUND_ID);
		if (heartbeat == null)
			return;
		if (!level.isClientSide()) {
			level.playSound(null, BlockPos.containing(x, y, z), heartbeat, SoundSource.VOICE, 1.0F, 1.0F);
		} else {
			level.playLocalSound(x, y, z, heartbeat, SoundSource.VOICE, 1.0F, 1.0F, false);
		}
	}

	/**
	 * Mirrors playHeartbeat for sounds already held as constants, under the players sound category
	 * instead of voice.
	 */
	private static void playBuiltinSound(LevelAccessor world, double x, double y, double z, SoundEvent sound, float volume, float pitch) {
		if (!(world instanceof Level level))
			return;
		if (!level.isClientSide()) {
			level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.PLAYERS, volume, pitch);
		} else {
			level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
		}
	}

	/**
	 * Only server-side players are told, and the message goes to the action bar rather than chat.
	 */
	private static void notifyPlayer(Entity entity, Component message) {
		if (entity instanceof Player player && !player.level().isClientSide()) {
			player.displayClientMessage(message, true);
		}
	}

	/**
	 * An immutable target point plus the base pattern used by the cast context, the form id that
	 * drives the form branches, and the ticks to wait before executing.
	 */
	private record CastExecutionPlan(double x, double y, double z, String formPattern, String specialForm, int delayTicks) {
	}
}

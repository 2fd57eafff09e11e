/*
 * Carries out a touch-range sigil at a point, choosing by the caster's form between a
 * mana-draining pulse, an explosion, or both, and repeating them as delayed echoes on the server
 * work queue. Cast power, echo count and the fracture and decay modifiers are read once and
 * captured by each queued echo, so those values are fixed at cast time. Drain pulses hurt and slow
 * nearby living entities and refund most of the drained mana to the caster; bursts explode while a
 * player caster is briefly invulnerable. A follow-up modifier procedure runs after the form step.
 */
package net.obmerix.procedures;

import java.util.List;

import net.obmerix.ObmeRixMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SigilTouchProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		double power = SigilCastingHelper.getCastPower(entity);
		int echo = SigilCastingHelper.getEchoCount(entity);
		boolean fracture = SigilCastingHelper.hasModifier(entity, "fracture");
		boolean decay = SigilCastingHelper.hasModifier(entity, "decay");

		if (SigilCastingHelper.isForm(entity, "drain")) {
			// The first pulse is the strongest; with echo 2 it uses a 4.0 base radius and
			// intensity 36 before power scaling.
			executeDrainPulse(world, x, y, z, entity, 2.8 + echo * 0.6, 24 + echo * 6, 1.1f, fracture, decay, echo, power);
			for (int i = 0; i < echo; i++) {
				// Echo i fires after a delay of 3 + 2i (3, 5, 7, ...), each wider and stronger
				// than the echo before but weaker than the first, at 90% power and 0.75 damage;
				// the values are declared per iteration so each queued lambda keeps its own.
				int delay = 3 + i * 2;
				double radius = 3.0 + i * 0.45;
				double intensity = 14 + i * 4;
				ObmeRixMod.queueServerWork(delay, () -> executeDrainPulse(world, x, y, z, entity, radius, intensity, 0.75f, fracture, decay, echo, power * 0.9));
			}
		} else if (SigilCastingHelper.isForm(entity, "burst")) {
			// Fracture adds 0.4 to the first burst's yield only; echo bursts at delays 5, 7, ...
			// use a fixed strength of 1.1 + 0.18i and 88% power.
			executeBurst(world, x, y, z, entity, 1.9f + echo * 0.24f + (fracture ? 0.4f : 0f), fracture, decay, echo, power);
			for (int i = 0; i < echo; i++) {
				int delay = 5 + i * 2;
				float strength = 1.1f + i * 0.18f;
				ObmeRixMod.queueServerWork(delay, () -> executeBurst(world, x, y, z, entity, strength, fracture, decay, echo, power * 0.88));
			}
		} else if (SigilCastingHelper.isForm(entity, "weave")) {
			executeDrainPulse(world, x, y, z, entity, 2.4 + echo * 0.4, 16 + echo * 4, 0.8f, fracture, decay, echo, power);
			// Weave fires a smaller pulse and burst together, and queues at most one echo pulse
			// whatever the echo count.
			executeBurst(world, x, y, z, entity, 1.2f + echo * 0.16f, fracture, decay, echo, power);
			if (echo > 0) {
				ObmeRixMod.queueServerWork(5, () -> executeDrainPulse(world, x, y, z, entity, 2.8, 12, 0.6f, fracture, decay, echo, power * 0.86));
			}
		}

		// Runs for any form, including when none of the three matched.
		TouchProcedureModifProcedure.execute(world, x, y, z, entity);
	}

	private static void executeDrainPulse(LevelAccessor world, double x, double y, double z, Entity entity, double radiusIn, double intensityIn, float damageIn, boolean fracture,
			boolean decay, int echo, double power) {
		// Power scales the radius through a clamp: power 1 gives 2.8 × 1.04 = 2.912, while power 5
		// would give 2.08 and is capped at 1.9; intensity and damage have no cap.
		double radius = radiusIn * Mth.clamp(0.78 + power * 0.26, 0.5, 1.9);
		double intensity = intensityIn * (0.78 + power * 0.24);
		float damage = (float) (damageIn * (0.75 + power * 0.25));
		Vec3 center = new Vec3(x, y, z);
		// The search box is a cube of half-width radius around the point, so its corners reach
		// past the radius; the caster and dead entities are excluded.
		List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(radius), candidate -> candidate != entity && candidate.isAlive());
		double drained = 0.0;
		DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		for (LivingEntity target : targets) {
			// Fracture asks for 6 more mana per target and adds 0.6 damage; the sum of what
			// drainMana returns is kept for the refund below.
			drained += SigilCastingHelper.drainMana(target, intensity + (fracture ? 6.0 : 0.0));
			target.hurt(magic, damage + (fracture ? 0.6f : 0f));
			if (!target.level().isClientSide()) {
				// Effects are added only on the server; fracture makes the slowness longer, 60
				// instead of 45, and one level stronger.
				target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, fracture ? 60 : 45, fracture ? 1 : 0, false, false));
				if (decay) {
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 55 + echo * 10, 0, false, false));
				}
			}
		}
		if (drained > 0.0) {
			// The refund is 92% of the drained total, or 78% with fracture; nothing is restored
			// when no mana was drained.
			SigilCastingHelper.restoreMana(entity, drained * (fracture ? 0.78 : 0.92));
		}
		if (world instanceof Level levelPulse && !levelPulse.isClientSide()) {
			// A null player sends the sound to everyone nearby, the caster included.
			levelPulse.playSound(null, BlockPos.containing(x, y, z), SoundEvents.SCULK_CATALYST_BLOOM, SoundSource.PLAYERS, fracture ? 0.82f : 0.75f, fracture ? 0.95f : 1.15f);
		}
		if (world instanceof ServerLevel serverPulse) {
			serverPulse.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.8, z, 18, radius * 0.35, 0.35, radius * 0.35, 0.02);
			if (decay) {
				serverPulse.sendParticles(ParticleTypes.SMOKE, x, y + 0.7, z, 10, radius * 0.25, 0.2, radius * 0.25, 0.015);
			}
		}
	}

	private static void executeBurst(LevelAccessor world, double x, double y, double z, Entity entity, float yieldIn, boolean fracture, boolean decay, int echo, double power) {
		// Example: yield 1.9 at power 1 gives 1.9 × 1.02 = 1.938.
		float yield = (float) (yieldIn * (0.82f + power * 0.2f));
		// the caster is made invulnerable for the duration of its own explosion
		boolean wasInvulnerable = false;
		if (entity instanceof Player playerEntity) {
			// The previous flag is saved and put back afterwards, so a player who was already
			// invulnerable stays that way.
			wasInvulnerable = playerEntity.getAbilities().invulnerable;
			playerEntity.getAbilities().invulnerable = true;
			playerEntity.onUpdateAbilities();
		}
		if (world instanceof Level levelBurst && !levelBurst.isClientSide()) {
			// The blast has no source entity and uses MOB interaction, so block damage follows the
			// mobGriefing rule.
			levelBurst.explode(null, x, y, z, yield, Level.ExplosionInteraction.MOB);
			levelBurst.playSound(null, BlockPos.containing(x, y, z), SoundEvents.AMETHYST_CLUSTER_BREAK, SoundSource.PLAYERS, 0.8f, fracture ? 0.72f : 0.9f);
			if (fracture) {
				DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
				// Fracture adds flat magic damage of 1.8 + 0.35 × echo in a fixed 6 × 4 × 6 box,
				// not scaled by power.
				List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 3, y - 2, z - 3, x + 3, y + 2, z + 3), candidate -> candidate.isAlive() && candidate != entity);
				for (LivingEntity target : targets) {
					target.hurt(magic, 1.8f + echo * 0.35f);
				}
			}
		}
		if (world instanceof ServerLevel serverBurst) {
			serverBurst.sendParticles(ParticleTypes.ENCHANT, x, y + 0.6, z, 12, 0.75, 0.35, 0.75, 0.05);
			if (decay) {
				serverBurst.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.6, z, 10, 0.8, 0.25, 0.8, 0.015);
			}
		}
		if (decay) {
			// Decay withers a slightly larger fixed box; the query runs on both sides but the
			// effect is only added on the server.
			List<LivingEntity> decayTargets = world.getEntitiesOfClass(LivingEntity.class, new AABB(x - 3.2, y - 2.2, z - 3.2, x + 3.2, y + 2.2, z + 3.2), candidate -> candidate != entity && candidate.isAlive());
			for (LivingEntity target : decayTargets) {
				if (!target.level().isClientSide()) {
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60 + echo * 10, 0, false, false));
				}
			}
		}
		if (entity instanceof Player playerEntity) {
			// The saved flag is restored even when the world was client-side and nothing exploded.
			playerEntity.getAbilities().invulnerable = wasInvulnerable;
			playerEntity.onUpdateAbilities();
		}
	}
}

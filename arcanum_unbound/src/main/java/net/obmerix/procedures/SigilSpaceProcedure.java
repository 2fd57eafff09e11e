/*
 * Applies a spatial sigil cast around x, y, z, choosing burst, drain or weave by the caster's form
 * and using only cast power, echo and the fracture and decay modifiers. Burst either pulls living
 * targets toward the center or, with fracture, throws them outward, hurts them and writes scaling
 * values into their persistent data after prepareSpaceScale saves attribute base values. Drain
 * dashes the caster along its look direction and knocks nearby targets back. Weave runs burst and
 * then drain one echo lower. With decay, both effects siphon mana from targets into the caster,
 * and each effect ends with particles and a sound.
 */
package net.obmerix.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SigilSpaceProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		double castPower = SigilCastingHelper.getCastPower(entity);
		int echo = SigilCastingHelper.getEchoCount(entity);
		boolean fracture = SigilCastingHelper.hasModifier(entity, "fracture");
		boolean decay = SigilCastingHelper.hasModifier(entity, "decay");

		if (SigilCastingHelper.isForm(entity, "burst")) {
			executeBurst(world, x, y, z, entity, echo, fracture, decay, castPower);
		} else if (SigilCastingHelper.isForm(entity, "drain")) {
			executeDrain(world, x, y, z, entity, echo, fracture, decay, castPower);
		} else if (SigilCastingHelper.isForm(entity, "weave")) {
			executeWeave(world, x, y, z, entity, echo, fracture, decay, castPower);
		}
	}

	private static void executeBurst(LevelAccessor world, double x, double y, double z, Entity caster,
			int echo, boolean fracture, boolean decay, double castPower) {
		// Fracture uses a smaller base radius, 7.5 + 2 per echo against 8.5 + 2.5 per echo, so at
		// echo 2 it is 11.5 against 13.5 before scaledRadius.
		double radius = SigilCastingHelper.scaledRadius(caster, fracture ? 7.5 + echo * 2.0 : 8.5 + echo * 2.5);
		DamageSource magic = new DamageSource(
				world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		Vec3 center = new Vec3(x, y, z);
		double drainedMana = 0;

		// Passing the caster as the excluded entity keeps it out of its own area, and non-living
		// or dead entities are skipped below.
		for (Entity target : world.getEntities(caster, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius))) {
			if (!(target instanceof LivingEntity living) || !living.isAlive()) {
				continue;
			}
			Vec3 direction = target.position().subtract(center);
			// A target standing on the center falls back to +z, so fracture still throws it in a
			// fixed direction.
			Vec3 normalized = direction.lengthSqr() < 0.000001 ? new Vec3(0, 0, 1) : direction.normalize();
			if (fracture) {
				double pushStrength = 1.15 + echo * 0.16;
				target.push(normalized.x * pushStrength, 0.25 + echo * 0.04, normalized.z * pushStrength);
				if (!living.level().isClientSide()) {
					// Deals (5 + echo) * (0.76 + 0.24 * power), so echo 1 at power 1 deals 6.
					living.hurt(magic, (float) ((5.0F + echo) * (0.76 + castPower * 0.24)));
					living.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0, false, false));
					living.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 80, 0, false, false));
					if (decay) {
						living.addEffect(new MobEffectInstance(MobEffects.WITHER, 90 + echo * 16, 0, false, false));
					}
				}
				// prepareSpaceScale must run before spaceScaled is set true below, because it only
				// records base values while that flag is still false. Swapping the order would
				// skip saving them on the first hit. Later hits only refresh the factor (0.18 with
				// decay, else 0.22) and the freeze ticks (90 + 20 per echo).
				prepareSpaceScale(target);
				target.getPersistentData().putDouble("spaceScaleFactor", decay ? 0.18D : 0.22D);
				target.getPersistentData().putDouble("spaceFreezeTicks", 90D + echo * 20D);
				target.getPersistentData().putBoolean("spaceScaled", true);
			} else {
				Vec3 pull = center.subtract(target.position());
				double pullLen = Math.max(0.2, pull.length());
				// Dividing by the clamped length gives a fixed pull speed of 0.95 + 0.13 per echo
				// for targets at least 0.2 away. A target 4 blocks out at echo 0 moves at 0.95,
				// while one 0.1 away gets half that because the divisor stays 0.2. The clamp also
				// avoids dividing by zero for a target on the center.
				Vec3 velocity = pull.scale((0.95 + echo * 0.13) / pullLen);
				// Existing motion is damped to 55% before the pull is added, and the pull's
				// vertical part is cut to 22%, so targets are drawn in mostly sideways.
				target.setDeltaMovement(target.getDeltaMovement().scale(0.55).add(velocity.x, velocity.y * 0.22, velocity.z));
				target.hurtMarked = true;
				if (!living.level().isClientSide()) {
					living.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 30 + echo * 12, 0, false, false));
					living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 70, 1, false, false));
					if (decay) {
						living.addEffect(new MobEffectInstance(MobEffects.WITHER, 70 + echo * 12, 0, false, false));
					}
				}
				if (decay) {
					// Only pulled targets lose mana, and only with decay; the fracture branch
					// siphons nothing.
					drainedMana += SigilCastingHelper.drainMana(target, (8.0 + echo * 3.0) * (0.76 + castPower * 0.24));
				}
			}
		}

		if (drainedMana > 0) {
			// 55% of the total drained returns to the caster, and this is skipped when nothing was
			// drained.
			SigilCastingHelper.restoreMana(caster, drainedMana * 0.55);
		}

		if (caster instanceof LivingEntity livingCaster && !livingCaster.level().isClientSide()) {
			livingCaster.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 120, 0, false, false));
			if (fracture) {
				livingCaster.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 90, 1, false, false));
			}
		}

		if (world instanceof ServerLevel level) {
			if (fracture) {
				level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y + 1.0, z, 36, radius * 0.25, 0.50, radius * 0.25, 0.02);
				level.sendParticles(ParticleTypes.DRAGON_BREATH, x, y + 0.8, z, 20, radius * 0.18, 0.35, radius * 0.18, 0.015);
			} else {
				level.sendParticles(ParticleTypes.PORTAL, x, y + 1.0, z, 32, radius * 0.25, 0.45, radius * 0.25, 0.05);
				level.sendParticles(ParticleTypes.ENCHANT, x, y + 0.8, z, 12, radius * 0.18, 0.20, radius * 0.18, 0.015);
			}
			if (decay) {
				level.sendParticles(ParticleTypes.SMOKE, x, y + 0.9, z, 14, radius * 0.20, 0.20, radius * 0.20, 0.015);
			}
		}
		playSound(world, x, y, z, decay ? SoundEvents.SCULK_CATALYST_BLOOM : (fracture ? SoundEvents.END_GATEWAY_SPAWN : SoundEvents.ENDERMAN_TELEPORT), 0.9f, fracture ? 0.65f : 1.0f);
	}

	private static void executeDrain(LevelAccessor world, double x, double y, double z, Entity caster,
			int echo, boolean fracture, boolean decay, double castPower) {
		// The dash only adds velocity: the horizontal part is the look vector times 1.2, or 1.5
		// with fracture, plus a vertical boost that ignores pitch. The area below stays centered
		// on x, y, z, not on where the caster ends up.
		Vec3 look = caster.getLookAngle();
		double dash = fracture ? 1.5 : 1.2;
		caster.setDeltaMovement(caster.getDeltaMovement().add(look.x * dash, 0.18 + echo * 0.03, look.z * dash));
		caster.hurtMarked = true;

		double radius = SigilCastingHelper.scaledRadius(caster, fracture ? 4.8 + echo * 1.2 : 4.2 + echo);
		DamageSource magic = new DamageSource(
				world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		Vec3 center = new Vec3(x, y, z);
		double drainedMana = 0;

		for (Entity target : world.getEntities(caster, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius))) {
			if (!(target instanceof LivingEntity living) || !living.isAlive()) {
				continue;
			}
			Vec3 away = target.position().subtract(center);
			Vec3 normalized = away.lengthSqr() < 0.000001 ? new Vec3(0, 0, 1) : away.normalize();
			// Knockback is 1.0 + 0.12 per echo with fracture, otherwise 0.65 + 0.10 per echo, with
			// a fixed 0.15 upward.
			double knockback = fracture ? 1.0 + echo * 0.12 : 0.65 + echo * 0.10;
			target.push(normalized.x * knockback, 0.15, normalized.z * knockback);
			if (!living.level().isClientSide()) {
				living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, fracture ? 80 : 50, fracture ? 2 : 1, false, false));
				if (fracture) {
					// Deals (2.8 + 0.5 * echo) * (0.78 + 0.22 * power), so echo 2 at power 1 deals
					// 3.8.
					living.hurt(magic, (float) ((2.8F + echo * 0.5F) * (0.78 + castPower * 0.22)));
					living.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false));
				}
				if (decay) {
					living.addEffect(new MobEffectInstance(MobEffects.WITHER, 70 + echo * 12, 0, false, false));
				}
			}
			if (decay) {
				// Decay asks for 12 + 4 per echo with fracture, otherwise 8 + 3 per echo, scaled
				// by 0.75 + 0.25 per point of power. Of the total, 65% returns to the caster.
				drainedMana += SigilCastingHelper.drainMana(target, (fracture ? 12.0 + echo * 4.0 : 8.0 + echo * 3.0) * (0.75 + castPower * 0.25));
			}
		}

		if (drainedMana > 0) {
			SigilCastingHelper.restoreMana(caster, drainedMana * 0.65);
		}

		if (caster instanceof LivingEntity living && !living.level().isClientSide()) {
			// Fracture gives a stronger but shorter speed boost (amplifier 2 for 80 ticks against
			// amplifier 1 for 120) and gives up the resistance below.
			living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, fracture ? 80 : 120, fracture ? 2 : 1, false, false));
			living.addEffect(new MobEffectInstance(MobEffects.JUMP, 120, 1, false, false));
			living.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 120, 0, false, false));
			if (!fracture) {
				living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, 0, false, false));
			}
			if (decay) {
				living.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 50 + echo * 10, 0, false, false));
			}
		}

		if (world instanceof ServerLevel level) {
			if (fracture) {
				level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y + 1.0, z, 20, radius * 0.20, 0.35, radius * 0.20, 0.02);
			} else {
				level.sendParticles(ParticleTypes.PORTAL, x, y + 1.0, z, 18, radius * 0.20, 0.25, radius * 0.20, 0.045);
				level.sendParticles(ParticleTypes.CLOUD, x, y + 0.5, z, 8, radius * 0.15, 0.10, radius * 0.15, 0.01);
			}
			if (decay) {
				level.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.8, z, 10, radius * 0.16, 0.20, radius * 0.16, 0.015);
			}
		}
		playSound(world, x, y, z, decay ? SoundEvents.SCULK_CATALYST_BLOOM : (fracture ? SoundEvents.END_PORTAL_FRAME_FILL : SoundEvents.ENDERMAN_TELEPORT), 0.75f, fracture ? 0.7f : 1.1f);
	}

	private static void executeWeave(LevelAccessor world, double x, double y, double z, Entity caster,
			int echo, boolean fracture, boolean decay, double castPower) {
		// Echo drops by one, floored at zero, for both halves, and both keep full cast power.
		// Burst runs first, so its pull or throw is applied before the drain's dash and knockback.
		int weaveEcho = Math.max(0, echo - 1);
		executeBurst(world, x, y, z, caster, weaveEcho, fracture, decay, castPower);
		executeDrain(world, x, y, z, caster, weaveEcho, fracture, decay, castPower);
	}

	// Saves the original attribute base values once, before the target is first scaled.
	private static void prepareSpaceScale(Entity target) {
		if (target.getPersistentData().getBoolean("spaceScaled"))
			return;
		// Each base value is recorded only if the entity has that attribute, so a target may get
		// some of the three keys and not others.
		if (target instanceof LivingEntity livingEntity && livingEntity.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED))
			target.getPersistentData().putDouble("MS1", livingEntity.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
		if (target instanceof LivingEntity livingEntity && livingEntity.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE))
			target.getPersistentData().putDouble("ER1", livingEntity.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).getBaseValue());
		if (target instanceof LivingEntity livingEntity && livingEntity.getAttributes().hasAttribute(Attributes.ATTACK_SPEED))
			target.getPersistentData().putDouble("AS1", livingEntity.getAttribute(Attributes.ATTACK_SPEED).getBaseValue());
	}

	/**
	 * Server side, the null player lets all nearby players hear the sound, while the client plays
	 * it only locally. A non-Level accessor stays silent.
	 */
	private static void playSound(LevelAccessor world, double x, double y, double z, SoundEvent sound, float volume, float pitch) {
		if (world instanceof Level level) {
			if (!level.isClientSide()) {
				level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.PLAYERS, volume, pitch);
			} else {
				level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
			}
		}
	}
}

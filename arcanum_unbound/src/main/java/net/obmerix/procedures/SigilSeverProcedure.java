/*
 * Area slash around a point, driven by the caster's sigil state. Cast power, echo count and the
 * fracture and decay modifiers are read once from SigilCastingHelper. The form then picks
 * executeBurst or executeDrain, or for weave runs both, with echo one lower and the drain at 92%
 * power. Each pass hurts every living entity other than the caster inside a cube around the point,
 * adds effects on the server, sends particles and plays a sweep sound. Damage uses the
 * "arcanum_unbound:slash" damage type from the level's registry.
 */
package net.obmerix.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SigilSeverProcedure {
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
			// Example: echo 3 runs both passes at echo 2, while echo 0 stays at 0.
			int weaveEcho = Math.max(0, echo - 1);
			executeBurst(world, x, y, z, entity, weaveEcho, fracture, decay, castPower);
			executeDrain(world, x, y, z, entity, weaveEcho, fracture, decay, castPower * 0.92);
		}
	}

	private static void executeBurst(LevelAccessor world, double x, double y, double z, Entity caster,
			int echo, boolean fracture, boolean decay, double castPower) {
		// The base half-width is 4.5 plus echo before scaledRadius adjusts it for the caster. The
		// search box is a cube, so its corners reach past that distance.
		double radius = SigilCastingHelper.scaledRadius(caster, 4.5 + echo);
		DamageSource slash = slashDamage(world);
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				living -> living.isAlive() && living != caster)) {
			// Power scales damage by 0.75 + 0.25 × power, so power 0 still deals 75%. Example:
			// echo 2 with fracture at power 1 deals (6 + 2.4 + 1.5) × 1.0 = 9.9.
			target.hurt(slash, (float) ((6.0 + echo * 1.2 + (fracture ? 1.5 : 0)) * (0.75 + castPower * 0.25)));
			Vec3 away = target.position().subtract(new Vec3(x, y, z));
			// Only targets away from the centre are knocked back; one standing exactly on it gets
			// no push.
			if (away.lengthSqr() > 0.000001D) {
				Vec3 push = away.normalize().scale(fracture ? 0.7 : 0.45);
				// The horizontal push is 0.7 with fracture or 0.45 without, plus a fixed 0.12
				// upward. hurtMarked makes the server send the changed motion to clients.
				target.push(push.x, 0.12, push.z);
				target.hurtMarked = true;
			}
			if (!target.level().isClientSide()) {
				if (fracture) {
					target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0, false, false));
				}
				if (decay) {
					// Wither lasts 70 + 12 ticks per echo, for example 94 ticks at echo 2.
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 70 + echo * 12, 0, false, false));
				}
			}
		}
		if (world instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.SWEEP_ATTACK, x, y + 1.0, z, 6 + echo * 2, radius * 0.3, 0.3, radius * 0.3, 0.0);
			level.sendParticles(ParticleTypes.CRIT, x, y + 0.8, z, 14, radius * 0.25, 0.3, radius * 0.25, 0.05);
		}
		playSound(world, x, y, z, SoundEvents.PLAYER_ATTACK_SWEEP, 1.0f, fracture ? 0.7f : 1.0f);
	}

	private static void executeDrain(LevelAccessor world, double x, double y, double z, Entity caster,
			int echo, boolean fracture, boolean decay, double castPower) {
		// The drain area is smaller than burst: 3.5 plus 0.8 per echo, before scaling.
		double radius = SigilCastingHelper.scaledRadius(caster, 3.5 + echo * 0.8);
		DamageSource slash = slashDamage(world);
		double drainedMana = 0;
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				living -> living.isAlive() && living != caster)) {
			target.hurt(slash, (float) ((3.5 + echo * 0.6 + (fracture ? 1.0 : 0)) * (0.75 + castPower * 0.25)));
			// The amounts drainMana returns are summed over all targets. Example request per
			// target: echo 1 at power 1 gives (8 + 3) × 1.0 = 11.
			drainedMana += SigilCastingHelper.drainMana(target, (8.0 + echo * 3.0) * (0.76 + castPower * 0.24));
			if (!target.level().isClientSide()) {
				// Slowness has amplifier 2 with fracture, otherwise 1, and lasts 50 + 10 ticks per
				// echo.
				target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50 + echo * 10, fracture ? 2 : 1, false, false));
				if (decay) {
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60 + echo * 10, 0, false, false));
				}
			}
		}
		if (drainedMana > 0) {
			// The caster gets back 65% of the total drained, or 50% with fracture, and nothing
			// when no mana was taken.
			SigilCastingHelper.restoreMana(caster, drainedMana * (fracture ? 0.5 : 0.65));
		}
		if (world instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.SWEEP_ATTACK, x, y + 1.0, z, 4 + echo, radius * 0.25, 0.2, radius * 0.25, 0.0);
			level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, x, y + 0.8, z, 8, radius * 0.2, 0.2, radius * 0.2, 0.02);
		}
		playSound(world, x, y, z, SoundEvents.PLAYER_ATTACK_SWEEP, 0.8f, 1.25f);
	}

	/**
	 * The holder is looked up on every call, and getHolderOrThrow throws if the slash type is not
	 * registered.
	 */
	private static DamageSource slashDamage(LevelAccessor world) {
		return new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
				.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("arcanum_unbound:slash"))));
	}

	/**
	 * A server level plays the sound to nearby players, while a client plays it only locally. An
	 * accessor that is not a Level plays nothing.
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

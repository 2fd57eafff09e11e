/*
 * Applies the Grasp sigil around a point. It first reads the caster's cast power, echo count and
 * the fracture, decay and sculk modifiers, then picks by form. Burst pulls living entities toward
 * the point and slows and weakens them. Drain drags them toward the caster, deals magic damage and
 * returns part of their drained mana to the caster. Weave runs burst and then drain. Status
 * effects are added only when the target's level is not client-side, and particles are sent only
 * through a ServerLevel.
 */
package net.obmerix.procedures;

import java.util.List;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SigilGraspProcedure {
	/**
	 * A null caster does nothing. If the form matches none of burst, drain or weave, nothing
	 * happens either.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity caster) {
		if (caster == null) {
			return;
		}

		double castPower = SigilCastingHelper.getCastPower(caster);
		int echo = SigilCastingHelper.getEchoCount(caster);
		boolean fracture = SigilCastingHelper.hasModifier(caster, "fracture");
		boolean decay = SigilCastingHelper.hasModifier(caster, "decay");
		boolean sculk = SigilCastingHelper.hasModifier(caster, "sculk");

		if (SigilCastingHelper.isForm(caster, "burst")) {
			executeBurst(world, x, y, z, caster, castPower, echo, fracture, decay, sculk);
		} else if (SigilCastingHelper.isForm(caster, "drain")) {
			executeDrain(world, x, y, z, caster, castPower, echo, fracture, decay, sculk);
		} else if (SigilCastingHelper.isForm(caster, "weave")) {
			// Weave runs both forms with one less echo and slightly reduced drain power
			int weaveEcho = Math.max(0, echo - 1);
			executeBurst(world, x, y, z, caster, castPower, weaveEcho, fracture, decay, sculk);
			executeDrain(world, x, y, z, caster, castPower * 0.9D, weaveEcho, fracture, decay, sculk);
		}
	}

	private static void executeBurst(LevelAccessor world, double x, double y, double z, Entity caster, double castPower,
			int echo, boolean fracture, boolean decay, boolean sculk) {
		// The base radius grows 1.2 per echo (echo 2 gives 6.5 + 2.4 = 8.9) before scaledRadius
		// adjusts it. The search box is a cube, so targets in its corners can be farther than the
		// radius.
		double radius = SigilCastingHelper.scaledRadius(caster, 6.5D + echo * 1.2D);
		Vec3 pos = new Vec3(x, y, z);
		List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class,
				new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				living -> living.isAlive() && living != caster);

		for (LivingEntity target : targets) {
			Vec3 toCenter = pos.subtract(target.position());
			// Skips normalizing a near-zero vector when a target stands on the point itself. Such
			// a target still receives the effects below.
			if (toCenter.lengthSqr() > 1.0E-6D) {
				// Pull strength with fracture is 1.15 + 0.12 per echo (echo 2: 1.39), otherwise
				// 0.85 + 0.10 per echo (echo 2: 1.05). push adds this to the current velocity,
				// with a lift of 0.12 + 0.03 per echo.
				Vec3 pull = toCenter.normalize().scale(fracture ? 1.15D + echo * 0.12D : 0.85D + echo * 0.10D);
				target.push(pull.x, 0.12D + echo * 0.03D, pull.z);
				// hurtMarked makes the server send the changed velocity to the client, so the pull
				// is actually seen.
				target.hurtMarked = true;
			}
			if (!target.level().isClientSide()) {
				// Slowness lasts 90 + 12 per echo ticks, at amplifier 3 with fracture and 2
				// without. Both flags false give non-ambient effects with hidden particles.
				target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 90 + echo * 12, fracture ? 3 : 2, false, false));
				target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0, false, false));
				if (decay) {
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 80 + echo * 12, 0, false, false));
				}
				if (sculk) {
					target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, false));
				}
			}
		}

		if (world instanceof ServerLevel serverLevel) {
			// Particle spread scales with the radius, so larger casts look wider.
			serverLevel.sendParticles(ParticleTypes.END_ROD, x, y + 0.80D, z, 18, radius * 0.16D, 0.25D,
					radius * 0.16D, 0.01D);
			serverLevel.sendParticles(ParticleTypes.ENCHANT, x, y + 1.0D, z, 20, radius * 0.20D, 0.25D,
					radius * 0.20D, 0.01D);
		}
		playSound(world, x, y, z, fracture ? SoundEvents.CHAIN_BREAK : SoundEvents.CHAIN_PLACE, 0.8F,
				fracture ? 0.72F : 1.0F);
	}

	private static void executeDrain(LevelAccessor world, double x, double y, double z, Entity caster, double castPower,
			int echo, boolean fracture, boolean decay, boolean sculk) {
		// Drain's base radius is 5 plus 1 per echo, smaller than burst's.
		double radius = SigilCastingHelper.scaledRadius(caster, 5.0D + echo);
		DamageSource damagesource = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
				.getHolderOrThrow(DamageTypes.MAGIC));
		double restored = 0.0D;
		List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class,
				new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				living -> living.isAlive() && living != caster);

		for (LivingEntity target : targets) {
			Vec3 toCaster = caster.position().subtract(target.position());
			if (toCaster.lengthSqr() > 1.0E-6D) {
				Vec3 pull = toCaster.normalize().scale(fracture ? 0.72D : 0.55D);
				// Unlike burst, this replaces the velocity, keeping 45% of it and adding the pull
				// toward the caster, not the cast point.
				target.setDeltaMovement(target.getDeltaMovement().scale(0.45D).add(pull.x, 0.02D, pull.z));
				target.hurtMarked = true;
			}
			// With echo 1, no fracture and cast power 1.0, damage is (2.4 + 0.45) × (0.78 + 0.22)
			// = 2.85. Each target in the box takes it, however far away it is.
			target.hurt(damagesource, (float) ((2.4F + echo * 0.45F + (fracture ? 0.6F : 0.0F)) * (0.78D + castPower * 0.22D)));
			// Only 55% of each drainMana return value is credited. For example, a request of 14 ×
			// (0.75 + 0.25) = 14 credits 7.7 if all 14 is returned.
			restored += SigilCastingHelper.drainMana(target, (fracture ? 10.0D : 14.0D) * (0.75D + castPower * 0.25D)) * 0.55D;
			if (!target.level().isClientSide()) {
				target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 70 + echo * 8, 2, false, false));
				if (decay) {
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 70 + echo * 12, 0, false, false));
				}
			}
		}

		// The sum is restored once, after every target has been drained.
		if (restored > 0.0D) {
			SigilCastingHelper.restoreMana(caster, restored);
		}
		// The caster gets Resistance lasting 70 + 8 per echo ticks, at amplifier 1 with sculk and
		// 0 without.
		if (caster instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
			livingEntity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 70 + echo * 8,
					sculk ? 1 : 0, false, false));
		}
		if (world instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.SOUL, x, y + 0.90D, z, 14, radius * 0.12D, 0.18D,
					radius * 0.12D, 0.01D);
		}
		playSound(world, x, y, z, SoundEvents.CHAIN_HIT, 0.72F, 0.95F);
	}

	/**
	 * A world that is not a Level plays no sound. On the server, a null player makes the sound
	 * play for all nearby players. On the client it plays only locally.
	 */
	private static void playSound(LevelAccessor world, double x, double y, double z, SoundEvent sound, float volume,
			float pitch) {
		if (!(world instanceof Level level)) {
			return;
		}
		if (!level.isClientSide()) {
			level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.PLAYERS, volume, pitch);
		} else {
			level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
		}
	}
}

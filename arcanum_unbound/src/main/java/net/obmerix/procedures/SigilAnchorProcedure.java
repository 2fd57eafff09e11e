/*
 * Resolves a sigil anchor cast at a point, chosen by the caster's form as read from
 * SigilCastingHelper. Burst pulls nearby living entities toward the point, slows them and makes
 * them glow, and shields the caster. Drain pushes them outward, takes their mana and returns part
 * of it to the caster, then speeds the caster up. Weave runs burst then drain, each with one less
 * echo. The modifiers "fracture" and "decay" change strength, damage and extra effects, and
 * castPower scales damage and mana amounts.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SigilAnchorProcedure {
	/**
	 * Every helper lookup needs the caster, so a null entity ends the cast. A form other than the
	 * three checked does nothing.
	 */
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
			// Echo is lowered by one but never below 0; burst runs first, so targets are pulled in
			// and then pushed out within the same cast.
			int weaveEcho = Math.max(0, echo - 1);
			executeBurst(world, x, y, z, entity, weaveEcho, fracture, decay, castPower);
			executeDrain(world, x, y, z, entity, weaveEcho, fracture, decay, castPower);
		}
	}

	private static void executeBurst(LevelAccessor world, double x, double y, double z, Entity caster, int echo, boolean fracture, boolean decay, double castPower) {
		// Base radius before scaling: echo 2 with fracture gives 6 + 2.4 + 0.8 = 9.2.
		double radius = SigilCastingHelper.scaledRadius(caster, 6.0 + echo * 1.2 + (fracture ? 0.8 : 0.0));
		DamageSource magic = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
		Vec3 center = new Vec3(x, y, z);
		// The query is an axis-aligned cube, not a sphere, so targets in its corners beyond the
		// radius are still hit. Dead entities and the caster are skipped.
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				candidate -> candidate.isAlive() && candidate != caster)) {
			Vec3 pull = center.subtract(target.position());
			// A target sitting almost exactly on the centre gets no pull, since there is no
			// direction to normalise.
			if (pull.lengthSqr() > 1.0E-6) {
				// Horizontal pull strength: echo 2 without fracture gives 0.8 + 0.24 = 1.04. The
				// vertical lift is 0.08 + 0.04 = 0.12.
				Vec3 add = pull.normalize().scale(fracture ? 1.1 + echo * 0.14 : 0.8 + echo * 0.12);
				target.push(add.x, 0.08 + echo * 0.02, add.z);
				// Marks the target so the server sends its changed velocity to clients.
				target.hurtMarked = true;
			}
			if (!target.level().isClientSide()) {
				target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 70 + echo * 12, fracture ? 3 : 2, false, false));
				target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 70 + echo * 10, 0, false, false));
				if (fracture)
					target.hurt(magic, (float) ((4.2f + echo * 0.8f) * (0.76 + castPower * 0.24)));
				if (decay)
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 80 + echo * 12, 0, false, false));
			}
		}
		// The caster gains resistance, at a higher level when fracture is active.
		if (caster instanceof LivingEntity living && !living.level().isClientSide())
			living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 70 + echo * 10, fracture ? 1 : 0, false, false));
		if (world instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.ENCHANT, x, y + 0.9, z, 16, radius * 0.16, 0.35, radius * 0.16, 0.01);
			if (decay)
				level.sendParticles(ParticleTypes.SMOKE, x, y + 0.8, z, 12, radius * 0.18, 0.2, radius * 0.18, 0.01);
		}
		playSound(world, x, y, z, fracture ? SoundEvents.WARDEN_SONIC_BOOM : SoundEvents.CHAIN_PLACE, 0.85f, fracture ? 0.72f : 0.95f);
	}

	private static void executeDrain(LevelAccessor world, double x, double y, double z, Entity caster, int echo, boolean fracture, boolean decay, double castPower) {
		// Drain uses a smaller base radius than burst, growing by one block per echo.
		double radius = SigilCastingHelper.scaledRadius(caster, 4.8 + echo);
		Vec3 center = new Vec3(x, y, z);
		double drainedTotal = 0.0;
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				candidate -> candidate.isAlive() && candidate != caster)) {
			// The direction is reversed from burst, pointing from the centre outward.
			Vec3 push = target.position().subtract(center);
			if (push.lengthSqr() > 1.0E-6) {
				Vec3 add = push.normalize().scale(fracture ? 0.9 + echo * 0.12 : 0.65 + echo * 0.1);
				target.push(add.x, 0.1, add.z);
				target.hurtMarked = true;
			}
			// Requested drain at castPower 1 and echo 0 is 16, or 12 with fracture. The total adds
			// up whatever drainMana returns, not the requested amount.
			drainedTotal += SigilCastingHelper.drainMana(target, (fracture ? 12.0 + echo * 4.0 : 16.0 + echo * 5.0) * (0.75 + castPower * 0.25));
			if (!target.level().isClientSide()) {
				target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, fracture ? 1 : 0, false, false));
				target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 50, 0, false, false));
				if (decay)
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 70 + echo * 10, 0, false, false));
			}
		}
		if (drainedTotal > 0.0)
			SigilCastingHelper.restoreMana(caster, drainedTotal * (fracture ? 0.44 : 0.62) * (0.72 + castPower * 0.2));
		if (caster instanceof LivingEntity living && !living.level().isClientSide()) {
			// Fracture gives the caster a lower speed level (1) than plain drain (2).
			living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 90, fracture ? 1 : 2, false, false));
			living.addEffect(new MobEffectInstance(MobEffects.JUMP, 90, 1, false, false));
		}
		if (world instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.SOUL, x, y + 0.9, z, 14, radius * 0.15, 0.25, radius * 0.15, 0.01);
			if (decay)
				level.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.8, z, 10, radius * 0.14, 0.2, radius * 0.14, 0.01);
		}
		playSound(world, x, y, z, fracture ? SoundEvents.AMETHYST_BLOCK_BREAK : SoundEvents.CHAIN_BREAK, 0.8f, fracture ? 0.8f : 1.05f);
	}

	private static void playSound(LevelAccessor world, double x, double y, double z, SoundEvent sound, float volume, float pitch) {
		// Accessors that are not a Level play no sound. On the server, the null player means every
		// nearby client hears it; on the client, it plays only locally.
		if (world instanceof Level level) {
			if (!level.isClientSide()) {
				level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.PLAYERS, volume, pitch);
			} else {
				level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
			}
		}
	}
}

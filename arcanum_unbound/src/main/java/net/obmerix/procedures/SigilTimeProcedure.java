/*
 * Time-stop sigil around a point, reading cast power, echo, fracture and decay the same way as the
 * other sigil procedures. The form picks burst or drain, or for weave runs both, with echo one
 * lower and the drain at 92% power. Each pass hands the living entities in a cube around the
 * point, other than the caster and any already stopped, to freeze. freeze writes the target's
 * position, velocity and a tick count into its persistent data. Decay adds wither. The drain pass
 * also returns mana to the caster and speeds the caster up.
 */
package net.obmerix.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SigilTimeProcedure {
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
			// Example: echo 2 runs both passes at echo 1, while echo 0 stays at 0.
			int weaveEcho = Math.max(0, echo - 1);
			executeBurst(world, x, y, z, entity, weaveEcho, fracture, decay, castPower);
			executeDrain(world, x, y, z, entity, weaveEcho, fracture, decay, castPower * 0.92);
		}
	}

	private static void executeBurst(LevelAccessor world, double x, double y, double z, Entity caster,
			int echo, boolean fracture, boolean decay, double castPower) {
		double radius = SigilCastingHelper.scaledRadius(caster, 6.0 + echo * 1.5);
		// Example: echo 1 at power 1 gives 75 × 1.0 = 75 ticks, and power 0 keeps 76% of the base.
		double ticks = (60.0 + echo * 15.0) * (0.76 + castPower * 0.24);
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				living -> living.isAlive() && living != caster && !SigilCastingHelper.isTimeStopped(living))) {
			freeze(target, ticks, fracture);
			if (decay && !target.level().isClientSide()) {
				target.addEffect(new MobEffectInstance(MobEffects.WITHER, 70 + echo * 12, 0, false, false));
			}
		}
		playSound(world, x, y, z, SoundEvents.BELL_BLOCK, 0.9f, fracture ? 0.5f : 0.7f);
	}

	private static void executeDrain(LevelAccessor world, double x, double y, double z, Entity caster,
			int echo, boolean fracture, boolean decay, double castPower) {
		double radius = SigilCastingHelper.scaledRadius(caster, 4.0 + echo);
		// Shorter base than burst, 40 plus 10 per echo, with the same power scaling.
		double ticks = (40.0 + echo * 10.0) * (0.76 + castPower * 0.24);
		double drainedMana = 0;
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				living -> living.isAlive() && living != caster && !SigilCastingHelper.isTimeStopped(living))) {
			freeze(target, ticks, fracture);
			drainedMana += SigilCastingHelper.drainMana(target, (8.0 + echo * 3.0) * (0.76 + castPower * 0.24));
			if (decay && !target.level().isClientSide()) {
				target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60 + echo * 10, 0, false, false));
			}
		}
		if (drainedMana > 0) {
			// The caster gets 60% of the total drained, whether or not fracture is set.
			SigilCastingHelper.restoreMana(caster, drainedMana * 0.6);
		}
		// the caster keeps moving while the others stand still
		if (caster instanceof LivingEntity living && !living.level().isClientSide()) {
			// Speed II lasts the freeze length cut down to a whole tick, while freeze rounds, so
			// the two can differ by one tick.
			living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, (int) ticks, 1, false, false));
		}
		playSound(world, x, y, z, SoundEvents.BELL_BLOCK, 0.75f, 1.2f);
	}

	// Starts the stop that SigilTimeStopProcedure carries out; with fracture the target is rewound afterwards.
	private static void freeze(LivingEntity target, double ticks, boolean fracture) {
		// Motion is read before any persistent writes and saved either as it is or reversed.
		Vec3 motion = target.getDeltaMovement();
		target.getPersistentData().putBoolean("timeFrozen", true);
		target.getPersistentData().putDouble("timePX", target.getX());
		target.getPersistentData().putDouble("timePY", target.getY());
		target.getPersistentData().putDouble("timePZ", target.getZ());
		if (fracture) {
			target.getPersistentData().putDouble("timeVX", -motion.x);
			// The vertical part is zeroed for a grounded target, so reversing its downward motion
			// cannot throw it upward.
			target.getPersistentData().putDouble("timeVY", target.onGround() ? 0 : -motion.y);
			target.getPersistentData().putDouble("timeVZ", -motion.z);
			target.getPersistentData().putBoolean("timeReverseQueued", true);
		} else {
			target.getPersistentData().putDouble("timeVX", motion.x);
			target.getPersistentData().putDouble("timeVY", motion.y);
			target.getPersistentData().putDouble("timeVZ", motion.z);
		}
		// The count is rounded and kept at 1 or more, so a very short cast still freezes for one
		// tick; for example, 74.6 becomes 75.
		target.getPersistentData().putDouble("timeFreezeTicks", Math.max(1, Math.round(ticks)));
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

/*
 * Runs the Bloom sigil's effect around a point for a caster, choosing a burst, a drain or both
 * from the caster's resolved form pattern. The cast power, echo count and fracture, decay and
 * sculk flags are read once in execute and passed down, so the delayed burst pulses reuse those
 * values. Each pulse and drain finds living entities in a cube around the point, applies effects,
 * drains their mana and gives part of it back to the caster through SigilCastingHelper, then shows
 * particles and plays a sound.
 */
package net.obmerix.procedures;

import java.util.List;

import net.obmerix.ObmeRixMod;
import net.obmerix.init.ObmeRixModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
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

public class SigilBloomProcedure 
{
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) 
	{
		if (entity == null) 
		{
			return;
		}
		
		final double castPower = SigilCastingHelper.getCastPower(entity);
		final int echoCount = SigilCastingHelper.getEchoCount(entity);
		final boolean hasFracture = SigilCastingHelper.hasModifier(entity, "fracture");
		final boolean hasDecay = SigilCastingHelper.hasModifier(entity, "decay");
		final boolean hasSculk = SigilCastingHelper.hasModifier(entity, "sculk");
		
		// Any form pattern other than these three does nothing.
		if (SigilCastingHelper.isForm(entity, "burst")) 
		{
			executeBurst(world, x, y, z, entity, castPower, echoCount, hasFracture, hasDecay, hasSculk);
		}
		else if (SigilCastingHelper.isForm(entity, "drain")) 
		{
			executeDrain(world, x, y, z, entity, castPower, echoCount, hasFracture, hasDecay, hasSculk);
		}
		else if (SigilCastingHelper.isForm(entity, "weave")) 
		{
			// Weave runs both halves with one fewer echo, floored at zero so no echo cannot go
			// negative, and runs the drain at 90% power.
			int safeEcho = Math.max(0, echoCount - 1);
			executeBurst(world, x, y, z, entity, castPower, safeEcho, hasFracture, hasDecay, hasSculk);
			executeDrain(world, x, y, z, entity, castPower * 0.9D, safeEcho, hasFracture, hasDecay, hasSculk);
		}
	}

	private static void executeBurst(final LevelAccessor world, final double x, final double y, final double z, final Entity entity, final double castPower, final int echoCount, final boolean hasFracture, final boolean hasDecay, final boolean hasSculk) 
	{
		// The first pulse runs now at full size, and two more are queued through queueServerWork
		// with delays of 10 and 20. Each later pulse shrinks both its power and its base radius by
		// the same factor.
		pulseBloom(world, x, y, z, entity, castPower, echoCount, hasFracture, hasDecay, hasSculk, 1.0D);
		ObmeRixMod.queueServerWork(10, () -> pulseBloom(world, x, y, z, entity, castPower * 0.82D, echoCount, hasFracture, hasDecay, hasSculk, 0.82D));
		ObmeRixMod.queueServerWork(20, () -> pulseBloom(world, x, y, z, entity, castPower * 0.70D, echoCount, hasFracture, hasDecay, hasSculk, 0.70D));
	}

	private static void pulseBloom(final LevelAccessor world, final double x, final double y, final double z, final Entity entity, final double castPower, final int echoCount, final boolean hasFracture, final boolean hasDecay, final boolean hasSculk, final double pulseScale) 
	{
		// Queued pulses hold the entity reference, so a caster who has died or been removed before
		// a delayed pulse runs gets no further pulses.
		if (entity == null || !entity.isAlive()) 
		{
			return;
		}
		
		// scaledRadius reads the caster's cast power again at pulse time, so the castPower
		// argument only scales the drain. With one echo and pulseScale 0.82, the base radius is
		// (5.4 + 0.9) * 0.82 = 5.166.
		double radius = SigilCastingHelper.scaledRadius(entity, (5.4D + echoCount * 0.9D) * pulseScale);
		double restored = 0.0D;
		// The bounds are a cube with half-side radius, not a sphere, and the caster is excluded.
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius), living -> living.isAlive() && living != entity)) 
		{
			if (!target.level().isClientSide()) 
			{
				// Effects are added only on the server side, while the mana drain below runs on
				// either side.
				target.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH, 90 + echoCount * 10, hasSculk ? 1 : 0, false, false));
				target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60 + echoCount * 8, hasFracture ? 2 : 1, false, false));
				if (hasDecay) 
				{
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 70 + echoCount * 12, 0, false, false));
				}
			}
			// With power 1.0 and no echo, this asks for 6 * (0.72 + 0.28) = 6 mana and gives the
			// caster back 32% of what was actually taken, which is 1.92 if the target had at least
			// 6.
			restored += SigilCastingHelper.drainMana(target, (6.0D + echoCount * 2.0D) * (0.72D + castPower * 0.28D)) * 0.32D;
		}
		
		if (restored > 0.0D) 
		{
			SigilCastingHelper.restoreMana(entity, restored);
		}
		
		if (world instanceof ServerLevel serverLevel) 
		{
			serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.8D, z, 22, radius * 0.18D, 0.25D, radius * 0.18D, 0.015D);
			serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y + 1.0D, z, 8, radius * 0.10D, 0.15D, radius * 0.10D, 0.01D);
		}
		playSound(world, x, y, z, hasSculk ? SoundEvents.SCULK_CATALYST_BLOOM : SoundEvents.BONE_MEAL_USE, 0.85F, hasFracture ? 0.75F : 1.1F);
	}

	private static void executeDrain(LevelAccessor world, double x, double y, double z, Entity entity, double castPower, int echoCount, boolean hasFracture, boolean hasDecay, boolean hasSculk) 
	{
		// The drain's base radius grows by a full block per echo, more than the burst's 0.9.
		double radius = SigilCastingHelper.scaledRadius(entity, 5.8D + echoCount);
		double restored = 0.0D;
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius), living -> living.isAlive() && living != entity)) 
		{
			// Fracture lowers the drain. With power 1.0 and no fracture, 16 is requested and 58%
			// of it, 9.28, goes back to the caster.
			restored += SigilCastingHelper.drainMana(target, (hasFracture ? 12.0D : 16.0D) * (0.74D + castPower * 0.26D)) * 0.58D;
			if (!target.level().isClientSide()) 
			{
				target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0, false, false));
				target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, false));
				target.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH, 70 + echoCount * 10, 0, false, false));
				if (hasDecay) 
				{
					target.addEffect(new MobEffectInstance(MobEffects.WITHER, 80 + echoCount * 12, 0, false, false));
				}
			}
		}
		
		if (restored > 0.0D) 
		{
			SigilCastingHelper.restoreMana(entity, restored);
		}
		
		// The caster is buffed only on the server and only when it is a living entity.
		if (entity instanceof LivingEntity living && !living.level().isClientSide()) 
		{
			living.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 70 + echoCount * 10, hasFracture ? 1 : 0, false, false));
			living.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, hasSculk ? 1 : 0, false, false));
		}
		
		if (world instanceof ServerLevel serverLevel) 
		{
			serverLevel.sendParticles(ParticleTypes.SCULK_CHARGE_POP, x, y + 0.8D, z, 16, radius * 0.18D, 0.18D, radius * 0.18D, 0.01D);
		}
		playSound(world, x, y, z, SoundEvents.SCULK_CATALYST_BLOOM, 0.8F, 0.9F);
	}

	private static void playSound(LevelAccessor world, double x, double y, double z, SoundEvent sound, float volume, float pitch) 
	{
		// Sound is skipped when the accessor is not a full Level.
		if (!(world instanceof Level level)) 
		{
			return;
		}
		
		if (!level.isClientSide()) 
		{
			// Passing null as the player lets the server send the sound to every nearby client,
			// including the caster's.
			level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.PLAYERS, volume, pitch);
		}
		else 
		{
			// On the client the sound is played only locally and is not sent anywhere.
			level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
		}
	}
}

/*
 * Runs a per-player countdown kept in each player's persistent data: a mark time, a follow-up
 * delay, a stack count and an optional owner UUID. tick visits every player in every level and
 * advances each player's mark by one step per call. tickMark counts down, shows ambient particles,
 * and then either fires triggerFollowup or clears the mark. The follow-up hurts and debuffs the
 * player, scaled by stacks, and then clears all four keys, so one mark fires its follow-up at most
 * once.
 */
package net.obmerix.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class PaleChoristerMarkHandler {
	private PaleChoristerMarkHandler() {
	}

	public static void tick(MinecraftServer server) {
		for (ServerLevel level : server.getAllLevels()) {
			for (ServerPlayer player : level.players()) {
				tickMark(player);
			}
		}
	}

	/**
	 * A missing key reads as 0, so unmarked players take the first branch on every call. The
	 * follow-up fires only if the delay reaches 1 while time is still positive. With time 40 and
	 * delay 3, the calls give delay 2, then delay 1, then the burst on the third call. With time 2
	 * and delay 5, time runs out first and the mark clears with no follow-up.
	 */
	private static void tickMark(ServerPlayer player) {
		int markTime = player.getPersistentData().getInt("auPaleChoristerMarkTime");
		if (markTime <= 0) {
			clearMark(player);
			return;
		}
		player.getPersistentData().putInt("auPaleChoristerMarkTime", markTime - 1);
		int delay = player.getPersistentData().getInt("auPaleChoristerMarkDelay");
		// Ambient particles appear on every seventh player tick while the mark lasts, whatever the
		// delay.
		if (player.tickCount % 7 == 0) {
			ServerLevel level = (ServerLevel) player.level();
			level.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.1D, player.getZ(), 3, 0.25D,
					0.4D, 0.25D, 0.02D);
			level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY() + 1.0D, player.getZ(), 2,
					0.12D, 0.25D, 0.12D, 0.001D);
		}
		if (delay > 1) {
			player.getPersistentData().putInt("auPaleChoristerMarkDelay", delay - 1);
			return;
		}
		// A delay of 0 means no follow-up is pending, so the mark just expires when its time runs
		// out.
		if (delay == 1) {
			triggerFollowup(player);
		} else if (markTime <= 1) {
			clearMark(player);
		}
	}

	private static void triggerFollowup(ServerPlayer player) {
		ServerLevel level = (ServerLevel) player.level();
		// Stacks are floored at 1, so a missing count still scales as one stack. With 2 stacks the
		// hit deals 8 damage, Darkness lasts 90 ticks, Slowness lasts 79 ticks at amplifier 1 and
		// Weakness lasts 65 ticks.
		int stacks = Math.max(1, player.getPersistentData().getInt("auPaleChoristerMarkStacks"));
		DamageSource source = resolveDamageSource(player);
		player.hurt(source, 4.0F + stacks * 2.0F);
		player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 70 + stacks * 10, 0, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 55 + stacks * 12, Math.max(0, stacks - 1),
				false, false));
		player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 45 + stacks * 10, 0, false, false));
		level.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.0D, player.getZ(), 26, 0.55D,
				0.65D, 0.55D, 0.06D);
		level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY() + 1.2D, player.getZ(), 18, 0.3D,
				0.45D, 0.3D, 0.004D);
		level.sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 1.0D, player.getZ(), 10, 0.25D, 0.3D,
				0.25D, 0.02D);
		level.playSound(null, BlockPos.containing(player.position()), SoundEvents.BELL_BLOCK, SoundSource.HOSTILE,
				0.95F, 0.55F + player.getRandom().nextFloat() * 0.05F);
		level.playSound(null, BlockPos.containing(player.position()), SoundEvents.WARDEN_NEARBY_CLOSE, SoundSource.HOSTILE,
				0.45F, 0.82F);
		clearMark(player);
	}

	/**
	 * The damage is credited to the stored owner only when that UUID resolves to a living entity
	 * in the player's level; otherwise generic damage is used.
	 */
	private static DamageSource resolveDamageSource(ServerPlayer player) {
		Entity owner = ((ServerLevel) player.level()).getEntity(resolveOwner(player));
		if (owner instanceof LivingEntity living) {
			return player.damageSources().mobAttack(living);
		}
		return player.damageSources().generic();
	}

	private static UUID resolveOwner(ServerPlayer player) {
		return player.getPersistentData().hasUUID("auPaleChoristerMarkOwner")
				? player.getPersistentData().getUUID("auPaleChoristerMarkOwner")
				: new UUID(0L, 0L);
	}

	private static void clearMark(ServerPlayer player) {
		player.getPersistentData().putInt("auPaleChoristerMarkTime", 0);
		player.getPersistentData().putInt("auPaleChoristerMarkDelay", 0);
		player.getPersistentData().putInt("auPaleChoristerMarkStacks", 0);
		if (player.getPersistentData().hasUUID("auPaleChoristerMarkOwner")) {
			player.getPersistentData().remove("auPaleChoristerMarkOwner");
		}
	}
}

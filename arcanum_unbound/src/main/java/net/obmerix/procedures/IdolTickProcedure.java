/*
 * Drives a timed idol aura around a player after each player tick. Its state is the
 * persistent-data doubles Idoltimer, which drops once per tick, and Idolmode, which picks burst
 * (1), drain (2) or weave (3). Every nearby living entity is turned to face the player's eyes.
 * Burst makes mobs drop their target and weakens and slows all targets. Drain takes a fixed amount
 * of mana from each target and refunds part of it to the player, and weave does both.
 */
package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class IdolTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event, event.getEntity().level(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (!(entity instanceof Player player))
			return;
		double timer = player.getPersistentData().getDouble("Idoltimer");
		// A missing or expired timer clears both keys and stops here.
		if (timer <= 0) {
			player.getPersistentData().putDouble("Idoltimer", 0);
			player.getPersistentData().putDouble("Idolmode", 0);
			return;
		}

		// A stored timer of N yields N active ticks, the last one running at 0.
		timer -= 1;
		player.getPersistentData().putDouble("Idoltimer", timer);
		int mode = (int) player.getPersistentData().getDouble("Idolmode");
		boolean burst = mode == 1;
		boolean drain = mode == 2;
		boolean weave = mode == 3;
		if (!(burst || drain || weave))
			return;

		// Burst, drain and weave pass base radii of 7.2, 6.8 and 7.0.
		double radius = AbyssCorruptionHelper.radiusFromCorruption(player, burst ? 7.2 : (drain ? 6.8 : 7.0), 7.4);
		boolean fracture = AbyssCorruptionHelper.hasFracture(player);
		boolean decay = AbyssCorruptionHelper.hasDecay(player);
		double drainedMana = 0.0;
		Vec3 eyes = new Vec3(player.getX(), player.getEyeY(), player.getZ());
		// The box grows from the player's block cell rather than the exact position, so it is 1 +
		// 2 × radius wide on each axis.
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(player.blockPosition()).inflate(radius), e -> e.isAlive() && e != player)) {
			// Applies to every target in range, other players included, in every active mode.
			target.lookAt(EntityAnchorArgument.Anchor.EYES, eyes);
			if (burst || weave) {
				if (target instanceof Mob mob) {
					// Cleared again on each active tick, so a mob that finds a new target loses it
					// on the next tick.
					mob.setTarget(null);
				}
				if (!target.level().isClientSide()) {
					// Amplifiers are zero-based, so fracture raises Weakness to level II and
					// Slowness to level III.
					target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 45, fracture ? 1 : 0, false, false));
					target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 45, fracture ? 2 : 1, false, false));
					if (decay) {
						target.addEffect(new MobEffectInstance(MobEffects.WITHER, 40, 0, false, false));
					}
				}
			}
			if (drain || weave) {
				// A fixed amount per target per tick: three targets without fracture give 15,
				// which is refunded below as 8.7.
				drainedMana += SigilCastingHelper.drainMana(target, fracture ? 7.0 : 5.0);
				if (!target.level().isClientSide()) {
					target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 0, false, false));
					target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 30, 0, false, false));
					if (decay) {
						target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 0, false, false));
					}
				}
			}
		}

		if ((drain || weave) && drainedMana > 0.0) {
			SigilCastingHelper.restoreMana(player, drainedMana * (fracture ? 0.72 : 0.58));
		}

		if (world instanceof ServerLevel serverLevel) {
			if (burst) {
				serverLevel.sendParticles(ParticleTypes.WITCH, player.getX(), player.getY() + 1.0, player.getZ(), 4, radius * 0.10, 0.35, radius * 0.10,
						0.01);
			} else if (drain) {
				serverLevel.sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1.0, player.getZ(), 5, radius * 0.10, 0.30, radius * 0.10,
						0.01);
			} else {
				serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY() + 1.0, player.getZ(), 5, radius * 0.10, 0.30,
						radius * 0.10, 0.01);
			}
		}
		// Timed by the remaining timer, so the sound plays at 80, 40 and 0.
		if (!player.level().isClientSide() && timer % 40 == 0 && world instanceof ServerLevel serverLevel) {
			serverLevel.playSound(null, BlockPos.containing(player.getX(), player.getY(), player.getZ()),
					burst ? SoundEvents.EVOKER_PREPARE_SUMMON
							: (drain ? SoundEvents.WARDEN_HEARTBEAT : SoundEvents.SCULK_CATALYST_BLOOM),
					SoundSource.PLAYERS, 0.65F, burst ? 1.1F : (drain ? 0.9F : 1.0F));
		}

		// Zeroes both keys on the final tick so the next tick takes the early return.
		if (timer <= 0) {
			player.getPersistentData().putDouble("Idolmode", 0);
			player.getPersistentData().putDouble("Idoltimer", 0);
		}
	}
}

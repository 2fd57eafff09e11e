/*
 * Drives a timed domain around a player after each player tick. Its state is two persistent-data
 * doubles: Domaintimer counts down once per tick, and Domainmode picks burst (1), drain (2) or
 * weave (3). Burst pulls nearby living entities in and slows them. Drain pushes them out and moves
 * part of their mana to the player, and weave does both. Status effects, sounds and particles are
 * limited to the server, while the motion and mana calls are not gated by side.
 */
package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class EveryTickPlayerDomainProcedure {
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
		double timer = player.getPersistentData().getDouble("Domaintimer");
		// A missing or expired timer reads 0 here. Both keys are zeroed and nothing else happens.
		if (timer <= 0) {
			player.getPersistentData().putDouble("Domaintimer", 0);
			player.getPersistentData().putDouble("Domainmode", 0);
			return;
		}

		// Decrementing before acting means a stored timer of N gives N effect ticks, the last one
		// running at 0 before both keys are cleared below.
		timer -= 1;
		player.getPersistentData().putDouble("Domaintimer", timer);
		int mode = (int) player.getPersistentData().getDouble("Domainmode");
		boolean burst = mode == 1;
		boolean drain = mode == 2;
		boolean weave = mode == 3;
		// Any other mode still counts the timer down but applies nothing.
		if (!(burst || drain || weave))
			return;

		double corruption = AbyssCorruptionHelper.getCorruption(player);
		double radius = AbyssCorruptionHelper.radiusFromCorruption(player, burst ? 6.6 : (drain ? 7.4 : 7.0), 7.0);
		boolean fracture = AbyssCorruptionHelper.hasFracture(player);
		boolean decay = AbyssCorruptionHelper.hasDecay(player);
		Vec3 center = player.position();
		double drainedTotal = 0.0;
		// Covers a cube of side 2 × radius centred on the player, with the player excluded.
		for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(radius), e -> e.isAlive() && e != player)) {
			if (burst || weave) {
				Vec3 pull = center.subtract(target.position());
				// Targets closer than 0.001 blocks to the centre have no usable direction and get
				// no pull.
				if (pull.lengthSqr() > 1.0E-6) {
					Vec3 add = pull.normalize().scale(fracture ? 0.28 : 0.20);
					// Existing motion is damped to 65% before the pull is added. hurtMarked makes
					// the server send the new velocity to clients.
					target.setDeltaMovement(target.getDeltaMovement().scale(0.65).add(add));
					target.hurtMarked = true;
				}
				if (!target.level().isClientSide()) {
					target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 30, fracture ? 2 : 1, false, false));
					if (decay) {
						target.addEffect(new MobEffectInstance(MobEffects.WITHER, 45, 0, false, false));
					}
				}
			}
			// Weave runs both blocks in one tick, so the outward push of 0.12 partly offsets the
			// 0.20 pull (0.18 against 0.28 with fracture).
			if (drain || weave) {
				// With corruption 50 and no fracture, each target is asked for 3 + 1 = 4 mana per
				// tick.
				double drainAmount = 3.0 + corruption * 0.02 + (fracture ? 1.0 : 0.0);
				drainedTotal += SigilCastingHelper.drainMana(target, drainAmount);
				Vec3 push = target.position().subtract(center);
				if (push.lengthSqr() > 1.0E-6) {
					Vec3 add = push.normalize().scale(fracture ? 0.18 : 0.12);
					target.setDeltaMovement(target.getDeltaMovement().add(add.x, 0.04, add.z));
					target.hurtMarked = true;
				}
				if (!target.level().isClientSide()) {
					target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 35, 0, false, false));
					target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 25, 0, false, false));
					if (decay) {
						target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 35, 1, false, false));
					}
				}
			}
		}

		if ((drain || weave) && drainedTotal > 0.0) {
			double restoreFactor = fracture ? 0.75 : 0.58;
			// The refund is a share of everything drained this tick: 8 drained gives 4.64 without
			// fracture.
			SigilCastingHelper.restoreMana(player, drainedTotal * restoreFactor);
		}

		// Timed by the remaining timer, so the sound plays at 90, 60, 30 and 0 on the way down.
		if (!player.level().isClientSide() && timer % 30 == 0 && world instanceof ServerLevel serverLevel) {
			serverLevel.playSound(null, BlockPos.containing(player.getX(), player.getY(), player.getZ()),
					burst ? SoundEvents.SCULK_CATALYST_BLOOM
							: (drain ? SoundEvents.WARDEN_HEARTBEAT : SoundEvents.WARDEN_NEARBY_CLOSE),
					SoundSource.PLAYERS, 0.6F, burst ? 0.9F : (drain ? 1.05F : 0.98F));
		}
		if (world instanceof ServerLevel serverLevel) {
			if (burst) {
				serverLevel.sendParticles(ParticleTypes.SCULK_CHARGE_POP, player.getX(), player.getY() + 1.0, player.getZ(), 4, radius * 0.14, 0.25,
						radius * 0.14, 0.01);
			} else if (drain) {
				serverLevel.sendParticles(ParticleTypes.SOUL, player.getX(), player.getY() + 1.0, player.getZ(), 5, radius * 0.13, 0.25, radius * 0.13,
						0.01);
			} else {
				// Reached only for weave, since every other mode returned earlier.
				serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY() + 1.0, player.getZ(), 5, radius * 0.13, 0.25,
						radius * 0.13, 0.01);
			}
		}

		// Clearing on the tick that reaches 0 leaves both keys at zero for the early return on the
		// next tick.
		if (timer <= 0) {
			player.getPersistentData().putDouble("Domainmode", 0);
			player.getPersistentData().putDouble("Domaintimer", 0);
		}
	}
}

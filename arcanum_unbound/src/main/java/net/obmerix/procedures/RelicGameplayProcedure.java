/*
 * Applies the powers of a player's equipped relics to four server-side events: breaking blocks,
 * killing, taking or dealing damage, and entity ticks. Each handler reads a power map from
 * RelicArtifactData.collectEquippedEffectPowers and then turns named powers into mana, status
 * effects, damage changes or movement. Timers kept in persistent NBT link the handlers. Kills set
 * gravewire charge and hits spend it. A chorus step sets a cooldown that the tick handler counts
 * down. The tick handler also counts down the golden disc spin timer, and the death handler reads
 * that timer.
 */
package net.obmerix.procedures;

import java.util.Map;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.item.GoldenSpinDiscItem;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;

@EventBusSubscriber
public class RelicGameplayProcedure {
    /**
     * Persistent-data key written on kills: 900 for depth_hunt kills below Y 0, 1200 for boss_bite
     * boss kills. When both fire on one kill, the later boss write leaves 1200.
     */
    private static final String REMNANT_TOOTH_FEED_KEY = "auRemnantToothFeedTicks";
    /**
     * Charge is raised to max(current, 220 + 40 * power) on qualifying kills and lowered by 80 on
     * each gravewire hit. With power 2 it holds 300, which allows four shocks (300, 220, 140, 60)
     * before it is clamped to 0.
     */
    private static final String GRAVEWIRE_CHARGE_KEY = "auGravewireChargeTicks";
    /**
     * Set to 160 - min(70, 20 * power) after a dodge and lowered by one each tick in onEntityTick.
     * Power 1 gives 140 ticks; power 4 and up reaches the 90-tick floor.
     */
    private static final String CHORUS_STEP_COOLDOWN_KEY = "auChorusStepCooldownTicks";

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // The Object cast allows the pattern match on the event's player. Client-side breaks and
        // breaks that are already cancelled give no rewards.
        if (!((Object) event.getPlayer() instanceof Player player) || player.level().isClientSide() || event.isCanceled()) {
            return;
        }

        // Only the registry path is tested and the namespace is ignored, so any block whose path
        // contains "deepslate" counts, from any mod.
        String blockId = BuiltInRegistries.BLOCK.getKey(event.getState().getBlock()).getPath();
        boolean deepslate = blockId.contains("deepslate");
        // Everything below applies only to deepslate-named blocks strictly below Y 0; a block at Y
        // 0 returns here.
        if (!deepslate || event.getPos().getY() >= 0) {
            return;
        }

        Map<String, Integer> effects = RelicArtifactData.collectEquippedEffectPowers(player);
        int deepFeed = RelicArtifactData.getPower(effects, "deep_feed");
        int heartbeatMine = RelicArtifactData.getPower(effects, "heartbeat_mine");

        // Mana grows linearly with power; deep_feed 2 restores 1.25 + 1.5 = 2.75.
        if (deepFeed > 0) {
            SigilCastingHelper.restoreMana(player, 1.25D + deepFeed * 0.75D);
        }

        // Requires sculk within 4 blocks horizontally (and one up or down) of the broken block, or
        // plain deepslate directly under it.
        if (heartbeatMine > 0 && (isNearSculk(player, event.getPos(), 4)
                || player.level().getBlockState(event.getPos().below()).is(Blocks.DEEPSLATE))) {
            SigilCastingHelper.restoreMana(player, 1.0D + heartbeatMine * 0.75D);
            ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
                // Instability is clamped at zero; heartbeat_mine 1 removes 0.85.
                capability.sigil_instability = Math.max(0.0D, capability.sigil_instability - (0.5D + heartbeatMine * 0.35D));
                // The capability is synced after each change so the client copy matches.
                capability.syncPlayerVariables(player);
            });

            if (player.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.SCULK_SOUL,
                        event.getPos().getX() + 0.5D,
                        event.getPos().getY() + 0.7D,
                        event.getPos().getZ() + 0.5D,
                        5, 0.2D, 0.2D, 0.2D, 0.01D);
            }
        }

        // At most one relic drop per broken block; earlier checks take priority
        ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
            // Raw brightness of 7 or less counts as low light.
            boolean lowLight = player.level().getMaxLocalRawBrightness(event.getPos()) <= 7;
            boolean castWindow = player.getPersistentData().getInt("auRecentCastTicks") > 0;
            boolean highMotion = player.isSprinting() || player.fallDistance > 0.8F || player.getDeltaMovement().horizontalDistance() > 0.12D;
            boolean danger = player.getHealth() <= player.getMaxHealth() * 0.5F || player.isOnFire();
            // This depth test needs Y below -32, stricter than isMoonState, which accepts any Y
            // below 32.
            boolean moonState = player.level().isNight() || !player.level().canSeeSky(event.getPos()) || player.getY() < -32.0D;
            boolean tenderCrow = castWindow || capability.sigil_instability >= 35.0D;
            boolean leakyReactor = capability.player_maxmana >= 140.0D || player.getPersistentData().getDouble("auOverflowManaBuffer") >= 10.0D;
            boolean voidPocket = capability.sigil_instability >= 20.0D || player.hasEffect(ObmeRixModMobEffects.SCULK_FLASH) || isNearSculk(player, event.getPos(), 5);

            // Each tryGiveDeepRelic call makes its own roll, so a failed roll falls through to the
            // next candidate. A chance of 0.0021 is roughly one grant in 476 qualifying breaks.
            if (lowLight && highMotion && tryGiveDeepRelic(player, ObmeRixModItems.PALE_NEEDLE_RELIC.get(), 0.0021D)) {
                return;
            }
            if (danger && tryGiveDeepRelic(player, ObmeRixModItems.EMBER_WAKE_RELIC.get(), 0.0018D)) {
                return;
            }
            if (lowLight && moonState && tryGiveDeepRelic(player, ObmeRixModItems.MOON_DIAL_RELIC.get(), 0.0019D)) {
                return;
            }
            if (tenderCrow && tryGiveDeepRelic(player, ObmeRixModItems.DIRECTOR_CIPHER_RELIC.get(), 0.0017D)) {
                return;
            }
            if (leakyReactor && tryGiveDeepRelic(player, ObmeRixModItems.BLACK_BOX_RELAY_RELIC.get(), 0.0015D)) {
                return;
            }
            // Remnant Tooth also needs at least 20 max health and at least 120 max mana, besides
            // low light.
            if (lowLight && player.getMaxHealth() >= 20.0F && capability.player_maxmana >= 120.0D
                    && tryGiveDeepRelic(player, ObmeRixModItems.REMNANT_TOOTH_RELIC.get(), 0.0035D)) {
                return;
            }
            // This is the last candidate, so its result needs no early return.
            if (voidPocket) {
                tryGiveDeepRelic(player, ObmeRixModItems.DEEP_RESERVOIR_RELIC.get(), 0.0025D);
            }
        });
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only kills credited to a player, on the server, are handled. The checks below are
        // independent, so one kill can trigger several of them.
        if (!(event.getSource().getEntity() instanceof Player player) || player.level().isClientSide()) {
            return;
        }

        Map<String, Integer> effects = RelicArtifactData.collectEquippedEffectPowers(player);
        LivingEntity dead = event.getEntity();
        int remnantFeed = RelicArtifactData.getPower(effects, "depth_hunt");
        int bossChew = RelicArtifactData.getPower(effects, "boss_bite");
        int graveResonance = RelicArtifactData.getPower(effects, "grave_resonance");
        int killTempo = RelicArtifactData.getPower(effects, "kill_tempo");
        int moonHunt = RelicArtifactData.getPower(effects, "moon_hunt");
        int gravewire = RelicArtifactData.getPower(effects, "gravewire");

        if (remnantFeed > 0 && player.getY() < 0.0D) {
            player.getPersistentData().putInt(REMNANT_TOOTH_FEED_KEY, 900);
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 140, Math.max(0, remnantFeed - 1), false, false));
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0, false, false));
            SigilCastingHelper.restoreMana(player, 6.0D + remnantFeed * 2.0D);
        }

        // A boss kill writes 1200 to the feed key, replacing the 900 from the depth_hunt branch
        // above.
        if (bossChew > 0 && isBossRelicTarget(dead)) {
            player.getPersistentData().putInt(REMNANT_TOOTH_FEED_KEY, 1200);
            SigilCastingHelper.restoreMana(player, 8.0D + bossChew * 3.0D);
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 0, false, false));
        }

        // Fires if the victim had Sculk Flash, if sculk lies within 4 blocks of where it died, or
        // if the player is below Y 0.
        if (graveResonance > 0 && (dead.hasEffect(ObmeRixModMobEffects.SCULK_FLASH) || isNearSculk(player, dead.blockPosition(), 4) || player.getY() < 0.0D)) {
            SigilCastingHelper.restoreMana(player, 4.0D + graveResonance * 2.0D);
        }

        if (killTempo > 0) {
            // Stores the larger of the current and new window, so a weaker kill never shortens a
            // running tempo; kill_tempo 2 gives 180 ticks.
            player.getPersistentData().putInt("auKillTempoTicks", Math.max(player.getPersistentData().getInt("auKillTempoTicks"), 100 + killTempo * 40));
        }

        if (moonHunt > 0 && isMoonState(player, player.blockPosition())) {
            player.heal(0.8F + moonHunt * 0.5F);
            SigilCastingHelper.restoreMana(player, 4.0D + moonHunt * 2.0D);
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 120, 0, false, false));
        }

        // Charging needs the player below Y 0 or sculk near the victim; the charge keeps the
        // larger of old and new values.
        if (gravewire > 0 && (player.getY() < 0.0D || isNearSculk(player, dead.blockPosition(), 4))) {
            player.getPersistentData().putInt(GRAVEWIRE_CHARGE_KEY, Math.max(player.getPersistentData().getInt(GRAVEWIRE_CHARGE_KEY), 220 + gravewire * 40));
            if (player.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                        player.getX(), player.getY() + 1.0D, player.getZ(),
                        10, 0.35D, 0.25D, 0.35D, 0.01D);
            }
        }

        // A target killed while spun by the golden disc rewards the disc's owner
        if (dead.getPersistentData().getInt("auGoldenRatioTicks") > 0 && dead.level() instanceof ServerLevel serverLevel
                && dead.getPersistentData().hasUUID("auGoldenRatioOwner")) {
            // getPlayerByUUID returns null when the owner is not in this level, which the next
            // line guards.
            Player owner = serverLevel.getPlayerByUUID(dead.getPersistentData().getUUID("auGoldenRatioOwner"));
            if (owner != null && GoldenSpinDiscItem.hasPositiveTrait(owner, "steel_return")) {
                SigilCastingHelper.restoreMana(owner, 12.0D);
                // Clearing the item cooldown lets the owner throw the disc again at once.
                owner.getCooldowns().removeCooldown(ObmeRixModItems.GOLDEN_SPIN_DISC.get());
                // Repairs one durability point on the first damaged disc found.
                repairGoldenDisc(owner);
                // A null player argument makes the sound play for everyone nearby, owner included.
                serverLevel.playSound(null, owner.blockPosition(), SoundEvents.TRIDENT_RETURN, SoundSource.PLAYERS, 1.0F, 1.05F);
            }
        }
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Attacker bonuses below are flat additions. The victim block afterwards applies
        // multipliers, which therefore scale the already-boosted amount. Example: base 5 with
        // needle_dance 1 becomes 7.4, then thin_skin 1 on a player victim gives 7.4 * 1.08 ≈ 7.99.
        if (event.getSource().getEntity() instanceof Player attacker && !attacker.level().isClientSide()) {
            Map<String, Integer> attackerEffects = RelicArtifactData.collectEquippedEffectPowers(attacker);
            int bossBite = RelicArtifactData.getPower(attackerEffects, "boss_bite");
            int fearWindow = RelicArtifactData.getPower(attackerEffects, "fear_window");
            int needleDance = RelicArtifactData.getPower(attackerEffects, "needle_dance");
            int emberWake = RelicArtifactData.getPower(attackerEffects, "ember_wake");
            int moonHunt = RelicArtifactData.getPower(attackerEffects, "moon_hunt");
            int seizedVector = RelicArtifactData.getPower(attackerEffects, "seized_vector");
            int blackBoxSync = RelicArtifactData.getPower(attackerEffects, "black_box_sync");
            int seamSkip = RelicArtifactData.getPower(attackerEffects, "seam_skip");
            int undertow = RelicArtifactData.getPower(attackerEffects, "undertow");
            int cinderloop = RelicArtifactData.getPower(attackerEffects, "cinderloop");
            int hushThread = RelicArtifactData.getPower(attackerEffects, "hush_thread");
            int gravewire = RelicArtifactData.getPower(attackerEffects, "gravewire");
            int eclipsePulse = RelicArtifactData.getPower(attackerEffects, "eclipse_pulse");

            // Boss targets are matched by entity path; boss_bite 1 adds 3.4 damage and makes the
            // target glow for 3 seconds.
            if (bossBite > 0 && isBossRelicTarget(event.getEntity())) {
                event.setAmount(event.getAmount() + 2.0F + bossBite * 1.4F);
                if ((Object) event.getEntity() instanceof LivingEntity livingTarget) {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60, 0, false, false));
                }
            }

            if (fearWindow > 0 && (Object) event.getEntity() instanceof LivingEntity target && target.hasEffect(ObmeRixModMobEffects.SCULK_FLASH)) {
                event.setAmount(event.getAmount() + fearWindow * 1.2F);
            }

            // Triggers when the attacker is sprinting, airborne or in a recent cast window. It
            // also nudges the attacker 0.12 along the look vector.
            if (needleDance > 0 && (attacker.isSprinting() || !attacker.onGround() || attacker.getPersistentData().getInt("auRecentCastTicks") > 0)) {
                event.setAmount(event.getAmount() + 1.8F + needleDance * 0.6F);
                if ((Object) event.getEntity() instanceof LivingEntity target2) {
                    target2.addEffect(new MobEffectInstance(MobEffects.GLOWING, 40, 0, false, false));
                }
                attacker.setDeltaMovement(attacker.getDeltaMovement().add(attacker.getLookAngle().scale(0.12D)));
                // hurtMarked makes the server send the changed velocity to the client.
                attacker.hurtMarked = true;
            }

            if (emberWake > 0 && attacker.getHealth() <= attacker.getMaxHealth() * 0.5F) {
                event.setAmount(event.getAmount() + 1.4F + emberWake * 0.5F);
                if ((Object) event.getEntity() instanceof LivingEntity target3) {
                    target3.igniteForSeconds(3.0F + emberWake);
                }
            }

            // Needs moon state for the attacker and a target at or below 55% health; moon_hunt 1
            // adds 2.2 damage and heals 0.85.
            if (moonHunt > 0 && isMoonState(attacker, attacker.blockPosition()) && (Object) event.getEntity() instanceof LivingEntity target4 && target4.getHealth() <= target4.getMaxHealth() * 0.55F) {
                event.setAmount(event.getAmount() + 1.6F + moonHunt * 0.6F);
                attacker.heal(0.5F + moonHunt * 0.35F);
            }

            // Only inside a recent cast window. seized_vector 1 gives 30 ticks of Levitation, an
            // upward push of 0.18 and 1.45 extra damage.
            if (seizedVector > 0 && (Object) event.getEntity() instanceof LivingEntity entity2 && attacker.getPersistentData().getInt("auRecentCastTicks") > 0) {
                entity2.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 22 + seizedVector * 8, 0, false, false));
                entity2.addEffect(new MobEffectInstance(MobEffects.GLOWING, 45, 0, false, false));
                entity2.setDeltaMovement(entity2.getDeltaMovement().add(0.0D, 0.16D + seizedVector * 0.02D, 0.0D));
                entity2.hurtMarked = true;
                event.setAmount(event.getAmount() + 1.0F + seizedVector * 0.45F);
            }

            if (blackBoxSync > 0 && attacker.getPersistentData().getDouble("auOverflowManaBuffer") > 0.0D) {
                double buffer = attacker.getPersistentData().getDouble("auOverflowManaBuffer");
                // The buffer bonus is capped at 2.2, so the total add is 0.8 to 3.0; a buffer of
                // 10 gives 1.6, and 27.5 or more reaches the cap.
                event.setAmount(event.getAmount() + 0.8F + (float) Math.min(2.2D, buffer * 0.08D));
            }

            if (seamSkip > 0 && (attacker.getPersistentData().getInt("auRecentCastTicks") > 0 || attacker.getDeltaMovement().horizontalDistance() > 0.12D)) {
                event.setAmount(event.getAmount() + 1.2F + seamSkip * 0.45F);
                attacker.setDeltaMovement(attacker.getDeltaMovement().add(attacker.getLookAngle().scale(0.08D + seamSkip * 0.015D)));
                attacker.hurtMarked = true;
            }

            // Either the target or the attacker being wet is enough; the hit also restores 1.5 +
            // 0.8 * power mana.
            if (undertow > 0 && (Object) event.getEntity() instanceof LivingEntity wetTarget && (wetTarget.isInWaterRainOrBubble() || attacker.isInWaterRainOrBubble())) {
                event.setAmount(event.getAmount() + 0.9F + undertow * 0.35F);
                wetTarget.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50 + undertow * 10, 0, false, false));
                SigilCastingHelper.restoreMana(attacker, 1.5D + undertow * 0.8D);
            }

            if (cinderloop > 0 && attacker.getHealth() <= attacker.getMaxHealth() * 0.5F && (Object) event.getEntity() instanceof LivingEntity burnTarget) {
                event.setAmount(event.getAmount() + 1.0F + cinderloop * 0.45F);
                burnTarget.igniteForSeconds(2.5F + cinderloop);
            }

            if (hushThread > 0 && (Object) event.getEntity() instanceof LivingEntity hushTarget && attacker.getPersistentData().getInt("auRecentCastTicks") > 0) {
                hushTarget.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 30 + hushThread * 10, 0, false, false));
                hushTarget.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40 + hushThread * 10, 0, false, false));
                event.setAmount(event.getAmount() + 0.7F + hushThread * 0.3F);
            }

            // Needs gravewire charge above zero left from a qualifying kill.
            if (gravewire > 0 && attacker.getPersistentData().getInt(GRAVEWIRE_CHARGE_KEY) > 0 && (Object) event.getEntity() instanceof LivingEntity shockTarget) {
                float shock = 1.6F + gravewire * 0.7F;
                // A separate magic hit on top of the event damage. Its source has no causing
                // entity, so this nested hurt does not run the attacker branch again.
                shockTarget.hurt(attacker.level().damageSources().magic(), shock);
                shockTarget.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40 + gravewire * 10, 1, false, false));
                // Each shock spends 80 ticks of charge, floored at zero.
                attacker.getPersistentData().putInt(GRAVEWIRE_CHARGE_KEY, Math.max(0, attacker.getPersistentData().getInt(GRAVEWIRE_CHARGE_KEY) - 80));
            }

            if (eclipsePulse > 0 && isMoonState(attacker, attacker.blockPosition())) {
                event.setAmount(event.getAmount() + 1.0F + eclipsePulse * 0.45F);
            }
        }

        // Victim-side powers. They run independently of the attacker branch, so both can apply
        // when a player hits a player.
        if (event.getEntity() instanceof Player player && !player.level().isClientSide()) {
            Map<String, Integer> effects = RelicArtifactData.collectEquippedEffectPowers(player);
            int veilShard = RelicArtifactData.getPower(effects, "panic_veil");
            int thinSkin = RelicArtifactData.getPower(effects, "thin_skin");
            int glassNerves = RelicArtifactData.getPower(effects, "glass_nerves");
            int splitKnuckle = RelicArtifactData.getPower(effects, "split_knuckle");
            int petalCut = RelicArtifactData.getPower(effects, "petal_cut");
            int boneHum = RelicArtifactData.getPower(effects, "bone_hum");
            int chorusStep = RelicArtifactData.getPower(effects, "chorus_step");
            int mirrorKnot = RelicArtifactData.getPower(effects, "mirror_knot");
            int crackback = RelicArtifactData.getPower(effects, "crackback");

            if (thinSkin > 0) {
                // Multipliers compound; thin_skin 1 and glass_nerves 1 together give 1.08 * 1.06 ≈
                // 1.145.
                event.setAmount(event.getAmount() * (1.0F + thinSkin * 0.08F));
            }
            if (glassNerves > 0 && player.getHealth() <= player.getMaxHealth() * 0.7F) {
                event.setAmount(event.getAmount() * (1.0F + glassNerves * 0.06F));
            }
            if (veilShard > 0) {
                // Overwritten on every hit rather than maxed, so each hit restarts the timer at
                // 120 + 20 * power.
                player.getPersistentData().putInt("auVeilShardReadyTicks", 120 + veilShard * 20);
            }
            // Applies only when the direct source is a living entity, not a projectile or
            // environmental damage.
            if (splitKnuckle > 0 && event.getSource().getDirectEntity() instanceof LivingEntity) {
                event.setAmount(event.getAmount() * (1.0F + splitKnuckle * 0.08F));
            }
            if (petalCut > 0 && player.getAbsorptionAmount() > 0.0F) {
                event.setAmount(event.getAmount() * (1.0F + petalCut * 0.07F));
            }
            if (boneHum > 0 && player.getPersistentData().getInt(GRAVEWIRE_CHARGE_KEY) > 0) {
                event.setAmount(event.getAmount() * (1.0F + boneHum * 0.05F));
            }
            // Dodges only when the cooldown has run out and health is at or below 75% of max.
            if (chorusStep > 0 && player.getPersistentData().getInt(CHORUS_STEP_COOLDOWN_KEY) <= 0 && player.getHealth() <= player.getMaxHealth() * 0.75F) {
                // Sidestep to a random side, perpendicular to the look direction
                Vec3 dodge = player.getLookAngle().yRot((float) Math.PI / 2.0F).normalize().scale(player.level().random.nextBoolean() ? 2.6D : -2.6D);
                Vec3 targetPos = player.position().add(dodge);
                // The current Y is kept, so only the horizontal part of the offset moves the
                // player. Because the look vector was normalized with its vertical part, looking
                // up or down shortens the step below 2.6 blocks.
                player.teleportTo(targetPos.x, player.getY(), targetPos.z);
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 35 + chorusStep * 10, 0, false, false));
                player.getPersistentData().putInt(CHORUS_STEP_COOLDOWN_KEY, 160 - Math.min(70, chorusStep * 20));
                if (player.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY() + 1.0D, player.getZ(), 18, 0.4D, 0.35D, 0.4D, 0.15D);
                }
            }
            // Reflects magic damage to a living attacker when the player has absorption hearts or
            // is in a recent cast window.
            if (mirrorKnot > 0 && event.getSource().getEntity() instanceof LivingEntity source && (player.getAbsorptionAmount() > 0.0F || player.getPersistentData().getInt("auRecentCastTicks") > 0)) {
                source.hurt(player.level().damageSources().magic(), 1.8F + mirrorKnot * 0.8F);
                source.addEffect(new MobEffectInstance(MobEffects.GLOWING, 50 + mirrorKnot * 15, 0, false, false));
            }
            // Applies only with no absorption left. It raises damage taken and adds 1.4 * power
            // instability, capped at 160.
            if (crackback > 0 && player.getAbsorptionAmount() <= 0.0F) {
                event.setAmount(event.getAmount() * (1.0F + crackback * 0.05F));
                ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
                    capability.sigil_instability = Math.min(160.0D, capability.sigil_instability + crackback * 1.4D);
                    capability.syncPlayerVariables(player);
                });
            }
            return;
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Runs every server tick for every living entity; the relic part is for players only,
        // while the golden disc spin below applies to any living entity.
        if (!((Object) event.getEntity() instanceof LivingEntity living) || living.level().isClientSide()) {
            return;
        }

        if (living instanceof Player player) {
            Map<String, Integer> effects = RelicArtifactData.collectEquippedEffectPowers(player);
            int cancerBloom = RelicArtifactData.getPower(effects, "cancer_bloom");
            int farToll = RelicArtifactData.getPower(effects, "far_toll");

            // Checked every 60 ticks, and only with sculk within 2 blocks; the pulse itself also
            // needs instability of at least 45.
            if (cancerBloom > 0 && player.tickCount % 60 == 0 && isNearSculk(player, player.blockPosition(), 2)) {
                ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
                    if (capability.sigil_instability >= 45.0D) {
                        for (LivingEntity target : player.level().getEntitiesOfClass(LivingEntity.class,
                                player.getBoundingBox().inflate(4.5D),
                                e -> e.isAlive() && e != player)) {
                            target.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH,
                                    80 + cancerBloom * 20, 0, false, false));
                        }
                        if (player.level() instanceof ServerLevel serverLevel) {
                            serverLevel.sendParticles(ParticleTypes.SCULK_SOUL,
                                    player.getX(), player.getY() + 1.0D, player.getZ(),
                                    12, 0.7D, 0.3D, 0.7D, 0.02D);
                        }
                    }
                });
            }

            // Counts the chorus step cooldown down one tick at a time until it reaches zero.
            if (player.getPersistentData().getInt(CHORUS_STEP_COOLDOWN_KEY) > 0) {
                player.getPersistentData().putInt(CHORUS_STEP_COOLDOWN_KEY, player.getPersistentData().getInt(CHORUS_STEP_COOLDOWN_KEY) - 1);
            }

            // Every 120 ticks, far_toll applies 50 ticks of Slowness when instability is 70 or
            // more.
            if (farToll > 0 && player.tickCount % 120 == 0) {
                ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
                    if (capability.sigil_instability >= 70.0D) {
                        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50, 0, false, false));
                    }
                });
            }
        }
        // Golden disc spin: swirl the entity around and deal magic damage every 10 ticks
        int ticks = living.getPersistentData().getInt("auGoldenRatioTicks");
        // Zero or a missing key means the entity is not spinning.
        if (ticks <= 0) {
            return;
        }

        // The count is lowered before the checks below, which still use the value read before the
        // decrement.
        living.getPersistentData().putInt("auGoldenRatioTicks", ticks - 1);
        double angle = (living.tickCount + ticks) * 0.35D;
        // The push is a horizontal vector of length 0.08 added to current velocity.
        Vec3 spinForce = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle)).scale(0.08D);
        living.setDeltaMovement(living.getDeltaMovement().add(spinForce));
        living.hurtMarked = true;

        // Damage lands when the read count is a multiple of 10; a spin starting at 40 hits at 40,
        // 30, 20 and 10, four times.
        if (ticks % 10 == 0) {
            DamageSource source = new DamageSource(living.level().registryAccess()
                    .registryOrThrow(Registries.DAMAGE_TYPE)
                    .getHolderOrThrow(DamageTypes.MAGIC));
            // Faster entities take more damage, capped at 3.5 extra once horizontal speed reaches
            // about 0.29; a speed of 0.1 gives 1.2 + 1.8 = 3.0.
            float motionBonus = (float) Math.min(3.5D, living.getDeltaMovement().horizontalDistance() * 12.0D);
            living.hurt(source, 1.8F + motionBonus);
        }

        if (living.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    living.getX(), living.getY() + 1.0D, living.getZ(),
                    3, 0.15D, 0.35D, 0.15D, 0.01D);
            serverLevel.sendParticles(
                    ParticleTypes.CRIT,
                    living.getX(), living.getY() + 1.0D, living.getZ(),
                    2, 0.10D, 0.20D, 0.10D, 0.01D);
        }
    }

    /**
     * Scans a box of radius blocks on each horizontal side but only one block above and below;
     * radius 4 checks 9 * 3 * 9 = 243 positions and returns at the first sculk, catalyst or
     * sensor.
     */
    private static boolean isNearSculk(Player player, BlockPos pos, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (player.level().getBlockState(pos.offset(x, y, z)).is(Blocks.SCULK)
                            || player.level().getBlockState(pos.offset(x, y, z)).is(Blocks.SCULK_CATALYST)
                            || player.level().getBlockState(pos.offset(x, y, z)).is(Blocks.SCULK_SENSOR)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares only the registry path, so a type with any of these paths matches whatever its
     * namespace.
     */
    private static boolean isBossRelicTarget(Entity entity) {
        String id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).getPath();
        return id.equals("abyssal_remnant")
                || id.equals("abyssal_heart")
                || id.equals("enslaved_by_the_abyss")
                || id.equals("the_corrupted_trace");
    }

    /**
     * Grants when nextDouble() falls below chance, so 0.0025 is a 0.25% roll. giveItemToPlayer
     * drops the stack at the player if it does not fit.
     */
    private static boolean tryGiveDeepRelic(Player player, Item relic, double chance) {
        if (player.level().random.nextDouble() >= chance) {
            return false;
        }
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(relic));
        return true;
    }

    /**
     * True at night, under any block that hides the sky, or anywhere below Y 32.
     */
    private static boolean isMoonState(Player player, BlockPos pos) {
        return player.level().isNight() || !player.level().canSeeSky(pos) || player.getY() < 32.0D;
    }

    /**
     * Searches main inventory slots first, then the offhand. It repairs one point on only the
     * first damaged disc found; armor slots are not searched.
     */
    private static void repairGoldenDisc(Player player) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(ObmeRixModItems.GOLDEN_SPIN_DISC.get()) && stack.isDamageableItem() && stack.getDamageValue() > 0) {
                stack.setDamageValue(stack.getDamageValue() - 1);
                return;
            }
        }
        for (ItemStack stack : player.getInventory().offhand) {
            if (stack.is(ObmeRixModItems.GOLDEN_SPIN_DISC.get()) && stack.isDamageableItem() && stack.getDamageValue() > 0) {
                stack.setDamageValue(stack.getDamageValue() - 1);
                return;
            }
        }
    }
}

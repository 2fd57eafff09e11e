/*
 * Resolves a sigil cast into an area effect around the point x, y, z, based on the caster's form
 * and modifiers. execute reads cast power, echo count and four modifier flags once. It passes them
 * to executeBurst (magic damage, outward knockback and debuffs), to executeDrain (a mana siphon
 * into the caster, slows and caster buffs), or to both in turn for the weave form. Both effects
 * scan living entities other than the caster in a cube around the point, add status effects only
 * server side, then emit particles and a sound.
 */
package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModMobEffects;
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

public class SigilPulseProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity caster) {
        if (caster == null)
            return;

        double castPower = SigilCastingHelper.getCastPower(caster);
        int echo = SigilCastingHelper.getEchoCount(caster);
        boolean fracture = SigilCastingHelper.hasModifier(caster, "fracture");
        boolean decay = SigilCastingHelper.hasModifier(caster, "decay");
        boolean sculk = SigilCastingHelper.hasModifier(caster, "sculk");
        boolean resonance = SigilCastingHelper.hasModifier(caster, "resonance");

        // Forms are checked in order burst, drain, weave, and a caster matching none of them gets
        // no effect.
        if (SigilCastingHelper.isForm(caster, "burst")) {
            executeBurst(world, x, y, z, caster, castPower, echo, fracture, decay, sculk, resonance);
        } else if (SigilCastingHelper.isForm(caster, "drain")) {
            executeDrain(world, x, y, z, caster, castPower, echo, fracture, decay, sculk, resonance);
        } else if (SigilCastingHelper.isForm(caster, "weave")) {
            // Weave runs both halves one echo lower, floored at zero, so echo 3 becomes 2 and echo
            // 0 stays 0. The drain half also runs at 92% power. Burst goes first, so its glowing
            // and darkness are already on targets when the drain's resonance bonus is computed.
            int weaveEcho = Math.max(0, echo - 1);
            executeBurst(world, x, y, z, caster, castPower, weaveEcho, fracture, decay, sculk, resonance);
            executeDrain(world, x, y, z, caster, castPower * 0.92, weaveEcho, fracture, decay, sculk, resonance);
        }
    }

    private static void executeBurst(LevelAccessor world, double x, double y, double z,
            Entity caster, double castPower, int echo, boolean fracture, boolean decay, boolean sculk, boolean resonance) {
        // The base radius grows by 1.25 per echo and by 0.8 with sculk, so echo 2 with sculk gives
        // 6.2 + 2.5 + 0.8 = 9.5 before scaledRadius. The search box is a cube of that half-width,
        // so its corners reach past the radius.
        double radius = SigilCastingHelper.scaledRadius(caster, 6.2 + echo * 1.25 + (sculk ? 0.8 : 0));
        DamageSource magicDamage = new DamageSource(
                world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));

        for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class,
                new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
                entity -> entity.isAlive() && entity != caster)) {
            // Flat damage is scaled by 0.75 + 0.25 per point of cast power. For example, echo 2
            // with fracture, no resonance and power 2 gives (4.8 + 1.8 + 1.2) * 1.25 = 9.75. The
            // resonance bonus only sees effects present before this hit, because glowing and
            // darkness are added after it.
            double damage = (4.8 + echo * 0.9 + (fracture ? 1.2 : 0) + bonusForStates(target, resonance)) * (0.75 + castPower * 0.25);
            target.hurt(magicDamage, (float) damage);

            Vec3 away = target.position().subtract(new Vec3(x, y, z));
            // A target exactly on the center has no direction to push along, so it is hurt and
            // debuffed but not knocked back.
            if (away.lengthSqr() > 0.000001D) {
                Vec3 push = away.normalize().scale(fracture ? 0.95 + echo * 0.1 : 0.68 + echo * 0.08);
                target.push(push.x, 0.18 + echo * 0.03, push.z);
                // Marks the entity so its changed velocity is synced to clients.
                target.hurtMarked = true;
            }

            if (!target.level().isClientSide()) {
                target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 90 + echo * 12, 0, false, false));
                target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40 + echo * 8, 0, false, false));
                if (sculk) {
                    target.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH, 120 + echo * 15,
                            fracture ? 1 : 0, false, false));
                }
                if (decay) {
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 80 + echo * 15, 0, false, false));
                }
            }
        }

        if (world instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.SONIC_BOOM, x, y + 0.8, z, 1, 0.0, 0.0, 0.0, 0.0);
            level.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.9, z, 20, radius * 0.18, 0.25, radius * 0.18, 0.02);
            level.sendParticles(ParticleTypes.ENCHANT, x, y + 1.0, z, 16, radius * 0.2, 0.2, radius * 0.2, 0.01);
        }

        play(world, x, y, z, sculk ? SoundEvents.SCULK_CATALYST_BLOOM : SoundEvents.WARDEN_SONIC_BOOM,
                0.9f, fracture ? 0.72f : 1.1f);
    }

    private static void executeDrain(LevelAccessor world, double x, double y, double z,
            Entity caster, double castPower, int echo, boolean fracture, boolean decay, boolean sculk, boolean resonance) {
        double radius = SigilCastingHelper.scaledRadius(caster, 5.0 + echo);
        double restored = 0;

        for (LivingEntity target : world.getEntitiesOfClass(LivingEntity.class,
                new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
                entity -> entity.isAlive() && entity != caster)) {
            // The requested amount is 10 + 4 per echo plus twice the resonance bonus, scaled by
            // 0.76 + 0.24 per point of power, so echo 0 at power 1 asks for 10. The sum uses what
            // drainMana returns, not what was asked.
            double drained = SigilCastingHelper.drainMana(target, (10.0 + echo * 4.0 + bonusForStates(target, resonance) * 2.0)
                    * (0.76 + castPower * 0.24));
            // The caster gets back 62% of each drained amount, or 48% with fracture, so 10 drained
            // returns 6.2.
            restored += drained * (fracture ? 0.48 : 0.62);

            if (!target.level().isClientSide()) {
                target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 70 + echo * 10, fracture ? 2 : 1, false, false));
                target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 70, 0, false, false));
                if (sculk) {
                    target.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH, 100 + echo * 10, 0, false, false));
                }
                if (decay) {
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60 + echo * 12, 0, false, false));
                }
            }
        }

        // restoreMana is skipped when no target was in range or nothing was drained.
        if (restored > 0) {
            SigilCastingHelper.restoreMana(caster, restored);
        }
        if (caster instanceof LivingEntity living && !living.level().isClientSide()) {
            living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 80 + echo * 10, sculk ? 2 : 1, false, false));
            living.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 100, 0, false, false));
        }

        if (world instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.SCULK_SOUL, x, y + 0.8, z, 18, radius * 0.15, 0.2, radius * 0.15, 0.015);
            level.sendParticles(ParticleTypes.GLOW, x, y + 1.0, z, 10, radius * 0.14, 0.1, radius * 0.14, 0.01);
        }

        play(world, x, y, z, sculk ? SoundEvents.SCULK_CATALYST_BLOOM : SoundEvents.RESPAWN_ANCHOR_CHARGE,
                0.75f, 1.15f);
    }

    /**
     * Returns 0 without resonance. Otherwise it adds 0.8 for glowing and 0.7 once for darkness or
     * wither, never 1.4 for both, for a maximum of 1.5.
     */
    private static double bonusForStates(LivingEntity target, boolean resonance) {
        if (!resonance) {
            return 0;
        }
        double bonus = 0;
        if (target.hasEffect(MobEffects.GLOWING)) {
            bonus += 0.8;
        }
        if (target.hasEffect(MobEffects.DARKNESS) || target.hasEffect(MobEffects.WITHER)) {
            bonus += 0.7;
        }
        return bonus;
    }

    /**
     * Server side, the null player makes the sound reach all nearby players, while the client
     * plays it only locally. A non-Level accessor plays nothing.
     */
    private static void play(LevelAccessor world, double x, double y, double z, SoundEvent sound, float volume, float pitch) {
        if (world instanceof Level level) {
            if (!level.isClientSide()) {
                level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.PLAYERS, volume, pitch);
            } else {
                level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
            }
        }
    }
}

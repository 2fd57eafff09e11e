/*
 * Casts a veil sigil at a point: depending on the caster's form it blinds and confuses nearby
 * living entities while hiding and speeding up the caster, drains their mana while marking and
 * weakening them, or does both. Power, echo count and the fracture, decay and sculk modifiers are
 * read once and passed down, and each search radius comes from SigilCastingHelper.scaledRadius.
 * Effects are added only on the server, while sound takes a server or client path. A caster whose
 * form matches none of the three gets no effect.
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

public class SigilVeilProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        double power = SigilCastingHelper.getCastPower(entity);
        int echo = SigilCastingHelper.getEchoCount(entity);
        boolean fracture = SigilCastingHelper.hasModifier(entity, "fracture");
        boolean decay = SigilCastingHelper.hasModifier(entity, "decay");
        boolean sculk = SigilCastingHelper.hasModifier(entity, "sculk");

        if (SigilCastingHelper.isForm(entity, "burst")) {
            executeBurst(world, x, y, z, entity, power, echo, fracture, decay, sculk);
        } else if (SigilCastingHelper.isForm(entity, "drain")) {
            executeDrain(world, x, y, z, entity, power, echo, fracture, decay, sculk);
        } else if (SigilCastingHelper.isForm(entity, "weave")) {
            // Weave runs both halves with one less echo, floored at 0, and the drain half at 90%
            // power; echo 3 becomes 2 for each half, and echo 0 stays 0.
            int weaveEcho = Math.max(0, echo - 1);
            executeBurst(world, x, y, z, entity, power, weaveEcho, fracture, decay, sculk);
            executeDrain(world, x, y, z, entity, power * 0.9, weaveEcho, fracture, decay, sculk);
        }
    }

    private static void executeBurst(LevelAccessor world, double x, double y, double z, Entity entity, double power,
            int echo, boolean fracture, boolean decay, boolean sculk) {
        // The base radius grows 0.9 per echo before scaledRadius adjusts it: 5.6 at echo 0, 7.4 at
        // echo 2.
        double radius = SigilCastingHelper.scaledRadius(entity, 5.6 + echo * 0.9);
        DamageSource magic = new DamageSource(
                world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC));
        // A cube of half-width radius around the point, so targets in its corners lie beyond the
        // radius; the caster is left out.
        List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class,
                new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
                candidate -> candidate.isAlive() && candidate != entity);

        for (LivingEntity target : targets) {
            if (!target.level().isClientSide()) {
                // Durations grow with echo: at echo 2, blindness lasts 76 and confusion 114.
                target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60 + echo * 8, 0, false, false));
                target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 90 + echo * 12, 0, false, false));
                if (decay) {
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60 + echo * 10, 0, false, false));
                }
            }
            if (fracture) {
                // Fracture damage is scaled by power and is dealt outside the server check: echo 0
                // at power 1 deals 3.0 × 1.0 = 3.0, and echo 2 at power 2 deals 4.0 × 1.22 = 4.88.
                target.hurt(magic, (float) ((3.0f + echo * 0.5f) * (0.78 + power * 0.22)));
            }
        }

        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            // Invisibility lasts 70 + 12 × echo, and sculk raises the caster's speed amplifier
            // from 1 to 2.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 70 + echo * 12, 0, false, false));
            livingEntity.addEffect(
                    new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 70 + echo * 8, sculk ? 2 : 1, false, false));
        }

        if (world instanceof ServerLevel serverLevel) {
            // Particle spread scales with the radius so the cloud roughly matches the area hit.
            serverLevel.sendParticles(ParticleTypes.SMOKE, x, y + 0.8, z, 26, radius * 0.18, 0.25, radius * 0.18, 0.02);
            serverLevel.sendParticles(ParticleTypes.WITCH, x, y + 1.0, z, 12, radius * 0.14, 0.2, radius * 0.14, 0.01);
        }
        // Fracture lowers the pitch to 0.82 from 1.08.
        playSound(world, x, y, z, SoundEvents.ILLUSIONER_MIRROR_MOVE, 0.8f, fracture ? 0.82f : 1.08f);
    }

    private static void executeDrain(LevelAccessor world, double x, double y, double z, Entity entity, double power,
            int echo, boolean fracture, boolean decay, boolean sculk) {
        // Drain uses a smaller base radius than the burst, 4.6 plus one per echo.
        double radius = SigilCastingHelper.scaledRadius(entity, 4.6 + echo);
        double siphoned = 0.0;
        List<LivingEntity> targets = world.getEntitiesOfClass(LivingEntity.class,
                new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
                candidate -> candidate.isAlive() && candidate != entity);

        for (LivingEntity target : targets) {
            // Only half of what drainMana returns counts toward the refund; at power 1 each target
            // is asked for 12 × 1.0 = 12, or 9 with fracture.
            siphoned += SigilCastingHelper.drainMana(target, (fracture ? 9.0 : 12.0) * (0.78 + power * 0.22)) * 0.5;
            if (!target.level().isClientSide()) {
                // Weakness has a fixed duration of 80 at amplifier 1; only glowing grows with
                // echo.
                target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 1, false, false));
                target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80 + echo * 10, 0, false, false));
                if (sculk) {
                    target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 50, 0, false, false));
                }
                if (decay) {
                    target.addEffect(new MobEffectInstance(MobEffects.WITHER, 60 + echo * 10, 0, false, false));
                }
            }
        }

        if (siphoned > 0.0) {
            // No restore call is made when nothing was siphoned.
            SigilCastingHelper.restoreMana(entity, siphoned);
        }

        if (entity instanceof LivingEntity livingEntity && !livingEntity.level().isClientSide()) {
            // The caster gets shorter invisibility than from the burst, 50 + 10 × echo, plus
            // resistance and speed that do not grow with echo.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 50 + echo * 10, 0, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 50, 0, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, 1, false, false));
        }

        if (world instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.CLOUD, x, y + 0.7, z, 18, radius * 0.14, 0.18, radius * 0.14, 0.01);
            serverLevel.sendParticles(ParticleTypes.ENCHANT, x, y + 0.9, z, 10, radius * 0.12, 0.12, radius * 0.12,
                    0.01);
        }
        playSound(world, x, y, z, SoundEvents.AMETHYST_CLUSTER_HIT, 0.75f, 1.15f);
    }

    /**
     * On the server the sound goes to all nearby players with none excluded; on the client it
     * plays only locally, so a client-side call is heard by that client alone. A world that is not
     * a Level gets no sound.
     */
    private static void playSound(LevelAccessor world, double x, double y, double z, SoundEvent sound, float volume,
            float pitch) {
        if (world instanceof Level level) {
            if (!level.isClientSide()) {
                level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.PLAYERS, volume, pitch);
            } else {
                level.playLocalSound(x, y, z, sound, SoundSource.PLAYERS, volume, pitch, false);
            }
        }
    }
}

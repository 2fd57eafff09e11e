/*
 * Plays three heartbeat sounds at the given point, one at once and two queued with delays of 10
 * and 20 at slightly different pitches. It then sizes an area by the active player count and
 * debuffs every living entity inside it except the caster. Entities whose persistent FractureMark
 * is 1.0 also have their horizontal motion reversed and start glowing.
 */
package net.obmerix.procedures;


import net.obmerix.ObmeRixMod;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class TCTTimeShearProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;

        playHeartbeat(world, x, y, z, 1.0f);
        ObmeRixMod.queueServerWork(10, () -> playHeartbeat(world, x, y, z, 1.05f));
        ObmeRixMod.queueServerWork(20, () -> playHeartbeat(world, x, y, z, 0.9f));

        int players = BossEncounterBalanceHelper.activePlayerCount(world, x, y, z, 22.0);
        // The radius grows by 1.2 per active player counted within 22 of the point: 0 players
        // gives 9.0, 3 players give 9.0 + 3.6 = 12.6.
        double radius = 9.0 + players * 1.2;

        // The box is a cube of side 2 × radius centred on the point, so its corners reach further
        // than the radius. Passing entity to getEntities leaves the caster out.
        for (Entity e : world.getEntities(entity, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius))) {
            // Effects are only added on the server side.
            if (e instanceof LivingEntity living && !living.level().isClientSide()) {
                // Durations are in ticks; amplifier 1 here gives Slowness II for 80 ticks, while
                // the other effects use level I.
                living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 1, false, false));
                living.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 65, 0, false, false));
                living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 0, false, false));
                living.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 120, 0, false, false));

                // getDouble reads 0 for a missing key, so only entities whose mark is exactly 1.0
                // take this branch.
                if (e.getPersistentData().getDouble("FractureMark") == 1.0) {
                    // Example: a motion of (1, 0.5, -2) becomes (-0.45, 0.4, 0.9), throwing the
                    // target back the way it came.
                    e.setDeltaMovement(e.getDeltaMovement().multiply(-0.45, 0.8, -0.45));
                    living.addEffect(new MobEffectInstance(MobEffects.GLOWING, 120, 0, false, false));
                }
            }
        }
    }

    /**
     * A server broadcast with a null player is heard by all nearby players, while the client
     * branch only plays locally. Any accessor that is not a Level makes no sound.
     */
    private static void playHeartbeat(LevelAccessor world, double x, double y, double z, float pitch) {
        if (world instanceof Level level) {
            if (!level.isClientSide()) {
                level.playSound(null, BlockPos.containing(x, y, z), SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 1, pitch);
            } else {
                level.playLocalSound(x, y, z, SoundEvents.WARDEN_HEARTBEAT, SoundSource.HOSTILE, 1, pitch, false);
            }
        }
    }
}

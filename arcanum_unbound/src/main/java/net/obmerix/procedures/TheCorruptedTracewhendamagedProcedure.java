/*
 * Reacts to damage taken by a living entity, using flags and a cooldown kept in its persistent
 * data. A hit that is neither slash nor magic, landing at 12 health or less while the cooldown is
 * 0 or below, heals 3.5 and sets the cooldown to 180. A slash or magic hit instead deals an extra
 * 2.2 damage of the same type. A lock flag set around that extra hit keeps it from triggering the
 * handler again.
 */
package net.obmerix.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class TheCorruptedTracewhendamagedProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
        // Only living entities are handled, since health is read and changed.
        if (damagesource == null || !(entity instanceof LivingEntity living))
            return;

        // The flag is set only while the bonus hit below is being applied, so this return stops
        // that nested call.
        if (entity.getPersistentData().getBoolean("AU_TCT_BonusDamageLock"))
            return;

        boolean slashDamage = damagesource.is(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("arcanum_unbound:slash")));
        boolean magicDamage = damagesource.is(DamageTypes.MAGIC);

        int lastStandCd = entity.getPersistentData().getInt("AU_TCT_LastStandCd");
        // A missing cooldown key reads 0, so the first low-health hit can heal. Example: health 10
        // with max 40 becomes 13.5; health 11 with max 12 is capped at 12.
        if (!slashDamage && !magicDamage && living.getHealth() <= 12.0f && lastStandCd <= 0) {
            living.setHealth(Math.min(living.getMaxHealth(), living.getHealth() + 3.5f));
            entity.getPersistentData().putInt("AU_TCT_LastStandCd", 180);
            playSound(world, x, y, z, SoundEvents.PLAYER_ATTACK_WEAK);
        }

        if (slashDamage || magicDamage) {
            // The lock keeps the bonus hit from re-entering this handler.
            entity.getPersistentData().putBoolean("AU_TCT_BonusDamageLock", true);
            // A source tagged as both slash and magic gets the slash bonus.
            if (slashDamage) {
                entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("arcanum_unbound:slash")))), 2.2f);
            } else {
                entity.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MAGIC)), 2.2f);
            }
            // Clearing the flag lets the next outside hit get its bonus again.
            entity.getPersistentData().putBoolean("AU_TCT_BonusDamageLock", false);
            playSound(world, x, y, z, SoundEvents.PLAYER_ATTACK_CRIT);
        }
    }

    /**
     * Server-side playback with a null player reaches everyone nearby; the client branch only
     * plays locally.
     */
    private static void playSound(LevelAccessor world, double x, double y, double z, SoundEvent sound) {
        if (world instanceof Level level) {
            if (!level.isClientSide())
                level.playSound(null, BlockPos.containing(x, y, z), sound, SoundSource.HOSTILE, 1, 1);
            else
                level.playLocalSound(x, y, z, sound, SoundSource.HOSTILE, 1, 1, false);
        }
    }
}

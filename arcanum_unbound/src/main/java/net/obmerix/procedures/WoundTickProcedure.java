/*
 * Runs one wound step for every entity after each tick, using a timer and mode kept in the
 * entity's persistent data. Each call lowers the timer by one. Modes 1, 2 and 3 select bleeding,
 * mana drain or a cursed mix, and on the server each deals periodic wound damage with its own
 * interval, amount and debuffs. Particles appear every 6 ticks on a server level. Both values are
 * reset to 0 once the timer runs out or the mode is unknown. The public two-argument execute runs
 * the same step without an event.
 */
package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber
public class WoundTickProcedure {

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // The entity's own level is passed as the world, so the ServerLevel check below follows
        // the side the tick runs on.
        execute(event, event.getEntity().level(), event.getEntity());
    }

    public static void execute(LevelAccessor world, Entity entity) {
        execute(null, world, entity);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
        if (!(entity instanceof LivingEntity livingEntity))
            return;

        double woundTimer = entity.getPersistentData().getDouble("Woundtimer");
        // A missing timer reads 0, so entities that were never wounded only get both keys written
        // as 0.
        if (woundTimer <= 0) {
            entity.getPersistentData().putDouble("Woundtimer", 0);
            entity.getPersistentData().putDouble("Woundmode", 0);
            return;
        }

        // The countdown happens before any side check, so it runs on whichever side calls this.
        woundTimer -= 1;
        entity.getPersistentData().putDouble("Woundtimer", woundTimer);
        // The stored double is truncated, so 2.7 counts as mode 2.
        int mode = (int) entity.getPersistentData().getDouble("Woundmode");

        boolean bleeding = mode == 1;
        boolean manaDrain = mode == 2;
        boolean cursedBlend = mode == 3;

        // An unknown mode only clears the timer here; the next call takes the timer ≤ 0 path and
        // resets the mode.
        if (!bleeding && !manaDrain && !cursedBlend) {
            entity.getPersistentData().putDouble("Woundtimer", 0);
            return;
        }

        if (!livingEntity.level().isClientSide()) {
            // Pulse every 20 ticks for bleeding, 28 for mana drain and 24 for cursed mix.
            int pulseInterval = bleeding ? 20 : (manaDrain ? 28 : 24);
            // The pulse follows the entity's age rather than when the wound started, so the first
            // hit can come anywhere within one interval.
            if (livingEntity.tickCount % pulseInterval == 0) {
                DamageSource woundDamage = new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                        .getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("arcanum_unbound:wound"))));
                // Damage per pulse is 1.8 for bleeding, 0.9 for mana drain and 1.4 for the cursed
                // mix.
                livingEntity.hurt(woundDamage, bleeding ? 1.8f : (manaDrain ? 0.9f : 1.4f));

                // The cursed mix takes both this branch and the weakness branch below.
                if (manaDrain || cursedBlend) {
                    SigilCastingHelper.drainMana(livingEntity, 3.0);
                    livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 35, 0, false, false));
                }

                if (bleeding || cursedBlend) {
                    livingEntity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 35, 0, false, false));
                }
            }
        }

        // Bleeding shows damage indicator particles and the other modes show sculk charge pops, 2
        // per burst at head height.
        if (world instanceof ServerLevel serverLevel && livingEntity.tickCount % 6 == 0) {
            serverLevel.sendParticles(bleeding ? ParticleTypes.DAMAGE_INDICATOR : ParticleTypes.SCULK_CHARGE_POP,
                    livingEntity.getX(), livingEntity.getY() + 1, livingEntity.getZ(), 2, 0.18, 0.25, 0.18, 0.01);
        }

        // Example: a timer of 1 drops to 0 on this call, and a pulse can still land before both
        // values are cleared here.
        if (woundTimer <= 0) {
            entity.getPersistentData().putDouble("Woundtimer", 0);
            entity.getPersistentData().putDouble("Woundmode", 0);
        }
    }
}

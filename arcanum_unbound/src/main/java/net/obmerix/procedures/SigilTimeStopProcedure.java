/*
 * Runs after every entity tick and drives three timed states kept in the entity's persistent data.
 * A freeze pins the entity to a saved position, a reverse phase replays a saved velocity, and a
 * space scaling shrinks three attributes from saved base values. The freeze and reverse phases
 * share the timeFreezeTicks counter, and a queued reverse takes that counter over when the freeze
 * ends, so the two run back to back. Missing keys read as 0, so the saved position, velocity and
 * base attribute values must be written before the flags read here are set.
 */
package net.obmerix.procedures;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber
public class SigilTimeStopProcedure {
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // The event is handed on but the logic below never reads it.
        execute(event, event.getEntity());
    }

    /**
     * Overload for callers without a tick event; it runs the same per-tick step once, so calling
     * it alongside the event handler advances every counter an extra tick.
     */
    public static void execute(Entity entity) {
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, Entity entity) {
        if (entity == null)
            return;
        final String TP = "timeFrozen";
        final String TX = "timePX";
        final String TY = "timePY";
        final String TZ = "timePZ";
        final String RFLAG = "timeReverse";

        // freeze lock logic
        if (entity.getPersistentData().getBoolean(TP)) {
            // The position is put back every tick rather than movement being blocked, so any
            // motion gained during the tick is undone.
            double tx = entity.getPersistentData().getDouble(TX);
            double ty = entity.getPersistentData().getDouble(TY);
            double tz = entity.getPersistentData().getDouble(TZ);
            // On the server the entity is teleported, and a player also gets a connection teleport
            // so its own client is snapped back; on the client only the local position is set.
            if (!entity.level().isClientSide()) {
                entity.teleportTo(tx, ty, tz);
                if (entity instanceof ServerPlayer _player)
                    _player.connection.teleport(tx, ty, tz, entity.getYRot(), entity.getXRot());
            } else {
                entity.setPos(tx, ty, tz);
            }
            // Zeroed velocity stops the entity carrying momentum into the next tick.
            entity.setDeltaMovement(new Vec3(0, 0, 0));
            // Example: with timeFreezeTicks at 3 the counter reads 2, 1 and then 0, which releases
            // the freeze on the third tick.
            entity.getPersistentData().putDouble("timeFreezeTicks", (entity.getPersistentData().getDouble("timeFreezeTicks") - 1));
            if (entity.getPersistentData().getDouble("timeFreezeTicks") <= 0) {
                entity.getPersistentData().putBoolean(TP, false);
                // A queued reverse reuses timeFreezeTicks at 28; the reverse block below runs in
                // this same tick and drops it to 27, so the replay covers 28 ticks starting now.
                if (entity.getPersistentData().getBoolean("timeReverseQueued")) {
                    entity.getPersistentData().putBoolean("timeReverseQueued", false);
                    entity.getPersistentData().putBoolean("timeReverse", true);
                    entity.getPersistentData().putDouble("timeFreezeTicks", 28);
                } else {
                    // Without a queued reverse the saved velocity is handed back at once so the
                    // entity resumes the stored motion.
                    entity.setDeltaMovement(new Vec3(entity.getPersistentData().getDouble("timeVX"), entity.getPersistentData().getDouble("timeVY"),
                            entity.getPersistentData().getDouble("timeVZ")));
                }
            }
        }

        // reverse playback
        if (entity.getPersistentData().getBoolean(RFLAG)) {
            // apply the stored motion every tick until the timer runs out
            entity.setDeltaMovement(new Vec3(entity.getPersistentData().getDouble("timeVX"), entity.getPersistentData().getDouble("timeVY"),
                    entity.getPersistentData().getDouble("timeVZ")));
            // Counts down the counter the freeze handed over; at 0 the replay ends and the last
            // velocity set stays on the entity.
            entity.getPersistentData().putDouble("timeFreezeTicks", (entity.getPersistentData().getDouble("timeFreezeTicks") - 1));
            if (entity.getPersistentData().getDouble("timeFreezeTicks") <= 0)
                entity.getPersistentData().putBoolean("timeReverse", false);
        }

        // space scaling: reapply each tick, restore base values when it expires
        if (entity.getPersistentData().getBoolean("spaceScaled")) {
            // A missing or non-positive factor falls back to 0.10, so the attributes drop to a
            // tenth of their bases rather than to zero.
            double m = entity.getPersistentData().getDouble("spaceScaleFactor");
            if (m <= 0)
                m = 0.10D;
            // reapply same scaling
            if (entity instanceof LivingEntity _entity && _entity.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED))
                _entity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(entity.getPersistentData().getDouble("MS1") * m);
            if (entity instanceof LivingEntity _entity && _entity.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE))
                _entity.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).setBaseValue(entity.getPersistentData().getDouble("ER1") * m);
            if (entity instanceof LivingEntity _entity && _entity.getAttributes().hasAttribute(Attributes.ATTACK_SPEED))
                _entity.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(entity.getPersistentData().getDouble("AS1") * m);

            // spaceFreezeTicks counts down on its own, independent of the freeze counter.
            entity.getPersistentData().putDouble("spaceFreezeTicks", (entity.getPersistentData().getDouble("spaceFreezeTicks") - 1));
            if (entity.getPersistentData().getDouble("spaceFreezeTicks") <= 0) {
                entity.getPersistentData().putBoolean("spaceScaled", false);
                // Removing the factor means a later scaling without its own factor falls back to
                // 0.10 instead of reusing this one.
                entity.getPersistentData().remove("spaceScaleFactor");
                // The exact saved bases are written back, undoing the scaling.
                if (entity instanceof LivingEntity _entity && _entity.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED))
                    _entity.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(entity.getPersistentData().getDouble("MS1"));
                if (entity instanceof LivingEntity _entity && _entity.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE))
                    _entity.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).setBaseValue(entity.getPersistentData().getDouble("ER1"));
                if (entity instanceof LivingEntity _entity && _entity.getAttributes().hasAttribute(Attributes.ATTACK_SPEED))
                    _entity.getAttribute(Attributes.ATTACK_SPEED).setBaseValue(entity.getPersistentData().getDouble("AS1"));
            }
        }
    }
}

/*
 * Creates a soul slice with factor 0.5 when SoulSliceProcedureUtil allows it for the entity,
 * otherwise shows the requirements; a null entity does nothing.
 */
package net.obmerix.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SP50Procedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null)
            return;
        if (SoulSliceProcedureUtil.canCreateSoulSlice(entity)) {
            SoulSliceProcedureUtil.createSoulSlice(world, entity, 0.5);
        } else {
            SoulSliceProcedureUtil.showSoulSliceRequirements(entity);
        }
    }
}

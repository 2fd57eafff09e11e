// Stand-in for Minecraft 1.21.1: collision questions against blocks and entities.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface CollisionGetter extends BlockGetter {
	default boolean isUnobstructed(@Nullable Entity except, VoxelShape shape) {
		return true;
	}

	default boolean isUnobstructed(Entity entity) {
		AABB box = entity.getBoundingBox();
		return this.isUnobstructed(entity, Shapes.create(box));
	}



}

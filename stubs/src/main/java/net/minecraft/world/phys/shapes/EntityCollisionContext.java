// Stand-in for Minecraft 1.21.1: the collision context of an entity (or of nobody).
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class EntityCollisionContext implements CollisionContext {
	protected static final CollisionContext EMPTY = new EntityCollisionContext(null);
	@Nullable
	private final Entity entity;

	protected EntityCollisionContext(@Nullable Entity entity) {
		this.entity = entity;
	}




}

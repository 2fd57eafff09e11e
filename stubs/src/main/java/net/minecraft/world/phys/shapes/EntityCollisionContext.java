// Stand-in for Minecraft 1.21.1: the collision context of an entity (or of nobody).
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
	protected static final CollisionContext EMPTY = new EntityCollisionContext(null);

	/**
	 * The entity is ignored here, unlike Minecraft, which keeps it.
	 */
	protected EntityCollisionContext(@Nullable Entity entity) {
	}
}

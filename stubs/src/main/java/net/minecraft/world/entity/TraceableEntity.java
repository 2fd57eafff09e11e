// Stand-in for Minecraft 1.21.1: an entity that has an owner (projectiles, fangs)
package net.minecraft.world.entity;

import javax.annotation.Nullable;

public interface TraceableEntity {
	@Nullable
	Entity getOwner();
}

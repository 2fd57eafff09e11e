// Stand-in for Minecraft 1.21.1: who is asking for a block's shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
	static CollisionContext empty() {
		return EntityCollisionContext.EMPTY;
	}
}

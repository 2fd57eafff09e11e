// Stand-in for Minecraft 1.21.1: an entity's width, height and eye height, and the box they make around a position
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public record EntityDimensions(float width, float height, float eyeHeight) {
	public static EntityDimensions scalable(float width, float height) {
		return new EntityDimensions(width, height, height * 0.85F);
	}

	public AABB makeBoundingBox(Vec3 pos) {
		return new AABB(pos.x - this.width / 2.0, pos.y, pos.z - this.width / 2.0, pos.x + this.width / 2.0, pos.y + this.height, pos.z + this.width / 2.0);
	}
}

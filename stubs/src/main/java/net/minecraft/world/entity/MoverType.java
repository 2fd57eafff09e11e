// Stand-in for Minecraft 1.21.1: what moves an entity in Entity.move
package net.minecraft.world.entity;

public enum MoverType {
	SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}

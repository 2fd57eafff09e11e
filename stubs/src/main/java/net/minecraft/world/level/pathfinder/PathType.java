// Stand-in for Minecraft 1.21.1: the path node types (the ones mobs set a malus for).
package net.minecraft.world.level.pathfinder;

public enum PathType {
	BLOCKED,
	OPEN,
	WALKABLE,
	LAVA,
	WATER,
	WATER_BORDER
}

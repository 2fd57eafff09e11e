// Stand-in for Minecraft 1.21.1: the level features place blocks into.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}

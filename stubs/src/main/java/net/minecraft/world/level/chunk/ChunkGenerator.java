// Stand-in for Minecraft 1.21.1: a chunk generator (a type only: nothing is generated).
package net.minecraft.world.level.chunk;

public abstract class ChunkGenerator {
}

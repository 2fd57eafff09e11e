// Stand-in for Minecraft 1.21.1: the position of a 16x16 chunk column.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
	public final int x;
	public final int z;

	public ChunkPos(BlockPos pos) {
		this.x = pos.getX() >> 4;
		this.z = pos.getZ() >> 4;
	}

	public int getMinBlockX() {
		return this.x << 4;
	}

	public int getMinBlockZ() {
		return this.z << 4;
	}
}

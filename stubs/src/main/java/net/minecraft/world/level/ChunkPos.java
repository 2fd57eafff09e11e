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










	public int getChessboardDistance(ChunkPos other) {
		return Math.max(Math.abs(this.x - other.x), Math.abs(this.z - other.z));
	}


	@Override
	public int hashCode() {
		return 1664525 * this.x + 1013904223 ^ 1664525 * (this.z ^ -559038737) + 1013904223;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof ChunkPos pos && this.x == pos.x && this.z == pos.z;
	}

	@Override
	public String toString() {
		return "[" + this.x + ", " + this.z + "]";
	}
}

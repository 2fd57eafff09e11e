// Stand-in for Minecraft 1.21.1: game difficulty
package net.minecraft.world;

public enum Difficulty {
	PEACEFUL,
	EASY,
	NORMAL,
	HARD;

	public int getId() {
		return this.ordinal();
	}
}

// Stand-in for Minecraft 1.21.1: the world generation options (seed).
package net.minecraft.world.level.levelgen;

public class WorldOptions {
	private final long seed;
	private final boolean generateStructures;
	private final boolean generateBonusChest;

	public WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {
		this.seed = seed;
		this.generateStructures = generateStructures;
		this.generateBonusChest = generateBonusChest;
	}



}

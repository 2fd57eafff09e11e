// Stand-in for Minecraft 1.21.1: local difficulty at a place and time (nothing reads it here)
package net.minecraft.world;

public class DifficultyInstance {
	public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonPhaseFactor) {
	}
}

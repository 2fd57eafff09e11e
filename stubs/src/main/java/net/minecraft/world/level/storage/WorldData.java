// Stand-in for Minecraft 1.21.1: the world's saved settings (difficulty, hardcore, generation options).
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.levelgen.WorldOptions;

public interface WorldData {
	Difficulty getDifficulty();






}

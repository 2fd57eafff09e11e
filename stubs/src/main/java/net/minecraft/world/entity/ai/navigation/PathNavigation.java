// Stand-in for Minecraft 1.21.1: a mob's path navigation (no path finding in the stand-in)
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
	public PathNavigation(Mob mob, Level level) {
	}
}

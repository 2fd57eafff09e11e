// Stand-in for Minecraft 1.21.1: AI goal for staying afloat in water (registration only)
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	public FloatGoal(Mob mob) {
	}
}

// Stand-in for Minecraft 1.21.1: base of the targeting goals (registration only)
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
}

// Stand-in for Minecraft 1.21.1: a mob's prioritised goal list (kept, never run)
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
	private final List<Goal> availableGoals = new ArrayList<>();

	public void addGoal(int priority, Goal goal) {
		this.availableGoals.add(goal);
	}
}

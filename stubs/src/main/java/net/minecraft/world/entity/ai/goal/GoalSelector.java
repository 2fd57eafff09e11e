// Stand-in for Minecraft 1.21.1: a mob's prioritised goal list (kept, never run)
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public GoalSelector() {
	}

	public void addGoal(int priority, Goal goal) {
		this.availableGoals.add(new WrappedGoal(priority, goal));
	}





}

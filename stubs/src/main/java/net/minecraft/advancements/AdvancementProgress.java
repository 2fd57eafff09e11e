// Stand-in for Minecraft 1.21.1: a player's progress on one advancement (criteria obtained).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final AdvancementRequirements requirements;
	private final Set<String> obtained = new HashSet<>();

	/** Stand-in constructor (the game's starts empty and is updated with the requirements). */
	public AdvancementProgress(AdvancementRequirements requirements) {
		this.requirements = requirements;
	}

	public boolean isDone() {
		return this.requirements.test(this.obtained::contains);
	}

	/** Grants a criterion of the advancement not obtained yet. */
	public boolean grantProgress(String criterion) {
		return this.requirements.requirements().stream().anyMatch(group -> group.contains(criterion)) && this.obtained.add(criterion);
	}

	public Iterable<String> getRemainingCriteria() {
		List<String> remaining = new ArrayList<>();
		this.requirements.requirements().forEach(group -> group.stream().filter(name -> !this.obtained.contains(name) && !remaining.contains(name)).forEach(remaining::add));
		return remaining;
	}
}

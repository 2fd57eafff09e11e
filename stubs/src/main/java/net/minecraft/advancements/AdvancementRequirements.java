// Stand-in for Minecraft 1.21.1: which criteria complete an advancement (one criterion of each group).
package net.minecraft.advancements;

import java.util.List;
import java.util.function.Predicate;

public record AdvancementRequirements(List<List<String>> requirements) {
	public boolean test(Predicate<String> predicate) {
		return !this.requirements.isEmpty() && this.requirements.stream().allMatch(group -> group.stream().anyMatch(predicate));
	}
}

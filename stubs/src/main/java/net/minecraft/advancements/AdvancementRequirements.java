// Stand-in for Minecraft 1.21.1: which criteria complete an advancement (all groups, one criterion of each group).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public record AdvancementRequirements(List<List<String>> requirements) {
	public static final AdvancementRequirements EMPTY = new AdvancementRequirements(List.of());

	public static AdvancementRequirements allOf(Collection<String> criteria) {
		List<List<String>> groups = new ArrayList<>();
		for (String criterion : criteria) {
			groups.add(List.of(criterion));
		}
		return new AdvancementRequirements(groups);
	}

	public static AdvancementRequirements anyOf(Collection<String> criteria) {
		return new AdvancementRequirements(List.of(List.copyOf(criteria)));
	}

	public int size() {
		return this.requirements.size();
	}

	public boolean test(Predicate<String> predicate) {
		if (this.requirements.isEmpty()) {
			return false;
		}
		for (List<String> group : this.requirements) {
			if (!anyMatch(group, predicate)) {
				return false;
			}
		}
		return true;
	}

	public int count(Predicate<String> predicate) {
		int count = 0;
		for (List<String> group : this.requirements) {
			if (anyMatch(group, predicate)) {
				count++;
			}
		}
		return count;
	}

	private static boolean anyMatch(List<String> group, Predicate<String> predicate) {
		for (String criterion : group) {
			if (predicate.test(criterion)) {
				return true;
			}
		}
		return false;
	}

	public boolean isEmpty() {
		return this.requirements.isEmpty();
	}

	public Set<String> names() {
		Set<String> names = new LinkedHashSet<>();
		for (List<String> group : this.requirements) {
			names.addAll(group);
		}
		return names;
	}
}

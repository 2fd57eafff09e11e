// Stand-in for Minecraft 1.21.1: a player's progress on one advancement (criteria obtained).
package net.minecraft.advancements;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class AdvancementProgress implements Comparable<AdvancementProgress> {
	private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();
	private AdvancementRequirements requirements = AdvancementRequirements.EMPTY;

	public void update(AdvancementRequirements requirements) {
		for (String name : requirements.names()) {
			this.criteria.computeIfAbsent(name, key -> new CriterionProgress());
		}
		this.criteria.keySet().retainAll(requirements.names());
		this.requirements = requirements;
	}

	public boolean isDone() {
		return this.requirements.test(this::isCriterionDone);
	}


	public boolean grantProgress(String criterion) {
		CriterionProgress progress = this.criteria.get(criterion);
		if (progress != null && !progress.isDone()) {
			progress.grant();
			return true;
		}
		return false;
	}


	private boolean isCriterionDone(String criterion) {
		CriterionProgress progress = this.criteria.get(criterion);
		return progress != null && progress.isDone();
	}



	public Iterable<String> getRemainingCriteria() {
		List<String> remaining = new ArrayList<>();
		for (Map.Entry<String, CriterionProgress> entry : this.criteria.entrySet()) {
			if (!entry.getValue().isDone()) {
				remaining.add(entry.getKey());
			}
		}
		return remaining;
	}


	@Nullable
	public Instant getFirstProgressDate() {
		Instant first = null;
		for (CriterionProgress progress : this.criteria.values()) {
			if (progress.isDone() && (first == null || progress.getObtained().isBefore(first))) {
				first = progress.getObtained();
			}
		}
		return first;
	}

	@Override
	public int compareTo(AdvancementProgress other) {
		Instant mine = this.getFirstProgressDate();
		Instant theirs = other.getFirstProgressDate();
		if (mine == null && theirs == null) {
			return 0;
		}
		if (mine == null) {
			return 1;
		}
		return theirs == null ? -1 : mine.compareTo(theirs);
	}

	@Override
	public String toString() {
		return "AdvancementProgress{criterion=" + this.criteria + ", requirements=" + this.requirements + "}";
	}
}

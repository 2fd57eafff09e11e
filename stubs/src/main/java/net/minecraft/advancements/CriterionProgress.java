// Stand-in for Minecraft 1.21.1: whether (and when) one criterion was obtained.
package net.minecraft.advancements;

import java.time.Instant;

import javax.annotation.Nullable;

public class CriterionProgress {
	@Nullable
	private Instant obtained;

	public CriterionProgress() {
	}


	public boolean isDone() {
		return this.obtained != null;
	}

	public void grant() {
		this.obtained = Instant.now();
	}


	@Nullable
	public Instant getObtained() {
		return this.obtained;
	}

	@Override
	public String toString() {
		return "CriterionProgress{obtained=" + (this.obtained == null ? "false" : this.obtained) + "}";
	}
}

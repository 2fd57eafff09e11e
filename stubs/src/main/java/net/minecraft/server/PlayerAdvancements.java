// Stand-in for Minecraft 1.21.1: one player's advancement progress; award() grants a criterion.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
	private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return this.progress.computeIfAbsent(advancement, holder -> new AdvancementProgress(holder.value().requirements()));
	}

	public boolean award(AdvancementHolder advancement, String criterion) {
		// This only grants the criterion; Minecraft also gives rewards on completion.
		return this.getOrStartProgress(advancement).grantProgress(criterion);
	}
}

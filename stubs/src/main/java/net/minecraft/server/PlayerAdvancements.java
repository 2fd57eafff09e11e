// Stand-in for Minecraft 1.21.1: one player's advancement progress; award() grants a criterion and records it.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
	private final Map<AdvancementHolder, AdvancementProgress> progress = new LinkedHashMap<>();
	private final List<AdvancementHolder> completed = new ArrayList<>();
	private ServerAdvancementManager manager;
	private ServerPlayer player;

	/** Stand-in constructor (the game's also takes the data fixer, player list and save file). */
	public PlayerAdvancements(ServerAdvancementManager manager, ServerPlayer player) {
		this.manager = manager;
		this.player = player;
	}

	public void setPlayer(ServerPlayer player) {
		this.player = player;
	}





	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return this.progress.computeIfAbsent(advancement, holder -> {
			AdvancementProgress started = new AdvancementProgress();
			started.update(holder.value().requirements());
			return started;
		});
	}

	public boolean award(AdvancementHolder advancement, String criterion) {
		AdvancementProgress progress = this.getOrStartProgress(advancement);
		boolean wasDone = progress.isDone();
		if (!progress.grantProgress(criterion)) {
			return false;
		}
		if (!wasDone && progress.isDone() && !this.completed.contains(advancement)) {
			this.completed.add(advancement);
		}
		return true;
	}


}

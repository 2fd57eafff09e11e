// Stand-in for Minecraft 1.21.1: per-item use cooldowns of a player, counted in ticks
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> endTimes = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item) {
		return this.endTimes.containsKey(item);
	}

	public void tick() {
		this.tickCount++;
		this.endTimes.values().removeIf(end -> end <= this.tickCount);
	}

	public void addCooldown(Item item, int ticks) {
		this.endTimes.put(item, this.tickCount + ticks);
	}

	public void removeCooldown(Item item) {
		this.endTimes.remove(item);
	}
}

// Stand-in for Minecraft 1.21.1: per-item use cooldowns of a player, counted in ticks
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, ItemCooldowns.CooldownInstance> cooldowns = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item) {
		return this.getCooldownPercent(item, 0.0F) > 0.0F;
	}

	public float getCooldownPercent(Item item, float partialTicks) {
		ItemCooldowns.CooldownInstance cooldown = this.cooldowns.get(item);
		if (cooldown == null)
			return 0.0F;
		float total = (float) (cooldown.endTime - cooldown.startTime);
		float remaining = (float) cooldown.endTime - ((float) this.tickCount + partialTicks);
		return Math.max(0.0F, Math.min(1.0F, remaining / total));
	}

	public void tick() {
		this.tickCount++;
		if (!this.cooldowns.isEmpty()) {
			Iterator<Map.Entry<Item, ItemCooldowns.CooldownInstance>> iterator = this.cooldowns.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Item, ItemCooldowns.CooldownInstance> entry = iterator.next();
				if (entry.getValue().endTime <= this.tickCount) {
					iterator.remove();
					this.onCooldownEnded(entry.getKey());
				}
			}
		}
	}

	public void addCooldown(Item item, int ticks) {
		this.cooldowns.put(item, new ItemCooldowns.CooldownInstance(this.tickCount, this.tickCount + ticks));
		this.onCooldownStarted(item, ticks);
	}

	public void removeCooldown(Item item) {
		this.cooldowns.remove(item);
		this.onCooldownEnded(item);
	}

	protected void onCooldownStarted(Item item, int ticks) {
	}

	protected void onCooldownEnded(Item item) {
	}

	static class CooldownInstance {
		final int startTime;
		final int endTime;

		CooldownInstance(int startTime, int endTime) {
			this.startTime = startTime;
			this.endTime = endTime;
		}
	}
}

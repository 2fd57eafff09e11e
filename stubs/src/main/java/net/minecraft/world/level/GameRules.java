// Stand-in for Minecraft 1.21.1: the game rules of a server (boolean and integer rules).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	private static final Map<GameRules.Key<?>, Object> DEFAULTS = new LinkedHashMap<>();
	public static final GameRules.Key<GameRules.BooleanValue> RULE_MOBGRIEFING = bool("mobGriefing", true);
	public static final GameRules.Key<GameRules.BooleanValue> RULE_DAYLIGHT = bool("doDaylightCycle", true);
	public static final GameRules.Key<GameRules.BooleanValue> RULE_WEATHER_CYCLE = bool("doWeatherCycle", true);
	public static final GameRules.Key<GameRules.BooleanValue> RULE_BLOCK_EXPLOSION_DROP_DECAY = bool("blockExplosionDropDecay", true);
	public static final GameRules.Key<GameRules.BooleanValue> RULE_MOB_EXPLOSION_DROP_DECAY = bool("mobExplosionDropDecay", true);
	public static final GameRules.Key<GameRules.BooleanValue> RULE_TNT_EXPLOSION_DROP_DECAY = bool("tntExplosionDropDecay", false);

	private final Map<GameRules.Key<?>, GameRules.Value<?>> rules = new HashMap<>();

	public GameRules() {
		for (Map.Entry<GameRules.Key<?>, Object> entry : DEFAULTS.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Boolean b) {
				this.rules.put(entry.getKey(), new BooleanValue(b));
			} else {
				this.rules.put(entry.getKey(), new IntegerValue((Integer) value));
			}
		}
	}

	private static GameRules.Key<GameRules.BooleanValue> bool(String id, boolean value) {
		GameRules.Key<GameRules.BooleanValue> key = new GameRules.Key<>(id);
		DEFAULTS.put(key, value);
		return key;
	}


	@SuppressWarnings("unchecked")
	public <T extends GameRules.Value<T>> T getRule(GameRules.Key<T> key) {
		return (T) this.rules.get(key);
	}

	public boolean getBoolean(GameRules.Key<GameRules.BooleanValue> key) {
		return this.getRule(key).get();
	}


	public static final class Key<T extends GameRules.Value<T>> {
		final String id;

		public Key(String id) {
			this.id = id;
		}


		@Override
		public String toString() {
			return this.id;
		}
	}

	public abstract static class Value<T extends GameRules.Value<T>> {
	}

	public static class BooleanValue extends GameRules.Value<GameRules.BooleanValue> {
		private boolean value;

		public BooleanValue(boolean value) {
			this.value = value;
		}

		public boolean get() {
			return this.value;
		}


	}

	public static class IntegerValue extends GameRules.Value<GameRules.IntegerValue> {
		private int value;

		public IntegerValue(int value) {
			this.value = value;
		}



	}
}

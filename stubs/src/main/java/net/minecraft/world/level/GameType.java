// Stand-in for Minecraft 1.21.1: the game modes.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Abilities;

public enum GameType {
	SURVIVAL(0, "survival"),
	CREATIVE(1, "creative"),
	ADVENTURE(2, "adventure"),
	SPECTATOR(3, "spectator");

	public static final GameType DEFAULT_MODE = SURVIVAL;
	private final int id;
	private final String name;

	GameType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getSerializedName() {
		return this.name;
	}

	public Component getLongDisplayName() {
		return Component.translatable("gameMode." + this.name);
	}

	public Component getShortDisplayName() {
		return Component.translatable("selectWorld.gameMode." + this.name);
	}

	public void updatePlayerAbilities(Abilities abilities) {
		if (this == CREATIVE) {
			abilities.mayfly = true;
			abilities.instabuild = true;
			abilities.invulnerable = true;
		} else if (this == SPECTATOR) {
			abilities.mayfly = true;
			abilities.instabuild = false;
			abilities.invulnerable = true;
			abilities.flying = true;
		} else {
			abilities.mayfly = false;
			abilities.instabuild = false;
			abilities.invulnerable = false;
			abilities.flying = false;
		}
		abilities.mayBuild = !this.isBlockPlacingRestricted();
	}

	public boolean isBlockPlacingRestricted() {
		return this == ADVENTURE || this == SPECTATOR;
	}

	public boolean isCreative() {
		return this == CREATIVE;
	}

	public boolean isSurvival() {
		return this == SURVIVAL || this == ADVENTURE;
	}

	public static GameType byId(int id) {
		return byNullableId(id, DEFAULT_MODE);
	}

	public static GameType byNullableId(int id, GameType fallback) {
		for (GameType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return fallback;
	}

	public static GameType byName(String name) {
		return byName(name, SURVIVAL);
	}

	@Nullable
	public static GameType byName(String name, @Nullable GameType fallback) {
		for (GameType type : values()) {
			if (type.name.equals(name)) {
				return type;
			}
		}
		return fallback;
	}
}

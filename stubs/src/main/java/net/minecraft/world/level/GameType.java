// Stand-in for Minecraft 1.21.1: the game modes.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

/**
 * There is no id or name, unlike Minecraft's GameType, which has getId and getName.
 */
public enum GameType {
	SURVIVAL,
	CREATIVE,
	ADVENTURE,
	SPECTATOR;

	public void updatePlayerAbilities(Abilities abilities) {
		abilities.mayfly = this == CREATIVE || this == SPECTATOR;
		abilities.instabuild = this == CREATIVE;
		abilities.invulnerable = this == CREATIVE || this == SPECTATOR;
		if (this != CREATIVE)
			abilities.flying = this == SPECTATOR;
		abilities.mayBuild = this == SURVIVAL || this == CREATIVE;
	}
}

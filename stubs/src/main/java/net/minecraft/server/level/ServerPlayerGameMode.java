// Stand-in for Minecraft 1.21.1: a server player's game mode and its part in breaking blocks
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
	protected ServerLevel level;
	protected final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;
	@Nullable
	private GameType previousGameModeForPlayer;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
		this.level = player.serverLevel();
	}


	protected void setGameModeForPlayer(GameType gameModeForPlayer, @Nullable GameType previousGameModeForPlayer) {
		this.previousGameModeForPlayer = previousGameModeForPlayer;
		this.gameModeForPlayer = gameModeForPlayer;
		updatePlayerAbilities(gameModeForPlayer, this.player.getAbilities());
	}

	static void updatePlayerAbilities(GameType type, Abilities abilities) {
		if (type == GameType.CREATIVE) {
			abilities.mayfly = true;
			abilities.instabuild = true;
			abilities.invulnerable = true;
		} else if (type == GameType.SPECTATOR) {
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
		abilities.mayBuild = type != GameType.ADVENTURE && type != GameType.SPECTATOR;
	}

	public GameType getGameModeForPlayer() {
		return this.gameModeForPlayer;
	}

	@Nullable
	public GameType getPreviousGameModeForPlayer() {
		return this.previousGameModeForPlayer;
	}




	public void tick() {
	}

}

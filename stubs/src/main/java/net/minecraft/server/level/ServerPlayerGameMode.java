// Stand-in for Minecraft 1.21.1: a server player's game mode and its part in breaking blocks
package net.minecraft.server.level;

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

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
		this.level = player.serverLevel();
	}

	public boolean changeGameModeForPlayer(GameType gameModeForPlayer) {
		if (gameModeForPlayer == this.gameModeForPlayer)
			return false;
		this.gameModeForPlayer = gameModeForPlayer;
		Abilities abilities = this.player.getAbilities();
		abilities.instabuild = gameModeForPlayer == GameType.CREATIVE;
		// Unlike Minecraft, flying and mayBuild are left as they were, and no game mode change
		// event is posted.
		abilities.invulnerable = abilities.mayfly = abilities.instabuild || gameModeForPlayer == GameType.SPECTATOR;
		return true;
	}

	public GameType getGameModeForPlayer() {
		return this.gameModeForPlayer;
	}

	/** The player breaks the block: BlockEvent.BreakEvent (canceled: false), the held item's mineBlock, the level's destroyBlock. */
	public boolean destroyBlock(BlockPos pos) {
		BlockState blockstate = this.level.getBlockState(pos);
		if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this.level, pos, blockstate, this.player)).isCanceled() || blockstate.isAir())
			return false;
		boolean creative = this.gameModeForPlayer == GameType.CREATIVE;
		ItemStack itemstack = this.player.getMainHandItem();
		if (!creative && !itemstack.isEmpty())
			itemstack.getItem().mineBlock(itemstack, this.level, blockstate, pos, this.player);
		// Drops come whenever the player is not creative, while Minecraft drops only when the held
		// tool can harvest the block.
		this.level.destroyBlock(pos, !creative, this.player);
		return true;
	}
}

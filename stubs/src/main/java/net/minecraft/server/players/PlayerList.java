// Stand-in for Minecraft 1.21.1: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
	private int maxPlayers = 8;

	/** Stand-in constructor (the game's also takes the registries and the player data storage). */
	public PlayerList(MinecraftServer server) {
		this.server = server;
	}


	/** Stand-in for placeNewPlayer(Connection, ServerPlayer, cookie): lists the player and adds it to its level. */
	public void placeNewPlayer(ServerPlayer player) {
		ServerPlayer old = this.playersByUUID.get(player.getUUID());
		if (old != null) {
			this.players.remove(old);
		}
		this.players.add(player);
		this.playersByUUID.put(player.getUUID(), player);
		if (player.level() instanceof ServerLevel level) {
			level.addNewPlayer(player);
		}
		this.getPlayerAdvancements(player).setPlayer(player);
	}

	public void remove(ServerPlayer player) {
		this.players.remove(player);
		this.playersByUUID.remove(player.getUUID(), player);
		if (player.level() instanceof ServerLevel level) {
			level.removeEntityFromLevel(player);
		}
	}

	public List<ServerPlayer> getPlayers() {
		return this.players;
	}

	@Nullable
	public ServerPlayer getPlayer(UUID uuid) {
		return this.playersByUUID.get(uuid);
	}

	@Nullable
	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer player : this.players) {
			if (player.getName().getString().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}





	public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
		PlayerAdvancements playerAdvancements = this.advancements.get(player.getUUID());
		if (playerAdvancements == null) {
			playerAdvancements = new PlayerAdvancements(this.server.getAdvancements(), player);
			this.advancements.put(player.getUUID(), playerAdvancements);
		}
		playerAdvancements.setPlayer(player);
		return playerAdvancements;
	}



	public void removeAll() {
		for (ServerPlayer player : new ArrayList<>(this.players)) {
			this.remove(player);
		}
	}
}

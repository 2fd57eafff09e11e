// Stand-in for Minecraft 1.21.1: the players on the server, their saved data and their advancement progress.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
	/** Stand-in for the server's PlayerDataStorage: each player's saved data by UUID, kept in memory. */
	private final Map<UUID, CompoundTag> playerData = new HashMap<>();

	/** Stand-in constructor (the game's also takes the registries and the player data storage). */
	public PlayerList(MinecraftServer server) {
	}

	/** Stand-in for placeNewPlayer(Connection, ServerPlayer, cookie): lists the player and adds it to its level. */
	public void placeNewPlayer(ServerPlayer player) {
		this.players.removeIf(listed -> listed.getUUID().equals(player.getUUID()));
		this.players.add(player);
		player.serverLevel().addNewPlayer(player);
	}

	/** Loads the player's saved data into it, if it has been saved before. */
	public Optional<CompoundTag> load(ServerPlayer player) {
		Optional<CompoundTag> saved = Optional.ofNullable(this.playerData.get(player.getUUID()));
		saved.ifPresent(player::load);
		return saved;
	}

	protected void save(ServerPlayer player) {
		this.playerData.put(player.getUUID(), player.saveWithoutId(new CompoundTag()));
	}

	public void remove(ServerPlayer player) {
		this.save(player);
		this.players.remove(player);
		player.serverLevel().removeEntityFromLevel(player);
		player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
	}

	public List<ServerPlayer> getPlayers() {
		return this.players;
	}

	@Nullable
	public ServerPlayer getPlayer(UUID uuid) {
		return this.players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
	}

	@Nullable
	public ServerPlayer getPlayerByName(String name) {
		return this.players.stream().filter(player -> player.getName().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/** The player's progress, kept by UUID (so it outlives a respawn). */
	public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
		return this.advancements.computeIfAbsent(player.getUUID(), uuid -> new PlayerAdvancements());
	}
}

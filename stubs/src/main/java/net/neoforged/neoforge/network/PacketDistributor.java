// Stand-in for NeoForge 21.1: sends payloads between the client and the server (through the stand-in loader's loopback).
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import standin.Game;

public final class PacketDistributor {
	/** Client to server. */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Game.sendToServer(NetworkRegistry.encode(payload, true, Game.registryAccess()));
		for (CustomPacketPayload p : payloads)
			sendToServer(p);
	}

	/**
	 * Only the local player's client handles these bytes, unlike NeoForge, which sends through
	 * each player's own connection to that player's client.
	 */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Game.sendToClient(player, NetworkRegistry.encode(payload, false, Game.registryAccess()));
		for (CustomPacketPayload p : payloads)
			sendToPlayer(player, p);
	}

	public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (ServerPlayer player : Game.players())
			if (player.level() == level)
				sendToPlayer(player, payload, payloads);
	}

	public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (ServerPlayer player : Game.players())
			sendToPlayer(player, payload, payloads);
	}
}

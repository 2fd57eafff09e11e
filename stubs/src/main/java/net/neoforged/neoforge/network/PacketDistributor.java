// Stand-in for NeoForge 21.1: sends payloads between the client and the server (through the stand-in loader's loopback connection).
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import standin.Game;

public final class PacketDistributor {
	private PacketDistributor() {
	}

	/** Client to server. */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (CustomPacketPayload p : list(payload, payloads))
			Game.sendToServer(NetworkRegistry.encode(p, true, Game.registryAccess()));
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (CustomPacketPayload p : list(payload, payloads))
			Game.sendToClient(player, NetworkRegistry.encode(p, false, Game.registryAccess()));
	}

	public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (ServerPlayer player : Game.players()) {
			if (player.level() == level)
				sendToPlayer(player, payload, payloads);
		}
	}


	public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (ServerPlayer player : Game.players())
			sendToPlayer(player, payload, payloads);
	}



	private static List<CustomPacketPayload> list(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		List<CustomPacketPayload> all = new ArrayList<>(1 + payloads.length);
		all.add(payload);
		for (CustomPacketPayload p : payloads)
			all.add(p);
		return all;
	}
}

// Stand-in for Minecraft 1.21.1: a server player's connection (teleports move the player; packets go nowhere)
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public ServerPlayer player;
	private final MinecraftServer server;

	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}


	public void teleport(double x, double y, double z, float yaw, float pitch) {
		this.teleport(x, y, z, yaw, pitch, Set.of());
	}

	public void teleport(double x, double y, double z, float yaw, float pitch, Set<?> relativeSet) {
		this.player.absMoveTo(x, y, z, yaw, pitch);
		this.player.setYHeadRot(yaw);
	}



}

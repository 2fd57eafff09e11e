// Stand-in for Minecraft 1.21.1: a server player's connection (teleports move the player; packets go nowhere)
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	public void teleport(double x, double y, double z, float yaw, float pitch) {
		this.player.moveTo(x, y, z, yaw, pitch);
	}
}

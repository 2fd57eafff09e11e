// Stand-in for Minecraft 1.21.1: the client side of the play protocol (only the packets the stand-in carries).
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}

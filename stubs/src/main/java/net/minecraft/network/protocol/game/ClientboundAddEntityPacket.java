// Stand-in for Minecraft 1.21.1: tells the client an entity was added (here only its id and type are kept).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
	private final int id;
	private final EntityType<?> type;

	public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
		this.id = entity.getId();
		this.type = entity.getType();
	}
}

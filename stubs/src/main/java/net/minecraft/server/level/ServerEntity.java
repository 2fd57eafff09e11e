// Stand-in for Minecraft 1.21.1: the server-side tracker of an entity (only the type the add-entity packet takes)
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerEntity {
	private final ServerLevel level;
	private final Entity entity;
	private final int updateInterval;
	private final boolean trackDelta;
	private final Consumer<Packet<?>> broadcast;

	public ServerEntity(ServerLevel level, Entity entity, int updateInterval, boolean trackDelta, Consumer<Packet<?>> broadcast) {
		this.level = level;
		this.entity = entity;
		this.updateInterval = updateInterval;
		this.trackDelta = trackDelta;
		this.broadcast = broadcast;
	}







}

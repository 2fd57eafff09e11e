// Stand-in for Minecraft 1.21.1: tells the client an entity was added (id, uuid, type, position, rotation, motion).
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
	private final int id;
	private final UUID uuid;
	private final EntityType<?> type;
	private final double x;
	private final double y;
	private final double z;
	private final float xRot;
	private final float yRot;
	private final int data;
	private final Vec3 movement;

	public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
		this(entity, serverEntity, 0);
	}

	public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity, int data) {
		this(entity.getId(), entity.getUUID(), entity.getX(), entity.getY(), entity.getZ(), entity.getXRot(), entity.getYRot(), entity.getType(), data, entity.getDeltaMovement());
	}


	public ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, float xRot, float yRot, EntityType<?> type, int data, Vec3 movement) {
		this.id = id;
		this.uuid = uuid;
		this.x = x;
		this.y = y;
		this.z = z;
		this.xRot = xRot;
		this.yRot = yRot;
		this.type = type;
		this.data = data;
		this.movement = movement;
	}













}

/*
 * Client-to-server packet carrying an altar mode, a block position and three effect id strings.
 * Once the position is in a loaded chunk, the server passes the mode and ids, for the sending
 * player, to MessuraAltarProcedure. The strings travel as length-prefixed UTF-8, and encoding and
 * decoding must keep the same field order: mode, x, y, z, upgrade, infuse, negative.
 */
package net.obmerix.network;

import java.util.function.Supplier;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.obmerix.procedures.MessuraAltarProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public class MessuraAltarButtonMessage {

	/**
	 * The decoding constructor reads fields in exactly the order that buffer writes them.
	 */
	public MessuraAltarButtonMessage(FriendlyByteBuf buffer) {
		this.mode = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
		// readUtf with no limit accepts strings of up to 32767 characters.
		this.upgradeEffectId = buffer.readUtf();
		this.infuseEffectId = buffer.readUtf();
		this.negativeEffectId = buffer.readUtf();
	}

	public MessuraAltarButtonMessage(int mode, int x, int y, int z, String upgradeEffectId, String infuseEffectId, String negativeEffectId) {
		this.mode = mode;
		this.x = x;
		this.y = y;
		this.z = z;
		this.upgradeEffectId = upgradeEffectId;
		this.infuseEffectId = infuseEffectId;
		this.negativeEffectId = negativeEffectId;
	}

	private final int mode, x, y, z;
	private final String upgradeEffectId, infuseEffectId, negativeEffectId;

	/**
	 * The ints go first, then the three strings; swapping any two would shift every later read.
	 */
	public static void buffer(MessuraAltarButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.mode);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// Each id must be non-null, because writeUtf encodes the string's length and bytes.
		buffer.writeUtf(message.upgradeEffectId);
		buffer.writeUtf(message.infuseEffectId);
		buffer.writeUtf(message.negativeEffectId);
	}

	public static void handler(MessuraAltarButtonMessage message, Supplier<CustomPayloadEvent.Context> contextSupplier) {
		CustomPayloadEvent.Context context = contextSupplier.get();
		// Queued to the main thread; a packet without a sending player is ignored.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity == null)
				return;
			handleButtonAction(entity, message.mode, message.x, message.y, message.z, message.upgradeEffectId, message.infuseEffectId, message.negativeEffectId);
		});
		// Set before the queued work runs, so it does not depend on the outcome.
		context.setPacketHandled(true);
	}

	/**
	 * Checks nothing about the player's open menu; the only gate is the loaded chunk.
	 */
	public static void handleButtonAction(Player entity, int mode, int x, int y, int z, String upgradeEffectId, String infuseEffectId, String negativeEffectId) {
		Level world = entity.level();
		// security measure to prevent arbitrary chunk generation
		if (!world.hasChunkAt(new BlockPos(x, y, z)))
			return;
		// The position is only checked, never passed on. The procedure gets the player, the mode
		// and the three ids as they arrived.
		MessuraAltarProcedure.execute(entity, mode, upgradeEffectId, infuseEffectId, negativeEffectId);
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(MessuraAltarButtonMessage::registerMessage);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ObmeRixMod.addNetworkMessage(MessuraAltarButtonMessage.class, MessuraAltarButtonMessage::buffer, MessuraAltarButtonMessage::new, MessuraAltarButtonMessage::handler);
	}

}

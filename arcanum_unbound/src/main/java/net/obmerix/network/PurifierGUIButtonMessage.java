/*
 * Carries a button press from the purifier screen to the server as four ints: the button id and a
 * block position. The buffer constructor and buffer() must read and write those ints in the same
 * order. handler queues the work and marks the packet handled. The queued work then calls
 * handleButtonAction, which runs an action only when the position's chunk is loaded and the sender
 * has a PurifierGUIMenu open. register hooks registerMessage onto the mod bus so the codec and
 * handler are added during common setup.
 */
package net.obmerix.network;

import java.util.function.Supplier;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.obmerix.procedures.PurifierGUIEveryTickProcedure;
import net.obmerix.world.inventory.PurifierGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public class PurifierGUIButtonMessage {

	/**
	 * Reads the ints in the order buffer() writes them: id, then x, y and z.
	 */
	public PurifierGUIButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public PurifierGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private final int buttonID, x, y, z;

	public static void buffer(PurifierGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * The packet is marked handled at once, while the button action itself runs later inside the
	 * queued task.
	 */
	public static void handler(PurifierGUIButtonMessage message, Supplier<CustomPayloadEvent.Context> contextSupplier) {
		CustomPayloadEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// A packet with no sending player has nobody to act for, so it is dropped.
			if (entity == null)
				return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.level();
		// security measure to prevent arbitrary chunk generation
		if (!world.hasChunkAt(new BlockPos(x, y, z)))
			return;
		// A packet sent while another screen is open does nothing.
		if (!(entity.containerMenu instanceof PurifierGUIMenu))
			return;
		// Only id 0 has an action; any other id passes the checks and is ignored.
		if (buttonID == 0) {
			PurifierGUIEveryTickProcedure.execute(entity);
		}
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(PurifierGUIButtonMessage::registerMessage);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ObmeRixMod.addNetworkMessage(PurifierGUIButtonMessage.class, PurifierGUIButtonMessage::buffer, PurifierGUIButtonMessage::new, PurifierGUIButtonMessage::handler);
	}

}

package net.obmerix.network;

import java.util.function.Supplier;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.obmerix.procedures.SP33Procedure;
import net.obmerix.procedures.SP50Procedure;
import net.obmerix.procedures.SP66Procedure;
import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public class SlicerGUIButtonMessage {

	/**
	 * Decoding constructor. It reads mode, x, y, z in the same order that buffer() writes them, so
	 * the two must change together.
	 */
	public SlicerGUIButtonMessage(FriendlyByteBuf buffer) {
		this.mode = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public SlicerGUIButtonMessage(int mode, int x, int y, int z) {
		this.mode = mode;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private final int mode, x, y, z;

	public static void buffer(SlicerGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.mode);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(SlicerGUIButtonMessage message, Supplier<CustomPayloadEvent.Context> contextSupplier) {
		CustomPayloadEvent.Context context = contextSupplier.get();
		// The action runs in the queued work rather than in the handler itself. A packet with no
		// sending player does nothing.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			if (entity == null)
				return;
			handleButtonAction(entity, message.mode, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int mode, int x, int y, int z) {
		Level world = entity.level();
		// security measure to prevent arbitrary chunk generation
		if (!world.hasChunkAt(new BlockPos(x, y, z)))
			return;
		// Ignored unless the sender currently has the slicer menu open.
		if (!(entity.containerMenu instanceof SlicerGUIMenu))
			return;
		// Modes 0, 1 and 2 pick one procedure each. The checks are independent, but only one can
		// match because mode is a single value; any other mode does nothing.
		if (mode == 0) {
			SP33Procedure.execute(world, entity);
		}
		if (mode == 1) {
			SP50Procedure.execute(world, entity);
		}
		if (mode == 2) {
			SP66Procedure.execute(world, entity);
		}
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(SlicerGUIButtonMessage::registerMessage);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ObmeRixMod.addNetworkMessage(SlicerGUIButtonMessage.class, SlicerGUIButtonMessage::buffer, SlicerGUIButtonMessage::new, SlicerGUIButtonMessage::handler);
	}

}

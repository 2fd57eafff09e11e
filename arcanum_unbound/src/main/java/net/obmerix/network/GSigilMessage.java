/*
 * Client-to-server packet carrying an action type and a press duration. For type 0 it either opens
 * the Mana Sigil Modulian menu, if the sender is crouching, or runs TakeInfoForProcedure at the
 * sender's position. handler queues pressAction onto the main thread. registerMessage adds the
 * codec and handler to the mod's channel during common setup, once register has attached it to the
 * mod bus.
 */
package net.obmerix.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.obmerix.procedures.TakeInfoForProcedure;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public class GSigilMessage {

	/**
	 * Reads in the same order that buffer writes: type, then pressedms.
	 */
	public GSigilMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public GSigilMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	private final int type, pressedms;

	public static void buffer(GSigilMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(GSigilMessage message, Supplier<CustomPayloadEvent.Context> contextSupplier) {
		CustomPayloadEvent.Context context = contextSupplier.get();
		// enqueueWork moves the action onto the main thread, where world and player state may be
		// changed.
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// With no sender the packet did not come from a player, so it is dropped.
			if (entity == null)
				return;
			pressAction(entity, message.type, message.pressedms);
		});
		// Marked as handled at once, before the queued work has run.
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.level();
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();
		// security measure to prevent arbitrary chunk generation
		if (!world.hasChunkAt(entity.blockPosition()))
			return;
		// Any type other than 0 leaves the player untouched.
		if (type == 0) {
			// Crouching opens the Mana Sigil Modulian, otherwise the sigil is cast
			if (entity.isShiftKeyDown()) {
				if (entity instanceof ServerPlayer serverPlayer) {
					// containing floors each coordinate, so x -3.4 gives block x -4.
					BlockPos bpos = BlockPos.containing(x, y, z);
					serverPlayer.openMenu(new MenuProvider() {
						@Override
						public Component getDisplayName() {
							return Component.translatable("gui.arcanum_unbound.mana_sigil_modulian.title");
						}

						@Override
						public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
							return new ManaSigilModulianMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(bpos));
						}
					}, bpos);
				}
			} else {
				TakeInfoForProcedure.execute(world, x, y, z, entity);
			}
		}
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(GSigilMessage::registerMessage);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Pairs the encoder, the decoding constructor and the handler for this message class.
		ObmeRixMod.addNetworkMessage(GSigilMessage.class, GSigilMessage::buffer, GSigilMessage::new, GSigilMessage::handler);
	}

}

/*
 * Carries one int direction for cycling sigil presets between sides. buffer writes it, the
 * FriendlyByteBuf constructor reads it back, and handler queues SigilPresetCycleProcedure with the
 * sender and that direction. register adds registerMessage to the mod bus, so the codec and
 * handler are added through ObmeRixMod.addNetworkMessage during common setup.
 */
package net.obmerix.network;

import java.util.function.Supplier;

import net.obmerix.ObmeRixMod;
import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.obmerix.procedures.SigilPresetCycleProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public class SigilPresetCycleMessage {

	/**
	 * Must read exactly what buffer writes, a single int, or the decoded direction will not match
	 * what was sent.
	 */
	public SigilPresetCycleMessage(FriendlyByteBuf buffer) {
		this.direction = buffer.readInt();
	}

	public SigilPresetCycleMessage(int direction) {
		this.direction = direction;
	}

	private final int direction;

	public static void buffer(SigilPresetCycleMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.direction);
	}

	public static void handler(SigilPresetCycleMessage message, Supplier<CustomPayloadEvent.Context> contextSupplier) {
		CustomPayloadEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			Player entity = context.getSender();
			// With no sender there is no player whose presets could cycle, so the queued work does
			// nothing.
			if (entity == null)
				return;
			SigilPresetCycleProcedure.execute(entity, message.direction);
		});
		context.setPacketHandled(true);
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(SigilPresetCycleMessage::registerMessage);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		ObmeRixMod.addNetworkMessage(SigilPresetCycleMessage.class, SigilPresetCycleMessage::buffer, SigilPresetCycleMessage::new, SigilPresetCycleMessage::handler);
	}

}

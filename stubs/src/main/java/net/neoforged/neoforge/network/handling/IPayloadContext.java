// Stand-in for NeoForge 21.1: what a payload handler knows about the payload it handles (side, player) and can do.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	/** The player: the sender on the server, the local player on the client. */
	Player player();

	/** Runs the work on the receiving side's main thread. */
	CompletableFuture<Void> enqueueWork(Runnable task);

	<T> CompletableFuture<T> enqueueWork(Supplier<T> task);

	/** Sends a payload back the way this one came. */
	void reply(CustomPacketPayload payload);

	void disconnect(Component reason);
}

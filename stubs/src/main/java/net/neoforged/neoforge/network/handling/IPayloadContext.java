// Stand-in for NeoForge 21.1: what a payload handler knows about the payload it handles and can do.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	/** The sender on the server, the local player on the client. */
	Player player();

	/** Runs the work on the receiving side's main thread (the handler already runs there, so at once). */
	CompletableFuture<Void> enqueueWork(Runnable task);
}

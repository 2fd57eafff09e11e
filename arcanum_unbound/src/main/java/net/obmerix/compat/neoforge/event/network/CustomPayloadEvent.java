/*
 * Adapter that exposes a NeoForge payload context through a handler context. Work queuing, side
 * and sender come from the wrapped IPayloadContext, while the handled flag is kept only in this
 * object.
 */
package net.obmerix.compat.neoforge.event.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class CustomPayloadEvent {

    private CustomPayloadEvent() {
    }

    public static class Context {
        private final IPayloadContext payloadContext;
        private boolean handled;

        public Context(IPayloadContext payloadContext) {
            this.payloadContext = payloadContext;
        }

        public CompletableFuture<Void> enqueueWork(Runnable task) {
            return payloadContext.enqueueWork(task);
        }

        public boolean isClientSide() {
            return payloadContext.player().level().isClientSide();
        }

        /**
         * Null when the player behind the context is not a ServerPlayer, such as on the client.
         */
        public ServerPlayer getSender() {
            return payloadContext.player() instanceof ServerPlayer serverPlayer ? serverPlayer : null;
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }

        public boolean isPacketHandled() {
            return handled;
        }
    }
}

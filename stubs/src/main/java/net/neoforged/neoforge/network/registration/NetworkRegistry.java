// Stand-in for NeoForge 21.1: the registered payload types; encodes payloads to bytes and decodes and handles them on the other side.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final Map<ResourceLocation, PayloadRegistration<?>> PAYLOADS = new ConcurrentHashMap<>();

	public record PayloadRegistration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			IPayloadHandler<T> handler, boolean toServer, boolean toClient, String version) {
	}

	private NetworkRegistry() {
	}

	static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler,
			boolean toServer, boolean toClient, String version) {
		PayloadRegistration<T> registration = new PayloadRegistration<>(type, codec, handler, toServer, toClient, version);
		if (PAYLOADS.putIfAbsent(type.id(), registration) != null)
			throw new IllegalStateException("Duplicate registration for payload type " + type.id());
	}


	/** Encodes the payload (to the server if {@code toServer}, else to a client) (its type id, then its codec's bytes), checking it may travel in that direction. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static byte[] encode(CustomPacketPayload payload, boolean toServer, RegistryAccess registryAccess) {
		ResourceLocation id = payload.type().id();
		PayloadRegistration registration = PAYLOADS.get(id);
		if (registration == null)
			throw new UnsupportedOperationException("Attempted to send payload of unregistered type " + id);
		if (toServer ? !registration.toServer() : !registration.toClient())
			throw new UnsupportedOperationException("Payload " + id + " may not be sent " + (toServer ? "to the server" : "to the client"));
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
		try {
			buf.writeResourceLocation(id);
			((StreamCodec) registration.codec()).encode(buf, payload);
			byte[] bytes = new byte[buf.readableBytes()];
			buf.readBytes(bytes);
			return bytes;
		} finally {
			buf.release();
		}
	}

	/** Decodes the bytes into the payload and runs its handler, on the receiving side's thread. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void handle(byte[] data, boolean toServer, RegistryAccess registryAccess, Player receiver) {
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data), registryAccess);
		CustomPacketPayload payload;
		PayloadRegistration registration;
		try {
			ResourceLocation id = buf.readResourceLocation();
			registration = PAYLOADS.get(id);
			if (registration == null)
				throw new DecoderException("Received payload of unknown type " + id);
			payload = (CustomPacketPayload) registration.codec().decode(buf);
			if (buf.readableBytes() > 0)
				throw new DecoderException("Payload " + id + " was larger than expected, found " + buf.readableBytes() + " bytes extra");
		} finally {
			buf.release();
		}
		registration.handler().handle(payload, new Context(receiver, toServer));
	}

	/** The context a handler gets: work runs at once, since the handler already runs on the receiving side's main thread. */
	private record Context(Player player, boolean serverbound) implements IPayloadContext {
		@Override
		public CompletableFuture<Void> enqueueWork(Runnable task) {
			try {
				task.run();
				return CompletableFuture.completedFuture(null);
			} catch (Throwable t) {
				LOGGER.error("Payload work failed", t);
				return CompletableFuture.failedFuture(t);
			}
		}

		@Override
		public <T> CompletableFuture<T> enqueueWork(Supplier<T> task) {
			try {
				return CompletableFuture.completedFuture(task.get());
			} catch (Throwable t) {
				LOGGER.error("Payload work failed", t);
				return CompletableFuture.failedFuture(t);
			}
		}

		@Override
		public void reply(CustomPacketPayload payload) {
			if (serverbound)
				PacketDistributor.sendToPlayer((ServerPlayer) player, payload);
			else
				PacketDistributor.sendToServer(payload);
		}

		@Override
		public void disconnect(Component reason) {
			LOGGER.warn("Payload handler asked to disconnect {}: {}", player.getName().getString(), reason.getString());
		}
	}
}

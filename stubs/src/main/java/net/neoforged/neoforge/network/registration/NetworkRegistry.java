// Stand-in for NeoForge 21.1: the registered payload types; encodes payloads to bytes, decodes and handles them on the other side.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
	private static final Map<ResourceLocation, Registration> PAYLOADS = new ConcurrentHashMap<>();

	private record Registration(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toServer, boolean toClient) {
	}

	static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
			IPayloadHandler<T> handler, boolean toServer, boolean toClient) {
		if (PAYLOADS.putIfAbsent(type.id(), new Registration(codec, handler, toServer, toClient)) != null)
			throw new IllegalStateException("Duplicate registration for payload type " + type.id());
	}

	/** The payload's type id, then its codec's bytes; it must be registered for that direction. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static byte[] encode(CustomPacketPayload payload, boolean toServer, RegistryAccess registryAccess) {
		ResourceLocation id = payload.type().id();
		Registration registration = PAYLOADS.get(id);
		if (registration == null || !(toServer ? registration.toServer() : registration.toClient()))
			throw new UnsupportedOperationException("Payload " + id + " is not registered to be sent " + (toServer ? "to the server" : "to the client"));
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess);
		buf.writeResourceLocation(id);
		((StreamCodec) registration.codec()).encode(buf, payload);
		byte[] bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		return bytes;
	}

	/** Decodes the bytes into the payload and runs its handler (the caller is on the receiving side's thread). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void handle(byte[] data, boolean toServer, RegistryAccess registryAccess, Player receiver) {
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data), registryAccess);
		Registration registration = PAYLOADS.get(buf.readResourceLocation());
		Object payload = registration.codec().decode(buf);
		if (buf.readableBytes() > 0)
			throw new DecoderException("Payload was larger than expected, found " + buf.readableBytes() + " bytes extra");
		((IPayloadHandler) registration.handler()).handle((CustomPacketPayload) payload, new IPayloadContext() {
			@Override
			public Player player() {
				return receiver;
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				return CompletableFuture.runAsync(task, Runnable::run);
			}
		});
	}
}

/*
 * Multiplexes many message channels over one NeoForge payload type. Each channel maps message ids
 * and message classes to an encoder, a decoder and a handler. Sending encodes a message to bytes
 * and wraps it, with the channel id and message id, in a Payload. Receiving looks up the channel
 * in a static map, finds the registration by message id, decodes the bytes and calls the handler.
 * Channels must be built and their messages added before traffic arrives. registerPayloadHandlers
 * must also run during payload registration, or nothing is received.
 */
package net.obmerix.compat.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class SimpleChannel {

    /**
     * One payload id shared by every channel; the real channel id travels inside each payload.
     */
    private static final ResourceLocation LEGACY_PAYLOAD_ID =
            ResourceLocation.fromNamespaceAndPath("arcanum_unbound", "legacy_packets");

    /**
     * Every constructed channel by id, used to route incoming payloads; a later channel with the
     * same id replaces the earlier one.
     */
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new ConcurrentHashMap<>();
    /**
     * Makes repeated calls do nothing, so the shared payload type is registered once.
     */
    private static boolean handlersRegistered;

    private final ResourceLocation channelId;
    private final int protocolVersion;
    /**
     * Two indexes over the same registrations: byId serves decoding of received payloads, byType
     * serves encoding of outgoing messages.
     */
    private final Map<Integer, MessageRegistration<?>> byId = new ConcurrentHashMap<>();
    private final Map<Class<?>, MessageRegistration<?>> byType = new ConcurrentHashMap<>();

    SimpleChannel(ResourceLocation channelId, int protocolVersion) {
        this.channelId = channelId;
        this.protocolVersion = protocolVersion;
        CHANNELS.put(channelId, this);
    }

    public static void registerPayloadHandlers(RegisterPayloadHandlersEvent event) {
        if (handlersRegistered) {
            return;
        }
        handlersRegistered = true;
        // Bidirectional, so the same payload type and handler serve both server-bound and
        // client-bound traffic.
        event.registrar("legacy").playBidirectional(Payload.TYPE, Payload.STREAM_CODEC, SimpleChannel::handlePayload);
    }

    /**
     * Payloads with an unknown channel id or message id are dropped without error.
     */
    private static void handlePayload(Payload payload, IPayloadContext payloadContext) {
        SimpleChannel channel = CHANNELS.get(payload.channelId());
        if (channel == null) {
            return;
        }

        MessageRegistration<?> registration = channel.byId.get(payload.messageId());
        if (registration == null) {
            return;
        }

        // Wraps the received array without copying it, and the decoder then reads from it.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.wrappedBuffer(payload.payload()));
        Object message = registration.decoder.apply(buffer);
        registration.consumer().accept(message, new CustomPayloadEvent.Context(payloadContext));
    }

    public <T> MessageBuilder<T> messageBuilder(Class<T> messageType, int messageId) {
        return new MessageBuilder<>(this, messageType, messageId);
    }

    public <MSG> void sendToServer(MSG message) {
        sendPayload(payload -> PacketDistributor.sendToServer(payload), message);
    }

    public <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        sendPayload(payload -> PacketDistributor.sendToPlayer(player, payload), message);
    }

    public <MSG> void sendToAll(MSG message) {
        sendPayload(payload -> PacketDistributor.sendToAllPlayers(payload), message);
    }

    public <MSG> void sendToDimension(MSG message, ServerLevel level) {
        sendPayload(payload -> PacketDistributor.sendToPlayersInDimension(level, payload), message);
    }

    /**
     * A ServerPlayer target goes to that player and a ServerLevel to all players in that
     * dimension; anything else, including null, is sent to the server.
     */
    public <MSG> void send(MSG message, Object target) {
        if (target instanceof ServerPlayer player) {
            sendToPlayer(message, player);
        } else if (target instanceof ServerLevel level) {
            sendToDimension(message, level);
        } else {
            sendToServer(message);
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> void sendPayload(Consumer<Payload> sender, MSG message) {
        // The lookup uses the exact runtime class, so a subclass of a registered type is not found
        // and the method returns without sending.
        MessageRegistration<?> rawRegistration = byType.get(message.getClass());
        if (rawRegistration == null) {
            return;
        }

        MessageRegistration<MSG> registration = (MessageRegistration<MSG>) rawRegistration;
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        registration.encoder.accept(message, buffer);
        // Copies only the bytes the encoder wrote: an encoder that writes 5 bytes yields a 5-byte
        // array.
        byte[] bytes = new byte[buffer.readableBytes()];
        buffer.readBytes(bytes);
        sender.accept(new Payload(channelId, registration.messageId, bytes));
    }

    /**
     * Registering again with an existing id or type overwrites only that index. Reusing id 3 for a
     * new class leaves the old class still mapped to the old registration.
     */
    private <T> void registerMessage(Class<T> messageType, int messageId, BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder, BiConsumer<T, CustomPayloadEvent.Context> consumer) {
        MessageRegistration<T> registration = new MessageRegistration<>(messageId, encoder, decoder, consumer);
        byId.put(messageId, registration);
        byType.put(messageType, registration);
    }

    public static final class MessageBuilder<T> {
        private final SimpleChannel channel;
        private final Class<T> messageType;
        private final int messageId;
        private BiConsumer<T, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, T> decoder;
        private BiConsumer<T, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(SimpleChannel channel, Class<T> messageType, int messageId) {
            this.channel = channel;
            this.messageType = messageType;
            this.messageId = messageId;
        }

        public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<T> consumerMainThread(BiConsumer<T, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        /**
         * Any setter that was not called leaves its field null, and that null is stored as is and
         * fails once a message of this type is sent or received.
         */
        public void add() {
            channel.registerMessage(messageType, messageId, encoder, decoder, consumer);
        }
    }

    private record MessageRegistration<T>(int messageId,
            BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder,
            BiConsumer<T, CustomPayloadEvent.Context> typedConsumer) {
        @SuppressWarnings("unchecked")
        private BiConsumer<Object, CustomPayloadEvent.Context> consumer() {
            return (message, context) -> typedConsumer.accept((T) message, context);
        }
    }

    private record Payload(ResourceLocation channelId, int messageId, byte[] payload) implements CustomPacketPayload {
        private static final CustomPacketPayload.Type<Payload> TYPE = new CustomPacketPayload.Type<>(LEGACY_PAYLOAD_ID);
        /**
         * Wire layout: resource location, varint message id, varint byte length, then the bytes. A
         * 5-byte message with id 2 writes the channel id, 2, 5 and the five bytes.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, Payload> STREAM_CODEC = StreamCodec.of(Payload::encode, Payload::decode);

        private static void encode(RegistryFriendlyByteBuf buffer, Payload payload) {
            buffer.writeResourceLocation(payload.channelId());
            buffer.writeVarInt(payload.messageId());
            buffer.writeVarInt(payload.payload().length);
            buffer.writeBytes(payload.payload());
        }

        private static Payload decode(RegistryFriendlyByteBuf buffer) {
            ResourceLocation channelId = buffer.readResourceLocation();
            int messageId = buffer.readVarInt();
            int length = buffer.readVarInt();
            // Rejects negative lengths and lengths past the remaining bytes before allocating: a
            // length of 10 with 4 readable bytes throws.
            if (length < 0 || length > buffer.readableBytes()) {
                throw new io.netty.handler.codec.DecoderException("Invalid payload length: " + length);
            }
            byte[] bytes = new byte[length];
            buffer.readBytes(bytes);
            return new Payload(channelId, messageId, bytes);
        }

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}

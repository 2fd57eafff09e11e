/*
 * Fluent builder for a SimpleChannel named by a resource location, with the protocol version
 * defaulting to 1.
 */
package net.obmerix.compat.neoforge.network;

import net.minecraft.resources.ResourceLocation;

public final class ChannelBuilder {
    private final ResourceLocation channelId;
    private int protocolVersion = 1;

    private ChannelBuilder(ResourceLocation channelId) {
        this.channelId = channelId;
    }

    public static ChannelBuilder named(ResourceLocation channelId) {
        return new ChannelBuilder(channelId);
    }

    public ChannelBuilder networkProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(Channel.VersionTest versionTest) {
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(Channel.VersionTest versionTest) {
        return this;
    }

    /**
     * Building registers the channel in SimpleChannel's static map under its id, so building twice
     * with the same id replaces the earlier channel for incoming payloads.
     */
    public SimpleChannel simpleChannel() {
        return new SimpleChannel(channelId, protocolVersion);
    }
}

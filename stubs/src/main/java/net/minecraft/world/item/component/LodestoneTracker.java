// Stand-in for Minecraft 1.21.1: the LODESTONE_TRACKER component (a compass target, optionally tied to a lodestone)
package net.minecraft.world.item.component;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;

public record LodestoneTracker(Optional<GlobalPos> target, boolean tracked) {
	public static final Codec<LodestoneTracker> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			GlobalPos.CODEC.optionalFieldOf("target").forGetter(LodestoneTracker::target),
			Codec.BOOL.optionalFieldOf("tracked", true).forGetter(LodestoneTracker::tracked))
			.apply(instance, LodestoneTracker::new));
	public static final StreamCodec<FriendlyByteBuf, LodestoneTracker> STREAM_CODEC = StreamCodec.of((buf, tracker) -> {
		buf.writeBoolean(tracker.target.isPresent());
		tracker.target.ifPresent(pos -> {
			buf.writeResourceLocation(pos.dimension().location());
			buf.writeBlockPos(pos.pos());
		});
		buf.writeBoolean(tracker.tracked);
	}, buf -> {
		Optional<GlobalPos> target = Optional.empty();
		if (buf.readBoolean())
			target = Optional.of(GlobalPos.of(ResourceKey.create(Registries.DIMENSION, buf.readResourceLocation()), buf.readBlockPos()));
		return new LodestoneTracker(target, buf.readBoolean());
	});

	/** A tracked target is lost once its block in this level is gone (there is no lodestone point-of-interest here). */
	public LodestoneTracker tick(ServerLevel level) {
		if (!this.tracked || this.target.isEmpty())
			return this;
		if (this.target.get().dimension() != level.dimension())
			return this;
		if (level.getBlockState(this.target.get().pos()).isAir())
			return new LodestoneTracker(Optional.empty(), true);
		return this;
	}
}

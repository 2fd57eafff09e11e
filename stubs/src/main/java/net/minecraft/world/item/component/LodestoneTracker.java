// Stand-in for Minecraft 1.21.1: the LODESTONE_TRACKER component (a compass target, optionally tied to a lodestone)
package net.minecraft.world.item.component;

import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.GlobalPos;

public record LodestoneTracker(Optional<GlobalPos> target, boolean tracked) {
	public static final Codec<LodestoneTracker> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			GlobalPos.CODEC.optionalFieldOf("target").forGetter(LodestoneTracker::target),
			Codec.BOOL.optionalFieldOf("tracked", true).forGetter(LodestoneTracker::tracked))
			.apply(instance, LodestoneTracker::new));
}

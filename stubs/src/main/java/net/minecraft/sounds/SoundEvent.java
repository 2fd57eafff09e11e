// Stand-in for Minecraft 1.21.1: a sound event id (with an optional fixed hearing range).
package net.minecraft.sounds;

import java.util.Objects;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
	private static final float DEFAULT_RANGE = 16.0F;
	private final ResourceLocation location;
	private final Optional<Float> fixedRange;

	private SoundEvent(ResourceLocation location, Optional<Float> fixedRange) {
		this.location = location;
		this.fixedRange = fixedRange;
	}


	public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
		return new SoundEvent(location, Optional.empty());
	}






	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof SoundEvent event && location.equals(event.location) && fixedRange.equals(event.fixedRange);
	}

	@Override
	public int hashCode() {
		return Objects.hash(location, fixedRange);
	}

	@Override
	public String toString() {
		return "SoundEvent[location=" + location + ", fixedRange=" + fixedRange + "]";
	}
}

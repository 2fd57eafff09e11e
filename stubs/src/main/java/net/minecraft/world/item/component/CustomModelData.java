// Stand-in for Minecraft 1.21.1: the CUSTOM_MODEL_DATA component (one int chosen by model overrides)
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record CustomModelData(int value) {
	public static final CustomModelData DEFAULT = new CustomModelData(0);
	public static final Codec<CustomModelData> CODEC = Codec.INT.xmap(CustomModelData::new, CustomModelData::value);
	public static final StreamCodec<FriendlyByteBuf, CustomModelData> STREAM_CODEC = StreamCodec.of(
			(buf, data) -> buf.writeVarInt(data.value), buf -> new CustomModelData(buf.readVarInt()));
}

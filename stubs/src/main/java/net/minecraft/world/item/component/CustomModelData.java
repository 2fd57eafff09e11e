// Stand-in for Minecraft 1.21.1: the CUSTOM_MODEL_DATA component (one int chosen by model overrides)
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

public record CustomModelData(int value) {
	public static final Codec<CustomModelData> CODEC = Codec.INT.xmap(CustomModelData::new, CustomModelData::value);
}

// Stand-in for Minecraft 1.21.1: a block position in a given dimension.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
	public static final MapCodec<GlobalPos> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(GlobalPos::dimension),
			BlockPos.CODEC.fieldOf("pos").forGetter(GlobalPos::pos)).apply(instance, GlobalPos::of));
	public static final Codec<GlobalPos> CODEC = MAP_CODEC.codec();
	public static final StreamCodec<ByteBuf, GlobalPos> STREAM_CODEC = StreamCodec.composite(
			ResourceKey.streamCodec(Registries.DIMENSION), GlobalPos::dimension,
			BlockPos.STREAM_CODEC, GlobalPos::pos,
			GlobalPos::of);

	public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) {
		return new GlobalPos(dimension, pos);
	}

	public boolean isCloseEnough(ResourceKey<Level> dimension, BlockPos pos, int maxDistance) {
		return this.dimension.equals(dimension) && this.pos.distChessboard(pos) <= maxDistance;
	}

	@Override
	public String toString() {
		return dimension + " " + pos;
	}
}

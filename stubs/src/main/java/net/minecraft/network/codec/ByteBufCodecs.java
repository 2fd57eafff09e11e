// Stand-in for Minecraft 1.21.1: stream codecs (here: values with a Codec, sent as NBT).
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
	static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
		return StreamCodec.of((buffer, value) -> FriendlyByteBuf.writeNbt(buffer, codec.encodeStart(buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE), value).getOrThrow(EncoderException::new)),
				buffer -> codec.parse(buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE), FriendlyByteBuf.readNbt(buffer, NbtAccounter.create(2097152L))).getOrThrow(DecoderException::new));
	}
}

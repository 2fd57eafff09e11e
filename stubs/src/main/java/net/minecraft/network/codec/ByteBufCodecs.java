// Stand-in for Minecraft 1.21.1: stream codecs for primitives, NBT, collections and registry entries.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntFunction;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import net.minecraft.core.Holder;
import net.minecraft.core.IdMap;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;
import net.minecraft.resources.ResourceKey;

public interface ByteBufCodecs {
	int MAX_INITIAL_COLLECTION_SIZE = 65536;
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> VarInt.write(buffer, value), VarInt::read);
	StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);


	static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
		return StreamCodec.of((buffer, value) -> Utf8String.write(buffer, value, maxLength), buffer -> Utf8String.read(buffer, maxLength));
	}

	static StreamCodec<ByteBuf, Tag> tagCodec(Supplier<NbtAccounter> accounter) {
		return new StreamCodec<>() {
			public Tag decode(ByteBuf buffer) {
				Tag tag = FriendlyByteBuf.readNbt(buffer, accounter.get());
				if (tag == null)
					throw new DecoderException("Expected non-null compound tag");
				return tag;
			}

			public void encode(ByteBuf buffer, Tag value) {
				if (value == EndTag.INSTANCE)
					throw new EncoderException("Expected non-null compound tag");
				FriendlyByteBuf.writeNbt(buffer, value);
			}
		};
	}






	static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
		return fromCodecWithRegistries(codec, () -> NbtAccounter.create(2097152L));
	}

	static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec, Supplier<NbtAccounter> accounter) {
		StreamCodec<ByteBuf, Tag> tagCodec = tagCodec(accounter);
		return new StreamCodec<>() {
			public T decode(RegistryFriendlyByteBuf buffer) {
				Tag tag = tagCodec.decode(buffer);
				DynamicOps<Tag> ops = buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE);
				return codec.parse(ops, tag).getOrThrow(message -> new DecoderException("Failed to decode: " + message + " " + tag));
			}

			public void encode(RegistryFriendlyByteBuf buffer, T value) {
				DynamicOps<Tag> ops = buffer.registryAccess().createSerializationContext(NbtOps.INSTANCE);
				Tag tag = codec.encodeStart(ops, value).getOrThrow(message -> new EncoderException("Failed to encode: " + message + " " + value));
				tagCodec.encode(buffer, tag);
			}
		};
	}

















}

// Stand-in for Minecraft 1.21.1: a Netty byte buffer (over a source buffer) with Minecraft's read/write helpers.
package net.minecraft.network;

import java.io.IOException;
import java.nio.ByteOrder;
import javax.annotation.Nullable;
import io.netty.buffer.*;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;

/** All ByteBuf methods go to the source: Netty's SwappedByteBuf delegates every one, and wrapping the source's little-endian view swaps the order back to the source's. */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
	public FriendlyByteBuf(ByteBuf source) {
		super(source.order(ByteOrder.LITTLE_ENDIAN));
	}

	public BlockPos readBlockPos() {
		return readBlockPos(this);
	}

	public static BlockPos readBlockPos(ByteBuf buffer) {
		return BlockPos.of(buffer.readLong());
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		writeLong(pos.asLong());
		return this;
	}

	public static void writeBlockPos(ByteBuf buffer, BlockPos pos) {
		buffer.writeLong(pos.asLong());
	}

	public int readVarInt() {
		return VarInt.read(this);
	}

	public FriendlyByteBuf writeVarInt(int value) {
		VarInt.write(this, value);
		return this;
	}

	public FriendlyByteBuf writeNbt(@Nullable Tag tag) {
		writeNbt(this, tag);
		return this;
	}

	public static void writeNbt(ByteBuf buffer, @Nullable Tag tag) {
		try {
			NbtIo.writeAnyTag(tag == null ? EndTag.INSTANCE : tag, new ByteBufOutputStream(buffer));
		} catch (IOException e) {
			throw new EncoderException(e);
		}
	}

	@Nullable
	public CompoundTag readNbt() {
		return readNbt(this);
	}

	@Nullable
	public static CompoundTag readNbt(ByteBuf buffer) {
		// The stub NbtAccounter drops the depth limit of 512 that the game's accounter enforces;
		// only the byte quota is kept.
		Tag tag = readNbt(buffer, NbtAccounter.create(2097152));
		if (tag != null && !(tag instanceof CompoundTag))
			throw new DecoderException("Not a compound tag: " + tag);
		return (CompoundTag) tag;
	}

	@Nullable
	public static Tag readNbt(ByteBuf buffer, NbtAccounter accounter) {
		try {
			Tag tag = NbtIo.readAnyTag(new ByteBufInputStream(buffer), accounter);
			return tag.getId() == Tag.TAG_END ? null : tag;
		} catch (IOException e) {
			throw new DecoderException(e);
		}
	}

	public String readUtf() {
		return readUtf(Short.MAX_VALUE);
	}

	public String readUtf(int maxLength) {
		return Utf8String.read(this, maxLength);
	}

	public FriendlyByteBuf writeUtf(String value) {
		return writeUtf(value, Short.MAX_VALUE);
	}

	public FriendlyByteBuf writeUtf(String value, int maxLength) {
		Utf8String.write(this, value, maxLength);
		return this;
	}

	public ResourceLocation readResourceLocation() {
		return ResourceLocation.parse(readUtf());
	}

	public FriendlyByteBuf writeResourceLocation(ResourceLocation location) {
		return writeUtf(location.toString());
	}
}

// Stand-in for Minecraft 1.21.1: UUID codecs and conversions (UUIDs are four ints in NBT).
package net.minecraft.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.stream.IntStream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
	public static final int UUID_BYTES = 16;

	private UUIDUtil() {
	}

	public static UUID uuidFromIntArray(int[] bits) {
		return new UUID((long) bits[0] << 32 | bits[1] & 0xFFFFFFFFL, (long) bits[2] << 32 | bits[3] & 0xFFFFFFFFL);
	}

	public static int[] uuidToIntArray(UUID uuid) {
		long most = uuid.getMostSignificantBits();
		long least = uuid.getLeastSignificantBits();
		return leastMostToIntArray(most, least);
	}

	private static int[] leastMostToIntArray(long most, long least) {
		return new int[] { (int) (most >> 32), (int) most, (int) (least >> 32), (int) least };
	}



}

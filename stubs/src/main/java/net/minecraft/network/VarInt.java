// Stand-in for Minecraft 1.21.1: variable-length int encoding (7 bits per byte).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarInt {
	public static final int MAX_VARINT_SIZE = 5;


	public static boolean hasContinuationBit(byte b) {
		return (b & 0x80) == 0x80;
	}

	public static int read(ByteBuf buffer) {
		int value = 0;
		int size = 0;
		byte b;
		do {
			b = buffer.readByte();
			value |= (b & 0x7F) << size++ * 7;
			if (size > MAX_VARINT_SIZE)
				throw new RuntimeException("VarInt too big");
		} while (hasContinuationBit(b));
		return value;
	}

	public static ByteBuf write(ByteBuf buffer, int value) {
		while ((value & -128) != 0) {
			buffer.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
		return buffer;
	}
}

// Stand-in for Minecraft 1.21.1: variable-length int encoding (7 bits per byte).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class VarInt {
	public static int read(ByteBuf buffer) {
		int value = 0;
		// No five-byte cap, unlike Minecraft, which throws past five.
		for (int shift = 0;; shift += 7) {
			byte b = buffer.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}

	public static ByteBuf write(ByteBuf buffer, int value) {
		for (; (value & -128) != 0; value >>>= 7)
			buffer.writeByte(value & 0x7F | 0x80);
		return buffer.writeByte(value);
	}
}

// Stand-in for Minecraft 1.21.1: length-prefixed UTF-8 strings on a byte buffer.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

public class Utf8String {
	public static String read(ByteBuf buffer, int maxLength) {
		int length = VarInt.read(buffer);
		if (length < 0 || length > maxLength * 3)
			throw new DecoderException("Bad string length: " + length);
		// Only the byte count is checked; Minecraft also rejects decoded text over maxLength
		// characters.
		String value = buffer.toString(buffer.readerIndex(), length, StandardCharsets.UTF_8);
		buffer.skipBytes(length);
		return value;
	}

	public static void write(ByteBuf buffer, CharSequence value, int maxLength) {
		if (value.length() > maxLength)
			throw new EncoderException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
		byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
		VarInt.write(buffer, bytes.length).writeBytes(bytes);
	}
}

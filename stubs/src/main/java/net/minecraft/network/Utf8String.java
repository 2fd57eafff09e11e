// Stand-in for Minecraft 1.21.1: length-prefixed UTF-8 strings on a byte buffer.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;

public class Utf8String {
	public static String read(ByteBuf buffer, int maxLength) {
		int maxBytes = maxLength * 3;
		int length = VarInt.read(buffer);
		if (length > maxBytes)
			throw new DecoderException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxBytes + ")");
		if (length < 0)
			throw new DecoderException("The received encoded string buffer length is less than zero! Weird string!");
		int readable = buffer.readableBytes();
		if (length > readable)
			throw new DecoderException("Not enough bytes in buffer, expected " + length + ", but got " + readable);
		String value = buffer.toString(buffer.readerIndex(), length, StandardCharsets.UTF_8);
		buffer.readerIndex(buffer.readerIndex() + length);
		if (value.length() > maxLength)
			throw new DecoderException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
		return value;
	}

	public static void write(ByteBuf buffer, CharSequence value, int maxLength) {
		if (value.length() > maxLength)
			throw new EncoderException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
		byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
		VarInt.write(buffer, bytes.length);
		buffer.writeBytes(bytes);
	}
}

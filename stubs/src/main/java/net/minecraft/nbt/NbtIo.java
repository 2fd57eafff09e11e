// Stand-in for Minecraft 1.21.1: reads and writes NBT in the binary format (plain or gzip).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {









	public static void writeAnyTag(Tag tag, DataOutput output) throws IOException {
		output.writeByte(tag.getId());
		if (tag.getId() != 0)
			tag.write(output);
	}



	public static Tag readAnyTag(DataInput input, NbtAccounter accounter) throws IOException {
		byte type = input.readByte();
		return type == 0 ? EndTag.INSTANCE : readTagSafe(input, accounter, type);
	}


	private static Tag readTagSafe(DataInput input, NbtAccounter accounter, byte type) throws IOException {
		try {
			return readTag(input, accounter, type);
		} catch (IOException | RuntimeException e) {
			throw new IOException("Loading NBT data: " + e.getMessage(), e);
		}
	}

	static Tag readTag(DataInput input, NbtAccounter accounter, byte type) throws IOException {
		switch (type) {
			case Tag.TAG_END:
				return EndTag.INSTANCE;
			case Tag.TAG_BYTE:
				accounter.accountBytes(9);
				return ByteTag.valueOf(input.readByte());
			case Tag.TAG_SHORT:
				accounter.accountBytes(10);
				return ShortTag.valueOf(input.readShort());
			case Tag.TAG_INT:
				accounter.accountBytes(12);
				return IntTag.valueOf(input.readInt());
			case Tag.TAG_LONG:
				accounter.accountBytes(16);
				return LongTag.valueOf(input.readLong());
			case Tag.TAG_FLOAT:
				accounter.accountBytes(12);
				return FloatTag.valueOf(input.readFloat());
			case Tag.TAG_DOUBLE:
				accounter.accountBytes(16);
				return DoubleTag.valueOf(input.readDouble());
			case Tag.TAG_BYTE_ARRAY: {
				int length = input.readInt();
				accounter.accountBytes(24L + length);
				byte[] bytes = new byte[length];
				input.readFully(bytes);
				return new ByteArrayTag(bytes);
			}
			case Tag.TAG_STRING: {
				String value = input.readUTF();
				accounter.accountBytes(36L + 2L * value.length());
				return StringTag.valueOf(value);
			}
			case Tag.TAG_LIST: {
				accounter.pushDepth();
				try {
					byte elementType = input.readByte();
					int length = input.readInt();
					if (elementType == 0 && length > 0)
						throw new IOException("Missing type on ListTag");
					accounter.accountBytes(37L + 4L * length);
					List<Tag> list = new ArrayList<>(length);
					for (int i = 0; i < length; i++)
						list.add(readTag(input, accounter, elementType));
					return new ListTag(list, elementType);
				} finally {
					accounter.popDepth();
				}
			}
			case Tag.TAG_COMPOUND: {
				accounter.pushDepth();
				try {
					accounter.accountBytes(48);
					Map<String, Tag> map = new HashMap<>();
					byte elementType;
					while ((elementType = input.readByte()) != 0) {
						String key = input.readUTF();
						accounter.accountBytes(28L + 2L * key.length());
						Tag value = readTag(input, accounter, elementType);
						if (map.put(key, value) == null)
							accounter.accountBytes(36);
					}
					return new CompoundTag(map);
				} finally {
					accounter.popDepth();
				}
			}
			case Tag.TAG_INT_ARRAY: {
				int length = input.readInt();
				accounter.accountBytes(24L + 4L * length);
				int[] values = new int[length];
				for (int i = 0; i < length; i++)
					values[i] = input.readInt();
				return new IntArrayTag(values);
			}
			case Tag.TAG_LONG_ARRAY: {
				int length = input.readInt();
				accounter.accountBytes(24L + 8L * length);
				long[] values = new long[length];
				for (int i = 0; i < length; i++)
					values[i] = input.readLong();
				return new LongArrayTag(values);
			}
			default:
				throw new IOException("Invalid tag id: " + type);
		}
	}
}

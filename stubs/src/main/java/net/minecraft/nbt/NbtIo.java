// Stand-in for Minecraft 1.21.1: reads and writes NBT in the binary format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NbtIo {
	public static void writeAnyTag(Tag tag, DataOutput output) throws IOException {
		output.writeByte(tag.getId());
		tag.write(output);
	}

	public static Tag readAnyTag(DataInput input, NbtAccounter accounter) throws IOException {
		return readTag(input, accounter, input.readByte());
	}

	/**
	 * Each tag costs a flat 16 bytes and depth is untracked, unlike Minecraft; short, byte-array
	 * and long-array ids fall to the invalid-id error though Minecraft reads them.
	 */
	static Tag readTag(DataInput input, NbtAccounter accounter, byte type) throws IOException {
		accounter.accountBytes(16);
		switch (type) {
			case Tag.TAG_END:
				return EndTag.INSTANCE;
			case Tag.TAG_BYTE:
				return ByteTag.valueOf(input.readByte());
			case Tag.TAG_INT:
				return IntTag.valueOf(input.readInt());
			case Tag.TAG_LONG:
				return LongTag.valueOf(input.readLong());
			case Tag.TAG_FLOAT:
				return FloatTag.valueOf(input.readFloat());
			case Tag.TAG_DOUBLE:
				return DoubleTag.valueOf(input.readDouble());
			case Tag.TAG_STRING:
				return StringTag.valueOf(input.readUTF());
			case Tag.TAG_LIST: {
				byte elementType = input.readByte();
				int length = input.readInt();
				List<Tag> list = new ArrayList<>();
				for (int i = 0; i < length; i++)
					list.add(readTag(input, accounter, elementType));
				return new ListTag(list, elementType);
			}
			case Tag.TAG_COMPOUND: {
				Map<String, Tag> map = new HashMap<>();
				for (byte elementType; (elementType = input.readByte()) != Tag.TAG_END;)
					map.put(input.readUTF(), readTag(input, accounter, elementType));
				return new CompoundTag(map);
			}
			case Tag.TAG_INT_ARRAY: {
				int[] values = new int[input.readInt()];
				accounter.accountBytes(4L * values.length);
				for (int i = 0; i < values.length; i++)
					values[i] = input.readInt();
				return new IntArrayTag(values);
			}
			default:
				throw new IOException("Invalid tag id: " + type);
		}
	}
}

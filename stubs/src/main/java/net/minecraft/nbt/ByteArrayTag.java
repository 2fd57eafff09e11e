// Stand-in for Minecraft 1.21.1: an NBT byte array.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ByteArrayTag extends CollectionTag<ByteTag> {
	private byte[] data;

	public ByteArrayTag(byte[] data) {
		this.data = data;
	}


	@Override
	public void write(DataOutput output) throws IOException {
		output.writeInt(data.length);
		for (byte value : data)
			output.writeByte(value);
	}


	@Override
	public byte getId() {
		return TAG_BYTE_ARRAY;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("[B;");
		for (int i = 0; i < data.length; i++) {
			if (i != 0)
				builder.append(',');
			builder.append(data[i]).append("B");
		}
		return builder.append(']').toString();
	}

	@Override
	public ByteArrayTag copy() {
		return new ByteArrayTag(Arrays.copyOf(data, data.length));
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof ByteArrayTag tag && Arrays.equals(data, tag.data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(data);
	}

	public byte[] getAsByteArray() {
		return data;
	}

	@Override
	public int size() {
		return data.length;
	}

	@Override
	public ByteTag get(int index) {
		return ByteTag.valueOf(data[index]);
	}

	@Override
	public ByteTag set(int index, ByteTag tag) {
		byte old = data[index];
		data[index] = tag.getAsByte();
		return ByteTag.valueOf(old);
	}

	@Override
	public void add(int index, ByteTag tag) {
		byte[] grown = Arrays.copyOf(data, data.length + 1);
		System.arraycopy(data, index, grown, index + 1, data.length - index);
		grown[index] = tag.getAsByte();
		data = grown;
	}

	@Override
	public boolean setTag(int index, Tag tag) {
		if (tag instanceof NumericTag numeric) {
			data[index] = numeric.getAsByte();
			return true;
		}
		return false;
	}

	@Override
	public boolean addTag(int index, Tag tag) {
		if (tag instanceof NumericTag numeric) {
			byte[] grown = Arrays.copyOf(data, data.length + 1);
			System.arraycopy(data, index, grown, index + 1, data.length - index);
			grown[index] = numeric.getAsByte();
			data = grown;
			return true;
		}
		return false;
	}

	@Override
	public ByteTag remove(int index) {
		byte old = data[index];
		byte[] shrunk = new byte[data.length - 1];
		System.arraycopy(data, 0, shrunk, 0, index);
		System.arraycopy(data, index + 1, shrunk, index, data.length - index - 1);
		data = shrunk;
		return ByteTag.valueOf(old);
	}

	@Override
	public byte getElementType() {
		return TAG_BYTE;
	}

	@Override
	public void clear() {
		data = new byte[0];
	}
}

// Stand-in for Minecraft 1.21.1: an NBT int array.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends CollectionTag<IntTag> {
	private final int[] data;

	public IntArrayTag(int[] data) {
		this.data = data;
	}

	public void write(DataOutput output) throws IOException {
		output.writeInt(data.length);
		for (int value : data)
			output.writeInt(value);
	}

	public byte getId() {
		return TAG_INT_ARRAY;
	}

	public IntArrayTag copy() {
		return new IntArrayTag(data.clone());
	}

	public int[] getAsIntArray() {
		return data;
	}

	public int size() {
		return data.length;
	}

	public IntTag get(int index) {
		return IntTag.valueOf(data[index]);
	}

	public byte getElementType() {
		return TAG_INT;
	}

	/**
	 * Prints a space after each comma, as in [I;1, 2], where Minecraft prints [I;1,2].
	 */
	public String toString() {
		return "[I;" + Arrays.toString(data).substring(1);
	}
}

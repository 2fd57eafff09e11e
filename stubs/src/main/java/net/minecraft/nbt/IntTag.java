// Stand-in for Minecraft 1.21.1: an NBT int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
	private final int data;

	IntTag(int data) {
		this.data = data;
	}

	public static IntTag valueOf(int data) {
		// No cache here, while the game reuses tags for -128 to 1024.
		return new IntTag(data);
	}

	public void write(DataOutput output) throws IOException {
		output.writeInt(data);
	}

	public byte getId() {
		return TAG_INT;
	}

	public Number getAsNumber() {
		return data;
	}
}

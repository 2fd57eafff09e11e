// Stand-in for Minecraft 1.21.1: an NBT byte (also used for booleans).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
	private final byte data;

	ByteTag(byte data) {
		this.data = data;
	}

	public static ByteTag valueOf(byte data) {
		// A new tag each call, while the game returns cached instances.
		return new ByteTag(data);
	}

	public static ByteTag valueOf(boolean data) {
		return new ByteTag((byte) (data ? 1 : 0));
	}

	public void write(DataOutput output) throws IOException {
		output.writeByte(data);
	}

	public byte getId() {
		return TAG_BYTE;
	}

	public Number getAsNumber() {
		return data;
	}
}

// Stand-in for Minecraft 1.21.1: an NBT float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
	private final float data;

	FloatTag(float data) {
		this.data = data;
	}

	public static FloatTag valueOf(float data) {
		// 0 gives a new tag, not the game's ZERO.
		return new FloatTag(data);
	}

	public void write(DataOutput output) throws IOException {
		output.writeFloat(data);
	}

	public byte getId() {
		return TAG_FLOAT;
	}

	public Number getAsNumber() {
		return data;
	}
}

// Stand-in for Minecraft 1.21.1: an NBT double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
	private final double data;

	DoubleTag(double data) {
		this.data = data;
	}

	public static DoubleTag valueOf(double data) {
		// 0.0 gives a new tag here, not the game's shared ZERO.
		return new DoubleTag(data);
	}

	public void write(DataOutput output) throws IOException {
		output.writeDouble(data);
	}

	public byte getId() {
		return TAG_DOUBLE;
	}

	public Number getAsNumber() {
		return data;
	}
}

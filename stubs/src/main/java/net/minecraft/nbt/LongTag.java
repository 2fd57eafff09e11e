// Stand-in for Minecraft 1.21.1: an NBT long.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
	private final long data;

	LongTag(long data) {
		this.data = data;
	}

	/**
	 * Always allocates; the game reuses cached tags for -128 to 1024.
	 */
	public static LongTag valueOf(long data) {
		return new LongTag(data);
	}

	public void write(DataOutput output) throws IOException {
		output.writeLong(data);
	}

	public byte getId() {
		return TAG_LONG;
	}

	public Number getAsNumber() {
		return data;
	}
}

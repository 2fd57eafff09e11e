// Stand-in for Minecraft 1.21.1: an NBT short.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
	private final short data;

	ShortTag(short data) {
		this.data = data;
	}

	public static ShortTag valueOf(short data) {
		return new ShortTag(data);
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeShort(data);
	}


	@Override
	public byte getId() {
		return TAG_SHORT;
	}

	@Override
	public ShortTag copy() {
		return this;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof ShortTag tag && Short.compare(data, tag.data) == 0;
	}

	@Override
	public int hashCode() {
		return Short.hashCode(data);
	}

	@Override
	public String getAsString() {
		return data + "s";
	}

	@Override
	public long getAsLong() {
		return (long) data;
	}

	@Override
	public int getAsInt() {
		return (int) data;
	}

	@Override
	public short getAsShort() {
		return (short) ((int) data & 0xFFFF);
	}

	@Override
	public byte getAsByte() {
		return (byte) ((int) data & 0xFF);
	}

	@Override
	public double getAsDouble() {
		return data;
	}

	@Override
	public float getAsFloat() {
		return (float) data;
	}

	@Override
	public Number getAsNumber() {
		return data;
	}
}

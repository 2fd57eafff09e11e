// Stand-in for Minecraft 1.21.1: an NBT double.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
	public static final DoubleTag ZERO = new DoubleTag(0.0);
	private final double data;

	DoubleTag(double data) {
		this.data = data;
	}

	public static DoubleTag valueOf(double data) {
		return data == 0.0 ? ZERO : new DoubleTag(data);
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeDouble(data);
	}


	@Override
	public byte getId() {
		return TAG_DOUBLE;
	}

	@Override
	public DoubleTag copy() {
		return this;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof DoubleTag tag && Double.compare(data, tag.data) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(data);
	}

	@Override
	public String getAsString() {
		return data + "d";
	}

	@Override
	public long getAsLong() {
		return (long) Math.floor(data);
	}

	@Override
	public int getAsInt() {
		return (int) Math.floor(data);
	}

	@Override
	public short getAsShort() {
		return (short) ((int) Math.floor(data) & 0xFFFF);
	}

	@Override
	public byte getAsByte() {
		return (byte) ((int) Math.floor(data) & 0xFF);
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

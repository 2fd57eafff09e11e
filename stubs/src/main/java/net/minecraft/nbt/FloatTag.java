// Stand-in for Minecraft 1.21.1: an NBT float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
	public static final FloatTag ZERO = new FloatTag(0.0F);
	private final float data;

	FloatTag(float data) {
		this.data = data;
	}

	public static FloatTag valueOf(float data) {
		return data == 0.0F ? ZERO : new FloatTag(data);
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeFloat(data);
	}


	@Override
	public byte getId() {
		return TAG_FLOAT;
	}

	@Override
	public FloatTag copy() {
		return this;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof FloatTag tag && Float.compare(data, tag.data) == 0;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(data);
	}

	@Override
	public String getAsString() {
		return data + "f";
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

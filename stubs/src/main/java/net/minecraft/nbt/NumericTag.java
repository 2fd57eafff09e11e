// Stand-in for Minecraft 1.21.1: an NBT number (immutable; whole-number reads of float/double round down).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract Number getAsNumber();

	public long getAsLong() {
		Number n = getAsNumber();
		return n instanceof Double || n instanceof Float ? (long) Math.floor(n.doubleValue()) : n.longValue();
	}

	/**
	 * A double of 3e9 gives -1294967296 here by wrapping the long, while Minecraft floors straight
	 * to int and gives 2147483647.
	 */
	public int getAsInt() {
		return (int) getAsLong();
	}

	public byte getAsByte() {
		return (byte) getAsLong();
	}

	public double getAsDouble() {
		return getAsNumber().doubleValue();
	}

	public float getAsFloat() {
		return getAsNumber().floatValue();
	}

	public NumericTag copy() {
		return this;
	}

	public String getAsString() {
		return getAsNumber() + new String[] {"b", "s", "", "L", "f", "d"}[getId() - 1];
	}

	public String toString() {
		return getAsString();
	}

	public boolean equals(Object other) {
		return other instanceof NumericTag tag && tag.getId() == getId() && tag.getAsNumber().equals(getAsNumber());
	}

	public int hashCode() {
		return getAsNumber().hashCode();
	}
}

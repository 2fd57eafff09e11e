// Stand-in for Minecraft 1.21.1: the NBT end marker (also the "empty" value of NbtOps).
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
	public static final EndTag INSTANCE = new EndTag();

	public void write(DataOutput output) {
	}

	public byte getId() {
		return TAG_END;
	}

	public EndTag copy() {
		return this;
	}

	public String toString() {
		return "END";
	}
}

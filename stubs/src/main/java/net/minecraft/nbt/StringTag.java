// Stand-in for Minecraft 1.21.1: an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
	private final String data;

	private StringTag(String data) {
		this.data = data;
	}

	public static StringTag valueOf(String data) {
		return new StringTag(data);
	}

	public void write(DataOutput output) throws IOException {
		output.writeUTF(data);
	}

	public byte getId() {
		return TAG_STRING;
	}

	public StringTag copy() {
		return this;
	}

	public String getAsString() {
		return data;
	}

	/**
	 * Always uses double quotes; Minecraft picks single quotes when the text holds a double quote.
	 */
	public String toString() {
		return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public boolean equals(Object other) {
		return other instanceof StringTag tag && data.equals(tag.data);
	}

	public int hashCode() {
		return data.hashCode();
	}
}

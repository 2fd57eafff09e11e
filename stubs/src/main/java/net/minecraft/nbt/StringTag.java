// Stand-in for Minecraft 1.21.1: an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringTag implements Tag {
	private static final StringTag EMPTY = new StringTag("");
	private final String data;

	private StringTag(String data) {
		Objects.requireNonNull(data, "Null string not allowed");
		this.data = data;
	}

	public static StringTag valueOf(String data) {
		return data.isEmpty() ? EMPTY : new StringTag(data);
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeUTF(data);
	}


	@Override
	public byte getId() {
		return TAG_STRING;
	}

	@Override
	public String toString() {
		return quoteAndEscape(data);
	}

	@Override
	public StringTag copy() {
		return this;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof StringTag tag && Objects.equals(data, tag.data);
	}

	@Override
	public int hashCode() {
		return data.hashCode();
	}

	@Override
	public String getAsString() {
		return data;
	}

	public static String quoteAndEscape(String text) {
		StringBuilder builder = new StringBuilder(" ");
		char quote = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\') {
				builder.append('\\');
			} else if (c == '"' || c == '\'') {
				if (quote == 0)
					quote = c == '"' ? '\'' : '"';
				if (quote == c)
					builder.append('\\');
			}
			builder.append(c);
		}
		if (quote == 0)
			quote = '"';
		builder.setCharAt(0, quote);
		builder.append(quote);
		return builder.toString();
	}
}

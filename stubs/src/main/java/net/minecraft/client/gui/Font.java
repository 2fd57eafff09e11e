// Stand-in for Minecraft 1.21.1: the text renderer's measuring side (widths from a fixed glyph table, word wrap)
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public final int lineHeight = 9;

	/** Stand-in glyph advance, close to the vanilla font (most glyphs 5 px plus 1 px spacing). */
	private static int charWidth(char c) {
		return switch (c) {
			case 'i', '!', '.', ',', ':', ';', '|', '\'' -> 2;
			case 'l', '`' -> 3;
			case ' ', 'I', 't', '[', ']', '(', ')' -> 4;
			case 'f', 'k', '<', '>', '"', '*' -> 5;
			default -> 6;
		};
	}

	public int width(String text) {
		int width = 0;
		for (char c : text.toCharArray())
			width += charWidth(c);
		return width;
	}

	public int width(FormattedText text) {
		return width(text.getString());
	}

	public String plainSubstrByWidth(String text, int maxWidth) {
		int end = 0;
		for (int width = 0; end < text.length() && (width += charWidth(text.charAt(end))) <= maxWidth;)
			end++;
		return text.substring(0, end);
	}

	/** Word wrap at spaces and line breaks. */
	public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			String line = null;
			for (String word : paragraph.split(" ", -1)) {
				String joined = line == null ? word : line + " " + word;
				if (line != null && width(joined) > maxWidth) {
					lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
					joined = word;
				}
				line = joined;
			}
			lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
		}
		return lines;
	}
}

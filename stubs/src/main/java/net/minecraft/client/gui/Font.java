// Stand-in for Minecraft 1.21.1: the text renderer's measuring side (widths from a fixed glyph table, word wrap)
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public final int lineHeight = 9;

	public Font() {
	}

	/** Stand-in glyph advance, close to the vanilla default font (most glyphs 5 px plus 1 px spacing). */
	public static int charWidth(int codePoint) {
		return switch (codePoint) {
			case ' ', 'I', 't', '[', ']', '(', ')', '{', '}' -> 4;
			case 'f', 'k', '<', '>', '"', '*' -> 5;
			case 'i', '!', '.', ',', ':', ';', '|', '\'' -> 2;
			case 'l', '`' -> 3;
			case '@', '~' -> 7;
			case '\n' -> 0;
			default -> 6;
		};
	}

	public int width(String text) {
		if (text == null)
			return 0;
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\u00a7' && i + 1 < text.length()) {
				i++;
				continue;
			}
			width += charWidth(c);
		}
		return width;
	}

	public int width(FormattedText text) {
		return this.width(text.getString());
	}



	public String plainSubstrByWidth(String text, int maxWidth) {
		int width = 0;
		int end = 0;
		while (end < text.length()) {
			int w = charWidth(text.charAt(end));
			if (width + w > maxWidth)
				break;
			width += w;
			end++;
		}
		return text.substring(0, end);
	}


	public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		for (String line : this.splitPlain(text.getString(), maxWidth))
			lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
		return lines;
	}




	/** Stand-in: word wrap of plain text at the given pixel width (breaks at spaces, or inside a word too long for a line). */
	public List<String> splitPlain(String text, int maxWidth) {
		List<String> lines = new ArrayList<>();
		if (text == null || text.isEmpty())
			return lines;
		for (String paragraph : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			int lineWidth = 0;
			for (String word : paragraph.split(" ", -1)) {
				int wordWidth = this.width(word);
				int spaceWidth = line.length() == 0 ? 0 : charWidth(' ');
				if (line.length() > 0 && lineWidth + spaceWidth + wordWidth > maxWidth) {
					lines.add(line.toString());
					line.setLength(0);
					lineWidth = 0;
					spaceWidth = 0;
				}
				if (line.length() == 0 && wordWidth > maxWidth && maxWidth > 0) {
					String rest = word;
					while (this.width(rest) > maxWidth) {
						String head = this.plainSubstrByWidth(rest, maxWidth);
						if (head.isEmpty())
							head = rest.substring(0, 1);
						lines.add(head);
						rest = rest.substring(head.length());
					}
					line.append(rest);
					lineWidth = this.width(rest);
					continue;
				}
				if (spaceWidth > 0)
					line.append(' ');
				line.append(word);
				lineWidth += spaceWidth + wordWidth;
			}
			lines.add(line.toString());
		}
		return lines;
	}

	/** Stand-in: the plain characters of a formatted sequence. */
	public static String plainText(FormattedCharSequence sequence) {
		StringBuilder builder = new StringBuilder();
		sequence.accept((index, style, codePoint) -> {
			builder.appendCodePoint(codePoint);
			return true;
		});
		return builder.toString();
	}
}

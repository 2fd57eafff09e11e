// Stand-in for Minecraft 1.21.1: walks text code point by code point.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public class StringDecomposer {
	public static boolean iterate(String text, Style style, FormattedCharSink sink) {
		for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i)))
			if (!sink.accept(i, style, text.codePointAt(i)))
				return false;
		return true;
	}
}

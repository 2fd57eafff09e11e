// Stand-in for Minecraft 1.21.1: walks text code point by code point (with § formatting codes).
package net.minecraft.util;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class StringDecomposer {
	private static final char REPLACEMENT_CHAR = '\ufffd';

	public static boolean iterate(String text, Style style, FormattedCharSink sink) {
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (Character.isHighSurrogate(c)) {
				if (i + 1 >= length) {
					if (!sink.accept(i, style, REPLACEMENT_CHAR))
						return false;
					break;
				}
				char next = text.charAt(i + 1);
				if (Character.isLowSurrogate(next)) {
					if (!sink.accept(i, style, Character.toCodePoint(c, next)))
						return false;
					i++;
				} else if (!sink.accept(i, style, REPLACEMENT_CHAR)) {
					return false;
				}
			} else if (!sink.accept(i, style, Character.isSurrogate(c) ? REPLACEMENT_CHAR : c)) {
				return false;
			}
		}
		return true;
	}


	public static boolean iterateFormatted(String text, Style style, FormattedCharSink sink) {
		return iterateFormatted(text, 0, style, sink);
	}

	public static boolean iterateFormatted(String text, int skip, Style style, FormattedCharSink sink) {
		return iterateFormatted(text, skip, style, style, sink);
	}

	public static boolean iterateFormatted(String text, int skip, Style currentStyle, Style defaultStyle, FormattedCharSink sink) {
		int length = text.length();
		Style style = currentStyle;
		for (int i = skip; i < length; i++) {
			char c = text.charAt(i);
			if (c == ChatFormatting.PREFIX_CODE) {
				if (i + 1 >= length)
					break;
				ChatFormatting formatting = ChatFormatting.getByCode(text.charAt(i + 1));
				if (formatting != null)
					style = formatting == ChatFormatting.RESET ? defaultStyle : style.applyLegacyFormat(formatting);
				i++;
			} else if (!sink.accept(i, style, c)) {
				return false;
			}
		}
		return true;
	}



}

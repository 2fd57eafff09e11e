// Stand-in for Minecraft 1.21.1: a sequence of styled code points (text prepared for drawing).
package net.minecraft.util;

import java.util.List;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
	FormattedCharSequence EMPTY = sink -> true;

	boolean accept(FormattedCharSink sink);


	static FormattedCharSequence forward(String text, Style style) {
		return text.isEmpty() ? EMPTY : sink -> StringDecomposer.iterate(text, style, sink);
	}







}

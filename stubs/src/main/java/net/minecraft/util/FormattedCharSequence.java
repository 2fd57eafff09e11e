// Stand-in for Minecraft 1.21.1: a sequence of styled code points (text prepared for drawing).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
	boolean accept(FormattedCharSink sink);

	static FormattedCharSequence forward(String text, Style style) {
		return sink -> StringDecomposer.iterate(text, style, sink);
	}
}

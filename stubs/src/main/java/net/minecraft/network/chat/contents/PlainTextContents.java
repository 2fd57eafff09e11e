// Stand-in for Minecraft 1.21.1: literal text contents.
package net.minecraft.network.chat.contents;

import java.util.Optional;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;

public interface PlainTextContents extends ComponentContents {
	/**
	 * Always a new record; the game reuses its shared EMPTY for empty text.
	 */
	static PlainTextContents create(String text) {
		return new LiteralContents(text);
	}

	String text();

	record LiteralContents(String text) implements PlainTextContents {
		public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
			return consumer.accept(text);
		}

		public String toString() {
			return "literal{" + text + "}";
		}
	}
}

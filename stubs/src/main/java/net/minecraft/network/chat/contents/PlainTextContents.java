// Stand-in for Minecraft 1.21.1: literal text contents.
package net.minecraft.network.chat.contents;

import java.util.Optional;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public interface PlainTextContents extends ComponentContents {
	PlainTextContents EMPTY = new PlainTextContents() {
		public String text() {
			return "";
		}

		public String toString() {
			return "empty";
		}
	};

	static PlainTextContents create(String text) {
		return text.isEmpty() ? EMPTY : new LiteralContents(text);
	}

	String text();

	record LiteralContents(String text) implements PlainTextContents {
		public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
			return consumer.accept(text);
		}

		public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
			return consumer.accept(style, text);
		}

		public String toString() {
			return "literal{" + text + "}";
		}
	}
}

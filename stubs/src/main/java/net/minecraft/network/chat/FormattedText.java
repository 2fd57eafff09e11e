// Stand-in for Minecraft 1.21.1: text that can be visited piece by piece (with styles).
package net.minecraft.network.chat;

import java.util.List;
import java.util.Optional;

import com.mojang.datafixers.util.Unit;

public interface FormattedText {
	Optional<Unit> STOP_ITERATION = Optional.of(Unit.INSTANCE);

	<T> Optional<T> visit(ContentConsumer<T> consumer);

	<T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style);

	static FormattedText of(String text) {
		return new FormattedText() {
			public <T> Optional<T> visit(ContentConsumer<T> consumer) {
				return consumer.accept(text);
			}

			public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style) {
				return consumer.accept(style, text);
			}
		};
	}




	default String getString() {
		StringBuilder builder = new StringBuilder();
		visit(text -> {
			builder.append(text);
			return Optional.empty();
		});
		return builder.toString();
	}

	interface ContentConsumer<T> {
		Optional<T> accept(String text);
	}

	interface StyledContentConsumer<T> {
		Optional<T> accept(Style style, String text);
	}
}

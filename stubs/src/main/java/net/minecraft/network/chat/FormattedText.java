// Stand-in for Minecraft 1.21.1: text that can be visited piece by piece.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
	<T> Optional<T> visit(ContentConsumer<T> consumer);

	static FormattedText of(String text) {
		return new FormattedText() {
			public <T> Optional<T> visit(ContentConsumer<T> consumer) {
				return consumer.accept(text);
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
}

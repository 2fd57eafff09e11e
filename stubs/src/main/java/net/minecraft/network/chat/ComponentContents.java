// Stand-in for Minecraft 1.21.1: what a component holds (literal text, a translation...).
package net.minecraft.network.chat;

import java.util.Optional;

public interface ComponentContents {
	<T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer);
}

// Stand-in for Minecraft 1.21.1: a text component (contents + style + siblings).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
	Style getStyle();

	ComponentContents getContents();

	List<Component> getSiblings();

	default MutableComponent copy() {
		return new MutableComponent(getContents(), new ArrayList<>(getSiblings()), getStyle());
	}

	default <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
		Optional<T> result = getContents().visit(consumer);
		for (int i = 0; result.isEmpty() && i < getSiblings().size(); i++)
			result = getSiblings().get(i).visit(consumer);
		return result;
	}

	static MutableComponent literal(String text) {
		return MutableComponent.create(PlainTextContents.create(text));
	}

	static MutableComponent translatable(String key) {
		return translatable(key, TranslatableContents.NO_ARGS);
	}

	static MutableComponent translatable(String key, Object... args) {
		return MutableComponent.create(new TranslatableContents(key, null, args));
	}

	static MutableComponent empty() {
		return literal("");
	}
}

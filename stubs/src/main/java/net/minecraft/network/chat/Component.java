// Stand-in for Minecraft 1.21.1: a text component (contents + style + siblings).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
	Style getStyle();

	ComponentContents getContents();

	@Override
	default String getString() {
		return FormattedText.super.getString();
	}


	List<Component> getSiblings();

	@Nullable
	default String tryCollapseToString() {
		if (getContents() instanceof PlainTextContents text && getSiblings().isEmpty() && getStyle().isEmpty())
			return text.text();
		return null;
	}


	default MutableComponent copy() {
		return new MutableComponent(getContents(), new ArrayList<>(getSiblings()), getStyle());
	}


	@Override
	default <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
		Style merged = getStyle().applyTo(style);
		Optional<T> result = getContents().visit(consumer, merged);
		if (result.isPresent())
			return result;
		for (Component sibling : getSiblings()) {
			Optional<T> siblingResult = sibling.visit(consumer, merged);
			if (siblingResult.isPresent())
				return siblingResult;
		}
		return Optional.empty();
	}

	@Override
	default <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
		Optional<T> result = getContents().visit(consumer);
		if (result.isPresent())
			return result;
		for (Component sibling : getSiblings()) {
			Optional<T> siblingResult = sibling.visit(consumer);
			if (siblingResult.isPresent())
				return siblingResult;
		}
		return Optional.empty();
	}





	static MutableComponent literal(String text) {
		return MutableComponent.create(PlainTextContents.create(text));
	}

	static MutableComponent translatable(String key) {
		return MutableComponent.create(new TranslatableContents(key, null, TranslatableContents.NO_ARGS));
	}

	static MutableComponent translatable(String key, Object... args) {
		return MutableComponent.create(new TranslatableContents(key, null, args));
	}




	static MutableComponent empty() {
		return MutableComponent.create(PlainTextContents.EMPTY);
	}
}

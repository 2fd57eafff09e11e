// Stand-in for Minecraft 1.21.1: translated text contents (key, fallback, %s arguments), resolved through Language.
package net.minecraft.network.chat.contents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class TranslatableContents implements ComponentContents {
	public static final Object[] NO_ARGS = new Object[0];
	private static final FormattedText TEXT_PERCENT = FormattedText.of("%");
	private static final FormattedText TEXT_NULL = FormattedText.of("null");
	private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String key;
	@Nullable
	private final String fallback;
	private final Object[] args;
	@Nullable
	private Language decomposedWith;
	private List<FormattedText> decomposedParts = List.of();

	public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	private void decompose() {
		Language language = Language.getInstance();
		if (language != decomposedWith) {
			decomposedWith = language;
			String format = fallback != null ? language.getOrDefault(key, fallback) : language.getOrDefault(key);
			try {
				List<FormattedText> parts = new ArrayList<>();
				decomposeTemplate(format, parts);
				decomposedParts = List.copyOf(parts);
			} catch (IllegalArgumentException e) {
				decomposedParts = List.of(FormattedText.of(format));
			}
		}
	}

	private void decomposeTemplate(String format, List<FormattedText> parts) {
		Matcher matcher = FORMAT_PATTERN.matcher(format);
		int argIndex = 0;
		int position = 0;
		while (matcher.find(position)) {
			int start = matcher.start();
			int end = matcher.end();
			if (start > position) {
				String text = format.substring(position, start);
				if (text.indexOf('%') != -1)
					throw new IllegalArgumentException();
				parts.add(FormattedText.of(text));
			}
			String type = matcher.group(2);
			String whole = format.substring(start, end);
			if ("%".equals(type) && "%%".equals(whole)) {
				parts.add(TEXT_PERCENT);
			} else {
				if (!"s".equals(type))
					throw new IllegalArgumentException("Unsupported format: '" + whole + "'");
				String index = matcher.group(1);
				int i = index != null ? Integer.parseInt(index) - 1 : argIndex++;
				parts.add(getArgument(i));
			}
			position = end;
		}
		if (position < format.length()) {
			String text = format.substring(position);
			if (text.indexOf('%') != -1)
				throw new IllegalArgumentException();
			parts.add(FormattedText.of(text));
		}
	}

	private FormattedText getArgument(int index) {
		if (index < 0 || index >= args.length)
			throw new IllegalArgumentException("Invalid index " + index);
		Object arg = args[index];
		if (arg instanceof Component component)
			return component;
		return arg == null ? TEXT_NULL : FormattedText.of(arg.toString());
	}

	@Override
	public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> consumer, Style style) {
		decompose();
		for (FormattedText part : decomposedParts) {
			Optional<T> result = part.visit(consumer, style);
			if (result.isPresent())
				return result;
		}
		return Optional.empty();
	}

	@Override
	public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
		decompose();
		for (FormattedText part : decomposedParts) {
			Optional<T> result = part.visit(consumer);
			if (result.isPresent())
				return result;
		}
		return Optional.empty();
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof TranslatableContents contents && Objects.equals(key, contents.key)
				&& Objects.equals(fallback, contents.fallback) && Arrays.equals(args, contents.args);
	}

	@Override
	public int hashCode() {
		int result = Objects.hashCode(key);
		result = 31 * result + Objects.hashCode(fallback);
		return 31 * result + Arrays.hashCode(args);
	}

	@Override
	public String toString() {
		return "translation{key='" + key + "'" + (fallback != null ? ", fallback='" + fallback + "'" : "") + ", args=" + Arrays.toString(args) + "}";
	}

	public String getKey() {
		return key;
	}

	@Nullable
	public String getFallback() {
		return fallback;
	}

	public Object[] getArgs() {
		return args;
	}
}

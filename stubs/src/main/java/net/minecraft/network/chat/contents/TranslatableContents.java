// Stand-in for Minecraft 1.21.1: translated text contents (key, fallback, %s arguments), resolved through Language.
package net.minecraft.network.chat.contents;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Nullable;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public class TranslatableContents implements ComponentContents {
	public static final Object[] NO_ARGS = new Object[0];
	private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String key;
	@Nullable
	private final String fallback;
	private final Object[] args;

	public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	/** Visits the translated template with "%s", "%n$s" and "%%" replaced (a bad template shows as it is). */
	public <T> Optional<T> visit(FormattedText.ContentConsumer<T> consumer) {
		// The template is parsed again on every visit, whereas Minecraft caches it per language.
		String format = fallback != null ? Language.getInstance().getOrDefault(key, fallback) : Language.getInstance().getOrDefault(key);
		List<FormattedText> parts = new ArrayList<>();
		try {
			Matcher matcher = FORMAT_PATTERN.matcher(format);
			int position = 0;
			for (int argIndex = 0; matcher.find(); position = matcher.end()) {
				// A stray '%' in literal text, as in "50% off", stays as text here, while
				// Minecraft treats the template as bad and shows it raw.
				parts.add(FormattedText.of(format.substring(position, matcher.start())));
				if ("%".equals(matcher.group(2))) {
					parts.add(FormattedText.of("%"));
				} else if ("s".equals(matcher.group(2))) {
					Object arg = args[matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : argIndex++];
					parts.add(arg instanceof Component component ? component : FormattedText.of(String.valueOf(arg)));
				} else {
					throw new IllegalArgumentException();
				}
			}
			parts.add(FormattedText.of(format.substring(position)));
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			parts = List.of(FormattedText.of(format));
		}
		Optional<T> result = Optional.empty();
		for (int i = 0; result.isEmpty() && i < parts.size(); i++)
			result = parts.get(i).visit(consumer);
		return result;
	}

	public boolean equals(Object other) {
		return other instanceof TranslatableContents c && key.equals(c.key) && Objects.equals(fallback, c.fallback) && Arrays.equals(args, c.args);
	}

	public int hashCode() {
		return Objects.hash(key, fallback, Arrays.hashCode(args));
	}

	public String toString() {
		return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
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

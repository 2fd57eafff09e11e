// Stand-in for Minecraft 1.21.1: the style of a text component (a color and the set formats: bold, italic...).
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public class Style {
	public static final Style EMPTY = new Style(null, Set.of());
	@Nullable
	final TextColor color;
	final Set<ChatFormatting> formats;

	private Style(@Nullable TextColor color, Set<ChatFormatting> formats) {
		this.color = color;
		this.formats = formats;
	}

	public boolean isEmpty() {
		return equals(EMPTY);
	}

	public Style withColor(@Nullable TextColor color) {
		return new Style(color, formats);
	}

	public Style withColor(@Nullable ChatFormatting formatting) {
		return withColor(formatting != null ? TextColor.fromLegacyFormat(formatting) : null);
	}

	public Style withColor(int rgb) {
		return withColor(TextColor.fromRgb(rgb));
	}

	public Style applyFormat(ChatFormatting formatting) {
		if (formatting == ChatFormatting.RESET)
			return EMPTY;
		if (formatting.isColor())
			return withColor(formatting);
		Set<ChatFormatting> set = EnumSet.of(formatting);
		set.addAll(formats);
		return new Style(color, set);
	}

	/** This style over the parent's: the color unless unset, and the formats of both. */
	public Style applyTo(Style parent) {
		// Formats are only ever added, so a child style cannot switch off a parent's format,
		// unlike Minecraft, where a child's bold or italic set to false overrides the parent.
		Set<ChatFormatting> set = EnumSet.noneOf(ChatFormatting.class);
		set.addAll(formats);
		set.addAll(parent.formats);
		return new Style(color != null ? color : parent.color, set);
	}

	public boolean equals(Object other) {
		return other instanceof Style style && Objects.equals(color, style.color) && formats.equals(style.formats);
	}

	public int hashCode() {
		return Objects.hash(color, formats);
	}

	public String toString() {
		return "{color=" + color + ", formats=" + formats + "}";
	}
}

// Stand-in for Minecraft 1.21.1: the style of a text component (color, formats, events, font).
package net.minecraft.network.chat;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public class Style {
	public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null, null, null);
	@Nullable
	final TextColor color;
	@Nullable
	final Boolean bold;
	@Nullable
	final Boolean italic;
	@Nullable
	final Boolean underlined;
	@Nullable
	final Boolean strikethrough;
	@Nullable
	final Boolean obfuscated;
	@Nullable
	final ClickEvent clickEvent;
	@Nullable
	final HoverEvent hoverEvent;
	@Nullable
	final String insertion;
	@Nullable
	final ResourceLocation font;

	private static Style create(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Boolean underlined,
			@Nullable Boolean strikethrough, @Nullable Boolean obfuscated, @Nullable ClickEvent clickEvent, @Nullable HoverEvent hoverEvent,
			@Nullable String insertion, @Nullable ResourceLocation font) {
		Style style = new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
		return style.equals(EMPTY) ? EMPTY : style;
	}

	private Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Boolean underlined,
			@Nullable Boolean strikethrough, @Nullable Boolean obfuscated, @Nullable ClickEvent clickEvent, @Nullable HoverEvent hoverEvent,
			@Nullable String insertion, @Nullable ResourceLocation font) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
		this.clickEvent = clickEvent;
		this.hoverEvent = hoverEvent;
		this.insertion = insertion;
		this.font = font;
	}

	@Nullable
	public TextColor getColor() {
		return color;
	}






	public boolean isEmpty() {
		return this == EMPTY;
	}

	@Nullable
	public ClickEvent getClickEvent() {
		return clickEvent;
	}

	@Nullable
	public HoverEvent getHoverEvent() {
		return hoverEvent;
	}

	@Nullable
	public String getInsertion() {
		return insertion;
	}


	public Style withColor(@Nullable TextColor color) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withColor(@Nullable ChatFormatting formatting) {
		return withColor(formatting != null ? TextColor.fromLegacyFormat(formatting) : null);
	}

	public Style withColor(int rgb) {
		return withColor(TextColor.fromRgb(rgb));
	}

	public Style withBold(@Nullable Boolean bold) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withItalic(@Nullable Boolean italic) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withUnderlined(@Nullable Boolean underlined) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withStrikethrough(@Nullable Boolean strikethrough) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withObfuscated(@Nullable Boolean obfuscated) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withClickEvent(@Nullable ClickEvent clickEvent) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withHoverEvent(@Nullable HoverEvent hoverEvent) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withInsertion(@Nullable String insertion) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style withFont(@Nullable ResourceLocation font) {
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style applyFormat(ChatFormatting formatting) {
		TextColor color = this.color;
		Boolean bold = this.bold, italic = this.italic, strikethrough = this.strikethrough, underlined = this.underlined, obfuscated = this.obfuscated;
		switch (formatting) {
			case OBFUSCATED -> obfuscated = true;
			case BOLD -> bold = true;
			case STRIKETHROUGH -> strikethrough = true;
			case UNDERLINE -> underlined = true;
			case ITALIC -> italic = true;
			case RESET -> {
				return EMPTY;
			}
			default -> color = TextColor.fromLegacyFormat(formatting);
		}
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public Style applyLegacyFormat(ChatFormatting formatting) {
		TextColor color = this.color;
		Boolean bold = this.bold, italic = this.italic, strikethrough = this.strikethrough, underlined = this.underlined, obfuscated = this.obfuscated;
		switch (formatting) {
			case OBFUSCATED -> obfuscated = true;
			case BOLD -> bold = true;
			case STRIKETHROUGH -> strikethrough = true;
			case UNDERLINE -> underlined = true;
			case ITALIC -> italic = true;
			case RESET -> {
				return EMPTY;
			}
			default -> {
				obfuscated = false;
				bold = false;
				strikethrough = false;
				underlined = false;
				italic = false;
				color = TextColor.fromLegacyFormat(formatting);
			}
		}
		return create(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}


	public Style applyTo(Style parent) {
		if (this == EMPTY)
			return parent;
		if (parent == EMPTY)
			return this;
		return create(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
				underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
				obfuscated != null ? obfuscated : parent.obfuscated, clickEvent != null ? clickEvent : parent.clickEvent,
				hoverEvent != null ? hoverEvent : parent.hoverEvent, insertion != null ? insertion : parent.insertion, font != null ? font : parent.font);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("{");
		if (color != null)
			builder.append("color=").append(color).append(',');
		if (bold != null)
			builder.append("bold=").append(bold).append(',');
		if (italic != null)
			builder.append("italic=").append(italic).append(',');
		if (underlined != null)
			builder.append("underlined=").append(underlined).append(',');
		if (strikethrough != null)
			builder.append("strikethrough=").append(strikethrough).append(',');
		if (obfuscated != null)
			builder.append("obfuscated=").append(obfuscated).append(',');
		if (clickEvent != null)
			builder.append("clickEvent=").append(clickEvent).append(',');
		if (hoverEvent != null)
			builder.append("hoverEvent=").append(hoverEvent).append(',');
		if (insertion != null)
			builder.append("insertion=").append(insertion).append(',');
		if (font != null)
			builder.append("font=").append(font).append(',');
		if (builder.length() > 1)
			builder.setLength(builder.length() - 1);
		return builder.append('}').toString();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		return other instanceof Style style && Objects.equals(color, style.color) && Objects.equals(bold, style.bold) && Objects.equals(italic, style.italic)
				&& Objects.equals(underlined, style.underlined) && Objects.equals(strikethrough, style.strikethrough) && Objects.equals(obfuscated, style.obfuscated)
				&& Objects.equals(clickEvent, style.clickEvent) && Objects.equals(hoverEvent, style.hoverEvent) && Objects.equals(insertion, style.insertion)
				&& Objects.equals(font, style.font);
	}

	@Override
	public int hashCode() {
		return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion);
	}
}

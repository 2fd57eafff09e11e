// Stand-in for Minecraft 1.21.1: legacy text colors and formats (§ codes).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum ChatFormatting implements StringRepresentable {
	BLACK("BLACK", '0', 0, 0),
	DARK_BLUE("DARK_BLUE", '1', 1, 170),
	DARK_GREEN("DARK_GREEN", '2', 2, 43520),
	DARK_AQUA("DARK_AQUA", '3', 3, 43690),
	DARK_RED("DARK_RED", '4', 4, 11141120),
	DARK_PURPLE("DARK_PURPLE", '5', 5, 11141290),
	GOLD("GOLD", '6', 6, 16755200),
	GRAY("GRAY", '7', 7, 11184810),
	DARK_GRAY("DARK_GRAY", '8', 8, 5592405),
	BLUE("BLUE", '9', 9, 5592575),
	GREEN("GREEN", 'a', 10, 5635925),
	AQUA("AQUA", 'b', 11, 5636095),
	RED("RED", 'c', 12, 16733525),
	LIGHT_PURPLE("LIGHT_PURPLE", 'd', 13, 16733695),
	YELLOW("YELLOW", 'e', 14, 16777045),
	WHITE("WHITE", 'f', 15, 16777215),
	OBFUSCATED("OBFUSCATED", 'k', true),
	BOLD("BOLD", 'l', true),
	STRIKETHROUGH("STRIKETHROUGH", 'm', true),
	UNDERLINE("UNDERLINE", 'n', true),
	ITALIC("ITALIC", 'o', true),
	RESET("RESET", 'r', -1, null);

	public static final Codec<ChatFormatting> CODEC = StringRepresentable.fromEnum(ChatFormatting::values);
	public static final char PREFIX_CODE = '\u00a7';
	private static final Pattern STRIP_FORMATTING_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
	private final String name;
	private final char code;
	private final boolean isFormat;
	private final String toString;
	private final int id;
	@Nullable
	private final Integer color;

	private static String cleanName(String string) {
		return string.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
	}

	ChatFormatting(String name, char code, int id, @Nullable Integer color) {
		this(name, code, false, id, color);
	}

	ChatFormatting(String name, char code, boolean isFormat) {
		this(name, code, isFormat, -1, null);
	}

	ChatFormatting(String name, char code, boolean isFormat, int id, @Nullable Integer color) {
		this.name = name;
		this.code = code;
		this.isFormat = isFormat;
		this.id = id;
		this.color = color;
		this.toString = "\u00a7" + code;
	}

	public char getChar() {
		return code;
	}

	public int getId() {
		return id;
	}

	public boolean isFormat() {
		return isFormat;
	}

	public boolean isColor() {
		return !isFormat && this != RESET;
	}

	@Nullable
	public Integer getColor() {
		return color;
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	@Override
	public String toString() {
		return toString;
	}

	@Nullable
	public static String stripFormatting(@Nullable String text) {
		return text == null ? null : STRIP_FORMATTING_PATTERN.matcher(text).replaceAll("");
	}

	@Nullable
	public static ChatFormatting getByName(@Nullable String friendlyName) {
		if (friendlyName == null)
			return null;
		String clean = cleanName(friendlyName);
		for (ChatFormatting formatting : values())
			if (cleanName(formatting.name).equals(clean))
				return formatting;
		return null;
	}

	@Nullable
	public static ChatFormatting getById(int index) {
		if (index < 0)
			return RESET;
		for (ChatFormatting formatting : values())
			if (formatting.getId() == index)
				return formatting;
		return null;
	}

	@Nullable
	public static ChatFormatting getByCode(char formattingCode) {
		char c = Character.toLowerCase(formattingCode);
		for (ChatFormatting formatting : values())
			if (formatting.code == c)
				return formatting;
		return null;
	}

	public static Collection<String> getNames(boolean getColor, boolean getFancyStyling) {
		List<String> list = new ArrayList<>();
		for (ChatFormatting formatting : values())
			if ((!formatting.isColor() || getColor) && (!formatting.isFormat() || getFancyStyling))
				list.add(formatting.getName());
		return list;
	}

	@Override
	public String getSerializedName() {
		return getName();
	}
}

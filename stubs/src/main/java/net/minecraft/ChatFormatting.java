// Stand-in for Minecraft 1.21.1: legacy text colors and formats (§ codes).
package net.minecraft;

import java.util.Locale;
import javax.annotation.Nullable;

/**
 * Has none of the game's lookups such as getByName, getByCode or stripFormatting.
 */
public enum ChatFormatting {
	BLACK('0', 0), DARK_BLUE('1', 170), DARK_GREEN('2', 43520), DARK_AQUA('3', 43690), DARK_RED('4', 11141120), DARK_PURPLE('5', 11141290),
	GOLD('6', 16755200), GRAY('7', 11184810), DARK_GRAY('8', 5592405), BLUE('9', 5592575), GREEN('a', 5635925), AQUA('b', 5636095),
	RED('c', 16733525), LIGHT_PURPLE('d', 16733695), YELLOW('e', 16777045), WHITE('f', 16777215),
	OBFUSCATED('k', null), BOLD('l', null), STRIKETHROUGH('m', null), UNDERLINE('n', null), ITALIC('o', null), RESET('r', null);

	private final char code;
	@Nullable
	private final Integer color;

	ChatFormatting(char code, @Nullable Integer color) {
		this.code = code;
		this.color = color;
	}

	public boolean isFormat() {
		return color == null && this != RESET;
	}

	public boolean isColor() {
		return color != null;
	}

	@Nullable
	public Integer getColor() {
		return color;
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public String toString() {
		return "\u00a7" + code;
	}
}

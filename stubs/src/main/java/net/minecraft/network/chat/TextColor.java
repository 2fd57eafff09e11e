// Stand-in for Minecraft 1.21.1: a text color (RGB, with a name for the legacy colors).
package net.minecraft.network.chat;

import java.util.Locale;
import javax.annotation.Nullable;
import com.mojang.serialization.DataResult;
import net.minecraft.ChatFormatting;

public final class TextColor {
	private final int value;
	@Nullable
	private final String name;

	private TextColor(int value, @Nullable String name) {
		this.value = value & 0xFFFFFF;
		this.name = name;
	}

	public String serialize() {
		return name != null ? name : String.format(Locale.ROOT, "#%06X", value);
	}

	@Nullable
	public static TextColor fromLegacyFormat(ChatFormatting formatting) {
		return formatting.isColor() ? new TextColor(formatting.getColor(), formatting.getName()) : null;
	}

	public static TextColor fromRgb(int color) {
		return new TextColor(color, null);
	}

	public static DataResult<TextColor> parseColor(String color) {
		if (color.startsWith("#"))
			try {
				// There is no range check: any hex value keeps its low 24 bits, while Minecraft
				// rejects values outside 0 to FFFFFF as out of range.
				return DataResult.success(fromRgb(Integer.parseInt(color.substring(1), 16)));
			} catch (NumberFormatException e) {
				return DataResult.error(() -> "Invalid color value: " + color);
			}
		for (ChatFormatting formatting : ChatFormatting.values())
			if (formatting.isColor() && formatting.getName().equals(color))
				return DataResult.success(fromLegacyFormat(formatting));
		return DataResult.error(() -> "Invalid color name: " + color);
	}

	public boolean equals(Object other) {
		return other instanceof TextColor color && value == color.value;
	}

	public int hashCode() {
		return value;
	}

	public String toString() {
		return serialize();
	}
}

// Stand-in for Minecraft 1.21.1: a text color (RGB, with a name for the legacy colors).
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.ChatFormatting;

public final class TextColor {
	private static final String CUSTOM_COLOR_PREFIX = "#";
	private static final Map<ChatFormatting, TextColor> LEGACY_FORMAT_TO_COLOR = new HashMap<>();
	private static final Map<String, TextColor> NAMED_COLORS = new HashMap<>();
	private final int value;
	@Nullable
	private final String name;

	static {
		for (ChatFormatting formatting : ChatFormatting.values()) {
			if (formatting.isColor()) {
				TextColor color = new TextColor(formatting.getColor(), formatting.getName());
				LEGACY_FORMAT_TO_COLOR.put(formatting, color);
				NAMED_COLORS.put(color.name, color);
			}
		}
	}

	private TextColor(int value, String name) {
		this.value = value & 0xFFFFFF;
		this.name = name;
	}

	private TextColor(int value) {
		this.value = value & 0xFFFFFF;
		this.name = null;
	}


	public String serialize() {
		return name != null ? name : formatValue();
	}

	private String formatValue() {
		return String.format(java.util.Locale.ROOT, "#%06X", value);
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof TextColor color && value == color.value;
	}

	@Override
	public int hashCode() {
		return Objects.hash(value, name);
	}

	@Override
	public String toString() {
		return serialize();
	}

	@Nullable
	public static TextColor fromLegacyFormat(ChatFormatting formatting) {
		return LEGACY_FORMAT_TO_COLOR.get(formatting);
	}

	public static TextColor fromRgb(int color) {
		return new TextColor(color);
	}

	public static DataResult<TextColor> parseColor(String color) {
		if (color.startsWith(CUSTOM_COLOR_PREFIX)) {
			try {
				int value = Integer.parseInt(color.substring(1), 16);
				return value >= 0 && value <= 0xFFFFFF ? DataResult.success(fromRgb(value)) : DataResult.error(() -> "Color value out of range: " + color);
			} catch (NumberFormatException e) {
				return DataResult.error(() -> "Invalid color value: " + color);
			}
		}
		TextColor named = NAMED_COLORS.get(color);
		return named == null ? DataResult.error(() -> "Invalid color name: " + color) : DataResult.success(named);
	}
}

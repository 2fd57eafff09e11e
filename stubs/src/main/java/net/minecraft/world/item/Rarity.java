// Stand-in for Minecraft 1.21.1: item rarity (colours the name)
package net.minecraft.world.item;

import java.util.Locale;

import com.mojang.serialization.Codec;

import net.minecraft.ChatFormatting;

public enum Rarity {
	COMMON(ChatFormatting.WHITE),
	UNCOMMON(ChatFormatting.YELLOW),
	RARE(ChatFormatting.AQUA),
	EPIC(ChatFormatting.LIGHT_PURPLE);

	/**
	 * An unknown name throws here, where Minecraft's codec returns a decode error.
	 */
	public static final Codec<Rarity> CODEC = Codec.STRING.xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), rarity -> rarity.name().toLowerCase(Locale.ROOT));
	private final ChatFormatting color;

	Rarity(ChatFormatting color) {
		this.color = color;
	}

	public ChatFormatting color() {
		return this.color;
	}
}

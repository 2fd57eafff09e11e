// Stand-in for Minecraft 1.21.1: item rarity (colours the name)
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import com.mojang.serialization.Codec;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Style;
import net.minecraft.network.codec.StreamCodec;

public enum Rarity {
	COMMON(0, "common", ChatFormatting.WHITE),
	UNCOMMON(1, "uncommon", ChatFormatting.YELLOW),
	RARE(2, "rare", ChatFormatting.AQUA),
	EPIC(3, "epic", ChatFormatting.LIGHT_PURPLE);

	public static final Codec<Rarity> CODEC = Codec.STRING.xmap(Rarity::byName, Rarity::getSerializedName);
	public static final StreamCodec<FriendlyByteBuf, Rarity> STREAM_CODEC = StreamCodec.of(
			(buf, rarity) -> buf.writeVarInt(rarity.id), buf -> Rarity.values()[buf.readVarInt()]);

	private final int id;
	private final String name;
	private final ChatFormatting color;

	Rarity(int id, String name, ChatFormatting color) {
		this.id = id;
		this.name = name;
		this.color = color;
	}

	public ChatFormatting color() {
		return this.color;
	}

	/** NeoForge: the style change this rarity applies to names. */
	public UnaryOperator<Style> getStyleModifier() {
		return style -> style.withColor(this.color);
	}

	public String getSerializedName() {
		return this.name;
	}

	private static Rarity byName(String name) {
		for (Rarity rarity : values()) {
			if (rarity.name.equals(name))
				return rarity;
		}
		return COMMON;
	}
}

// Stand-in for Minecraft 1.21.1: a player's skin (texture and arm model)
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture, PlayerSkin.Model model) {
	public enum Model {
		SLIM, WIDE
	}
}

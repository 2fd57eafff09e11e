// Stand-in for Minecraft 1.21.1: a player's skin (texture ids and arm model)
package net.minecraft.client.resources;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture, @Nullable String textureUrl, @Nullable ResourceLocation capeTexture,
		@Nullable ResourceLocation elytraTexture, PlayerSkin.Model model, boolean secure) {

	public enum Model {
		SLIM("slim"),
		WIDE("default");

		private final String id;

		Model(String id) {
			this.id = id;
		}

		public static Model byName(@Nullable String name) {
			if (name == null)
				return WIDE;
			return "slim".equals(name) ? SLIM : WIDE;
		}

		public String id() {
			return this.id;
		}
	}
}

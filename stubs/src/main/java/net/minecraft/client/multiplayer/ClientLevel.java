// Stand-in for Minecraft 1.21.1: the client-side level (isClientSide true)
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import standin.Game;

public class ClientLevel extends Level {
	/** Stand-in constructor (the host makes the client level with the server's registries). */
	public ClientLevel(RegistryAccess registryAccess, ResourceKey<Level> dimension) {
		super(registryAccess, dimension, true);
	}

	/** The client's copy of the recipes: in single player, the integrated server's. */
	@Override
	public RecipeManager getRecipeManager() {
		return Game.server().getRecipeManager();
	}
}

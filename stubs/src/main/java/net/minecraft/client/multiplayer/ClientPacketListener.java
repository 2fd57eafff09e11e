// Stand-in for Minecraft 1.21.1: the client's connection (here only the recipes it keeps: in single player, the server's)
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import standin.Game;

public class ClientPacketListener {
	public RecipeManager getRecipeManager() {
		return Game.server().getRecipeManager();
	}
}

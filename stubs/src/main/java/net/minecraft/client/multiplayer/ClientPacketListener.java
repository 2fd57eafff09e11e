// Stand-in for Minecraft 1.21.1: the client's connection (here only what it keeps: level, registries, recipes)
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;

public class ClientPacketListener {
	private final Minecraft minecraft;
	private final ClientLevel level;
	@Nullable
	private RecipeManager recipeManager;

	public ClientPacketListener(Minecraft minecraft, ClientLevel level) {
		this.minecraft = minecraft;
		this.level = level;
	}

	/**
	 * The client copy of the recipes: what the host set with {@link #setRecipeManager}, else (single player, one JVM) the
	 * integrated server's recipe manager.
	 */
	public RecipeManager getRecipeManager() {
		if (this.recipeManager != null)
			return this.recipeManager;
		MinecraftServer server = this.minecraft.getSingleplayerServer();
		return server != null ? server.getRecipeManager() : null;
	}



}

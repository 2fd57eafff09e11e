// Stand-in for Minecraft 1.21.1: the client-side level (isClientSide true)
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final ClientPacketListener connection;

	/** Stand-in constructor (the host makes the client level with the server's registries). */
	public ClientLevel(RegistryAccess registryAccess, ResourceKey<Level> dimension) {
		super(registryAccess, dimension, true);
		this.connection = new ClientPacketListener(Minecraft.getInstance(), this);
	}

	@Override
	public RecipeManager getRecipeManager() {
		return this.connection.getRecipeManager();
	}


	/** Stand-in: the connection this level belongs to (the real field is private). */
	public ClientPacketListener getConnection() {
		return this.connection;
	}
}

// Stand-in for Minecraft 1.21.1: a player as the client sees it (adds the skin)
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	public final ClientLevel clientLevel;

	/** Stand-in constructor (the real one takes a GameProfile). */
	public AbstractClientPlayer(ClientLevel clientLevel, UUID uuid, String name) {
		super(clientLevel, uuid, name);
		this.clientLevel = clientLevel;
	}

	/** The default (Steve) skin. */
	public PlayerSkin getSkin() {
		return new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), PlayerSkin.Model.WIDE);
	}
}

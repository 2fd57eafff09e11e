// Stand-in for Minecraft 1.21.1: the client's own player
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import standin.Game;

public class LocalPlayer extends AbstractClientPlayer {
	public final ClientPacketListener connection;
	protected final Minecraft minecraft;

	/** Stand-in constructor: the host makes the client twin of a logged-in player (same UUID). */
	public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID uuid, String name) {
		super(level, uuid, name);
		this.minecraft = minecraft;
		this.connection = level.getConnection();
	}

	/**
	 * Closes the open menu as the client does: tells the server (the host closes the twin server player's menu,
	 * running the menu's removed()), then closes the client screen and menu.
	 */
	@Override
	public void closeContainer() {
		Game.closeServerMenu(this);
		this.clientSideCloseContainer();
	}


	/**
	 * Closes only the client side (what the client does when the server closed the menu): the screen showing the menu
	 * is closed (its removed() calls the menu's removed()), or the menu's removed() is called directly when no screen
	 * shows it; the open menu goes back to the inventory menu.
	 */
	public void clientSideCloseContainer() {
		AbstractContainerMenu open = this.containerMenu;
		this.containerMenu = this.inventoryMenu;
		if (this.minecraft.player == this && this.minecraft.screen instanceof MenuAccess<?> access && access.getMenu() == open) {
			this.minecraft.setScreen(null);
		} else {
			if (open != null && open != this.inventoryMenu)
				open.removed(this);
			if (this.minecraft.player == this && this.minecraft.screen instanceof MenuAccess<?>)
				this.minecraft.setScreen(null);
		}
	}
}

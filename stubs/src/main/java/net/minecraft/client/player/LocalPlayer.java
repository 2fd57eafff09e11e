// Stand-in for Minecraft 1.21.1: the client's own player
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.inventory.AbstractContainerMenu;
import standin.Game;

public class LocalPlayer extends AbstractClientPlayer {
	public final ClientPacketListener connection = new ClientPacketListener();
	protected final Minecraft minecraft;

	/** Stand-in constructor: the host makes the client twin of a logged-in player (same UUID). */
	public LocalPlayer(Minecraft minecraft, ClientLevel level, UUID uuid, String name) {
		super(level, uuid, name);
		this.minecraft = minecraft;
	}

	/** Closes the menu as the client does: the server closes its menu (through the host), then the client side. */
	@Override
	public void closeContainer() {
		Game.closeServerMenu(this);
		clientSideCloseContainer();
	}

	/** Closes the client side: the screen showing the menu (its removed() calls the menu's), else the menu's removed(). */
	public void clientSideCloseContainer() {
		AbstractContainerMenu open = containerMenu;
		containerMenu = inventoryMenu;
		if (minecraft.player == this && minecraft.screen instanceof MenuAccess<?> access && access.getMenu() == open)
			minecraft.setScreen(null);
		else if (open != inventoryMenu)
			open.removed(this);
	}
}

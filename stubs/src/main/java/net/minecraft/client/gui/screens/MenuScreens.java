// Stand-in for Minecraft 1.21.1 (NeoForge 21.1 patched): the table of screen factories per menu type
package net.minecraft.client.gui.screens;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();



	/** The factory registered for a menu type, or null (private in the real class). */
	@Nullable
	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
		return (ScreenConstructor<T, ?>) SCREENS.get(type);
	}

	/** Called by RegisterMenuScreensEvent (the real method is private, reached through the event). */
	public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type,
			ScreenConstructor<M, U> factory) {
		ScreenConstructor<?, ?> previous = SCREENS.put(type, factory);
		if (previous != null)
			throw new IllegalStateException("Duplicate attempt to register a screen: " + type);
	}


	/**
	 * Stand-in for the client side of opening a menu that the server already made a client copy of (NeoForge's
	 * open-screen payload with extra data): builds the registered screen for the menu, makes it the player's open
	 * menu and shows it. Returns the screen, or null when no screen is registered for the type.
	 */
	@Nullable
	public static <T extends AbstractContainerMenu> Screen openScreen(MenuType<T> type, T menu, Component title) {
		ScreenConstructor<T, ?> constructor = getConstructor(type);
		if (constructor == null)
			return null;
		Minecraft minecraft = Minecraft.getInstance();
		Inventory inventory = minecraft.player.getInventory();
		Screen screen = constructor.create(menu, inventory, title);
		minecraft.player.containerMenu = menu;
		minecraft.setScreen(screen);
		return screen;
	}


	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {

		U create(T menu, Inventory inventory, Component title);
	}
}

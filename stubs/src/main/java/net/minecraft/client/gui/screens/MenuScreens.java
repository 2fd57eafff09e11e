// Stand-in for Minecraft 1.21.1 (NeoForge 21.1 patched): the table of screen factories per menu type
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	/** Called by RegisterMenuScreensEvent (the real method is private, reached through the event). */
	public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		SCREENS.put(type, factory);
	}

	/**
	 * Stand-in for the client side of NeoForge's open-screen payload: builds the registered screen for the menu the
	 * client made, makes it the local player's open menu and shows it. Null when no screen is registered for the type.
	 */
	@Nullable
	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> Screen openScreen(MenuType<T> type, T menu, Component title) {
		ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
		if (constructor == null)
			return null;
		Minecraft minecraft = Minecraft.getInstance();
		Screen screen = constructor.create(menu, minecraft.player.getInventory(), title);
		minecraft.player.containerMenu = menu;
		minecraft.setScreen(screen);
		return screen;
	}

	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
		U create(T menu, Inventory inventory, Component title);
	}
}

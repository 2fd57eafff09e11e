/*
 * Binds each of the mod's menu types to the client screen that draws it. When one of these menus
 * opens, the client then builds the matching screen from the menu, the player inventory and the
 * title. register hooks registerScreens onto the mod event bus, and the bus calls it with a
 * RegisterMenuScreensEvent during client setup.
 */
package net.obmerix.init;

import net.obmerix.client.gui.AbyssGUIScreen;
import net.obmerix.client.gui.AbyssPoemScreen;
import net.obmerix.client.gui.ArcanumGuidebookScreen;
import net.obmerix.client.gui.ManaSigilModulianScreen;
import net.obmerix.client.gui.MessuraAltarScreen;
import net.obmerix.client.gui.PurifierGUIScreen;
import net.obmerix.client.gui.SlicerGUIScreen;
import net.obmerix.world.inventory.AbyssGUIMenu;
import net.obmerix.world.inventory.AbyssPoemMenu;
import net.obmerix.world.inventory.ArcanumGuidebookMenu;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.obmerix.world.inventory.MessuraAltarMenu;
import net.obmerix.world.inventory.PurifierGUIMenu;
import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

// One line per registered MenuType.
public class ObmeRixModScreens {
	/**
	 * Pass the mod bus here, since RegisterMenuScreensEvent is posted there and not on the game
	 * bus. addListener takes the event type from the method's parameter.
	 */
	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModScreens::registerScreens);
	}

	@SubscribeEvent
	public static void registerScreens(RegisterMenuScreensEvent event) {
		// Each get() resolves a deferred menu holder, so the menu types must already be registered
		// when this event fires. Each lambda is a screen factory keyed by that menu type, and its
		// menu parameter type must match the holder's menu class.
		event.register(ObmeRixModMenus.ARCANUM_GUIDEBOOK.get(), (ArcanumGuidebookMenu menu, Inventory inventory, Component title) -> new ArcanumGuidebookScreen(menu, inventory, title));
		event.register(ObmeRixModMenus.PURIFIER_GUI.get(), (PurifierGUIMenu menu, Inventory inventory, Component title) -> new PurifierGUIScreen(menu, inventory, title));
		event.register(ObmeRixModMenus.MESSURA_ALTAR.get(), (MessuraAltarMenu menu, Inventory inventory, Component title) -> new MessuraAltarScreen(menu, inventory, title));
		event.register(ObmeRixModMenus.SLICER_GUI.get(), (SlicerGUIMenu menu, Inventory inventory, Component title) -> new SlicerGUIScreen(menu, inventory, title));
		event.register(ObmeRixModMenus.MANA_SIGIL_MODULIAN.get(), (ManaSigilModulianMenu menu, Inventory inventory, Component title) -> new ManaSigilModulianScreen(menu, inventory, title));
		event.register(ObmeRixModMenus.ABYSS_GUI.get(), (AbyssGUIMenu menu, Inventory inventory, Component title) -> new AbyssGUIScreen(menu, inventory, title));
		event.register(ObmeRixModMenus.ABYSS_POEM.get(), (AbyssPoemMenu menu, Inventory inventory, Component title) -> new AbyssPoemScreen(menu, inventory, title));
	}
}

/*
 * Links three menu types to the client screen classes that open for them, once client setup runs.
 * Menu types come from ObmeRixModMenus and must already be registered when this work executes.
 */
package net.obmerix.init;

import net.obmerix.client.gui.ManaSigilModulianScreen;
import net.obmerix.client.gui.PurifierGUIScreen;
import net.obmerix.client.gui.SlicerGUIScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ObmeRixModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork defers these calls from the parallel setup worker to the main thread, so the
		// screen registrations do not run concurrently with other mods.
		event.enqueueWork(() -> {
			MenuScreens.register(ObmeRixModMenus.PURIFIER_GUI.get(), PurifierGUIScreen::new);
			MenuScreens.register(ObmeRixModMenus.SLICER_GUI.get(), SlicerGUIScreen::new);
			MenuScreens.register(ObmeRixModMenus.MANA_SIGIL_MODULIAN.get(), ManaSigilModulianScreen::new);
		});
	}
}

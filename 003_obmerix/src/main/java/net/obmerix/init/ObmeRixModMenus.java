/*
 * Registers three menu types under the arcanum_unbound namespace through one deferred register,
 * which must be attached to the mod event bus. Each entry hands its menu class's constructor to
 * Forge, so screens and containers can look up the type later through these RegistryObject fields.
 */
package net.obmerix.init;

import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.obmerix.world.inventory.PurifierGUIMenu;
import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ObmeRixModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "arcanum_unbound");
	/**
	 * IForgeMenuType.create takes a factory that also receives a FriendlyByteBuf, so the
	 * client-side menu can read extra data the server writes when opening the screen.
	 */
	public static final RegistryObject<MenuType<PurifierGUIMenu>> PURIFIER_GUI = REGISTRY.register("purifier_gui", () -> IForgeMenuType.create(PurifierGUIMenu::new));
	public static final RegistryObject<MenuType<SlicerGUIMenu>> SLICER_GUI = REGISTRY.register("slicer_gui", () -> IForgeMenuType.create(SlicerGUIMenu::new));
	public static final RegistryObject<MenuType<ManaSigilModulianMenu>> MANA_SIGIL_MODULIAN = REGISTRY.register("mana_sigil_modulian", () -> IForgeMenuType.create(ManaSigilModulianMenu::new));
}

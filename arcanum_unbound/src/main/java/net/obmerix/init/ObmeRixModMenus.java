/*
 * Registers the mod's container menu types in one deferred register under the arcanum_unbound
 * namespace. Each type is created through the project's IForgeMenuType.create from a constructor
 * reference of its menu class. The suppliers run only when menu registration fires, and both sides
 * look menus up by these registered types.
 */
package net.obmerix.init;

import net.obmerix.compat.neoforge.common.extensions.IForgeMenuType;
import net.obmerix.compat.neoforge.registries.ForgeRegistries;
import net.obmerix.world.inventory.AbyssGUIMenu;
import net.obmerix.world.inventory.AbyssPoemMenu;
import net.obmerix.world.inventory.ArcanumGuidebookMenu;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.obmerix.world.inventory.MessuraAltarMenu;
import net.obmerix.world.inventory.PurifierGUIMenu;
import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModMenus {
	/**
	 * Menu ids may repeat names used in other registries without clashing, such as messura_altar
	 * here and as a block, because each registry has its own id space.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "arcanum_unbound");
	/**
	 * Each MenuType is built only when menu registration fires, and calling .get() on these
	 * holders before that fails.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<ArcanumGuidebookMenu>> ARCANUM_GUIDEBOOK = REGISTRY.register("arcanum_guidebook", () -> IForgeMenuType.create(ArcanumGuidebookMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<PurifierGUIMenu>> PURIFIER_GUI = REGISTRY.register("purifier_gui", () -> IForgeMenuType.create(PurifierGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<MessuraAltarMenu>> MESSURA_ALTAR = REGISTRY.register("messura_altar", () -> IForgeMenuType.create(MessuraAltarMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SlicerGUIMenu>> SLICER_GUI = REGISTRY.register("slicer_gui", () -> IForgeMenuType.create(SlicerGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<ManaSigilModulianMenu>> MANA_SIGIL_MODULIAN = REGISTRY.register("mana_sigil_modulian", () -> IForgeMenuType.create(ManaSigilModulianMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AbyssGUIMenu>> ABYSS_GUI = REGISTRY.register("abyss_gui", () -> IForgeMenuType.create(AbyssGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<AbyssPoemMenu>> ABYSS_POEM = REGISTRY.register("abyss_poem", () -> IForgeMenuType.create(AbyssPoemMenu::new));
}

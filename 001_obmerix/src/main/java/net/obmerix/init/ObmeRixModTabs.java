/*
 * Registers one creative tab under the arcanum_unbound namespace. The tab is titled by a
 * translation key, uses the mana item as its icon and lists a fixed set of the mod's items.
 */
package net.obmerix.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ObmeRixModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "arcanum_unbound");
	public static final RegistryObject<CreativeModeTab> ARCANUM_UNBOUND = REGISTRY.register("arcanum_unbound",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.arcanum_unbound.arcanum_unbound")).icon(() -> new ItemStack(ObmeRixModItems.MANA.get())).displayItems((parameters, tabData) -> {
				// Items appear in the tab in the order accepted. Registered items not accepted
				// here, such as the purifier block item and the mastered mana core, are not shown
				// in this tab.
				tabData.accept(ObmeRixModItems.MANA_ORB.get());
				tabData.accept(ObmeRixModItems.MANA.get());
				tabData.accept(ObmeRixModItems.PURIFIED_MANA.get());
				tabData.accept(ObmeRixModItems.BASE_MANA_CORE.get());
				tabData.accept(ObmeRixModItems.SOUL_SLICER.get());
				tabData.accept(ObmeRixModItems.SWORD_ARTIFACT.get());
				tabData.accept(ObmeRixModItems.SIGIL_OF_RUIN.get());
				tabData.accept(ObmeRixModItems.SIGIL_OF_DRAIN.get());
				tabData.accept(ObmeRixModItems.SIGIL_OF_TOUCH.get());
				tabData.accept(ObmeRixModItems.SIGIL_OF_BURST.get());
				tabData.accept(ObmeRixModItems.SIGIL_OF_FRACTURE.get());
				tabData.accept(ObmeRixModItems.SIGIL_OF_DECAY.get());
				tabData.accept(ObmeRixModItems.SIGIL_OF_ECHO.get());
				tabData.accept(ObmeRixModItems.BLANK_SIGIL.get());
			}).build());
}

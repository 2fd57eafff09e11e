package net.obmerix.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ObmeRixModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "arcanum_unbound");
	public static final RegistryObject<CreativeModeTab> ARCANUM_UNBOUND = REGISTRY.register("arcanum_unbound",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.arcanum_unbound.arcanum_unbound")).m_257737_(() -> new ItemStack(ObmeRixModItems.MANA.get())).m_257501_((parameters, tabData) -> {
				tabData.m_246326_(ObmeRixModItems.MANA_ORB.get());
				tabData.m_246326_(ObmeRixModItems.MANA.get());
				tabData.m_246326_(ObmeRixModItems.PURIFIED_MANA.get());
				tabData.m_246326_(ObmeRixModItems.BASE_MANA_CORE.get());
				tabData.m_246326_(ObmeRixModItems.SOUL_SLICER.get());
				tabData.m_246326_(ObmeRixModItems.SWORD_ARTIFACT.get());
				tabData.m_246326_(ObmeRixModItems.SIGIL_OF_RUIN.get());
				tabData.m_246326_(ObmeRixModItems.SIGIL_OF_DRAIN.get());
				tabData.m_246326_(ObmeRixModItems.SIGIL_OF_TOUCH.get());
				tabData.m_246326_(ObmeRixModItems.SIGIL_OF_BURST.get());
				tabData.m_246326_(ObmeRixModItems.SIGIL_OF_FRACTURE.get());
				tabData.m_246326_(ObmeRixModItems.SIGIL_OF_DECAY.get());
				tabData.m_246326_(ObmeRixModItems.SIGIL_OF_ECHO.get());
			}).m_257652_());
}

package net.obmerix.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.ManaSigilModulianButtonMessage;
import net.obmerix.procedures.InstabilitynubrsProcedure;
import net.obmerix.procedures.ManacostnubrsProcedure;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ManaSigilModulianScreen extends AbstractContainerScreen<ManaSigilModulianMenu> {
	private final static HashMap<String, Object> guistate = ManaSigilModulianMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_make_sigil;

	public ManaSigilModulianScreen(ManaSigilModulianMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 340;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("arcanum_unbound:textures/screens/mana_sigil_modulian.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.arcanum_unbound.mana_sigil_modulian.label_core"), 55, 49, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.arcanum_unbound.mana_sigil_modulian.label_form"), 114, 49, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.arcanum_unbound.mana_sigil_modulian.label_modificators"), 62, 12, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.arcanum_unbound.mana_sigil_modulian.label_instability"), 249, 35, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, InstabilitynubrsProcedure.execute(entity), 249, 46, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.arcanum_unbound.mana_sigil_modulian.label_mana_cost"), 249, 11, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, ManacostnubrsProcedure.execute(entity), 249, 22, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_make_sigil = Button.m_253074_(Component.m_237115_("gui.arcanum_unbound.mana_sigil_modulian.button_make_sigil"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new ManaSigilModulianButtonMessage(0, x, y, z));
			ManaSigilModulianButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 57, this.f_97736_ + 92, 77, 20).m_253136_();
		guistate.put("button:button_make_sigil", button_make_sigil);
		this.m_142416_(button_make_sigil);
	}
}

package net.obmerix.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.SlicerGUIButtonMessage;
import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SlicerGUIScreen extends AbstractContainerScreen<SlicerGUIMenu> {
	private final static HashMap<String, Object> guistate = SlicerGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_33;
	Button button_50;
	Button button_66;

	public SlicerGUIScreen(SlicerGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("arcanum_unbound:textures/screens/slicer_gui.png");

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
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.arcanum_unbound.slicer_gui.label_slice_youre_soul"), 7, 5, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.arcanum_unbound.slicer_gui.label_place_amethyst"), 85, 29, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		this.button_33 = Button.m_253074_(Component.m_237115_("gui.arcanum_unbound.slicer_gui.button_33"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new SlicerGUIButtonMessage(0, x, y, z));
			SlicerGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 27, this.f_97736_ + 17, 40, 20).m_253136_();
		guistate.put("button:button_33", this.button_33);
		this.m_142416_(this.button_33);
		this.button_50 = Button.m_253074_(Component.m_237115_("gui.arcanum_unbound.slicer_gui.button_50"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new SlicerGUIButtonMessage(1, x, y, z));
			SlicerGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 27, this.f_97736_ + 39, 40, 20).m_253136_();
		guistate.put("button:button_50", this.button_50);
		this.m_142416_(this.button_50);
		this.button_66 = Button.m_253074_(Component.m_237115_("gui.arcanum_unbound.slicer_gui.button_66"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new SlicerGUIButtonMessage(2, x, y, z));
			SlicerGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 27, this.f_97736_ + 61, 40, 20).m_253136_();
		guistate.put("button:button_66", this.button_66);
		this.m_142416_(this.button_66);
	}
}

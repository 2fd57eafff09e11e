/*
 * Client-side container screen for the slicer menu: it draws a 176 by 166 panel texture with two
 * translated labels and offers three buttons. Each button sends a message carrying its own id (0,
 * 1 or 2) and the menu's block position to the server, then calls the same handler locally with
 * those values. The buttons are published into a static map shared with the menu class, keyed by
 * button name.
 */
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
	/**
	 * One map for the menu class and all instances of this screen; reopening the screen overwrites
	 * the three entries rather than adding new ones.
	 */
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
		this.imageWidth = 176;
		// Only size is fixed here; the parent's init later derives leftPos and topPos from these
		// values and the window size.
		this.imageHeight = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("arcanum_unbound:textures/screens/slicer_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(guiGraphics);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Tint is reset to white so the texture keeps its own colours, and blending is enabled
		// just for this blit so later draws are unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Escape (GLFW key 256) closes the container through the player and is consumed; any other
		// key goes to the parent's handling.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Positions are relative to the panel corner because the parent translates before this
		// call; false turns off the text shadow.
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_slice_youre_soul"), 7, 5, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_place_amethyst"), 85, 29, -12829636, false);
	}

	@Override
	public void init() {
		// Must precede the buttons, since their bounds add leftPos and topPos, which the parent's
		// init computes.
		super.init();
		this.button_33 = Button.builder(Component.translatable("gui.arcanum_unbound.slicer_gui.button_33"), e -> {
			// The id is the only thing telling the three actions apart, both in the server message
			// and in the local call below.
			ObmeRixMod.PACKET_HANDLER.sendToServer(new SlicerGUIButtonMessage(0, x, y, z));
			SlicerGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 27, this.topPos + 17, 40, 20).build();
		guistate.put("button:button_33", this.button_33);
		this.addRenderableWidget(this.button_33);
		// Buttons are 20 high and their tops sit at 17, 39 and 61, leaving a 2-pixel gap between
		// neighbours.
		this.button_50 = Button.builder(Component.translatable("gui.arcanum_unbound.slicer_gui.button_50"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new SlicerGUIButtonMessage(1, x, y, z));
			SlicerGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).bounds(this.leftPos + 27, this.topPos + 39, 40, 20).build();
		guistate.put("button:button_50", this.button_50);
		this.addRenderableWidget(this.button_50);
		this.button_66 = Button.builder(Component.translatable("gui.arcanum_unbound.slicer_gui.button_66"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new SlicerGUIButtonMessage(2, x, y, z));
			SlicerGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).bounds(this.leftPos + 27, this.topPos + 61, 40, 20).build();
		guistate.put("button:button_66", this.button_66);
		this.addRenderableWidget(this.button_66);
	}
}

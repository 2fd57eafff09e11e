/*
 * Client-side container screen for the purifier menu: it draws a 200 by 166 panel texture, two
 * translated labels and a single button. Pressing the button sends message id 0 with the menu's
 * block position to the server and also runs the same handler on the client. The button is stored
 * in a static map that the menu class owns.
 */
package net.obmerix.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.PurifierGUIButtonMessage;
import net.obmerix.world.inventory.PurifierGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PurifierGUIScreen extends AbstractContainerScreen<PurifierGUIMenu> {
	/**
	 * Shared by the menu class and every instance of this screen; each init replaces the stored
	 * button.
	 */
	private final static HashMap<String, Object> guistate = PurifierGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_craft;

	public PurifierGUIScreen(PurifierGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 200;
		this.imageHeight = 166;
	}

	/**
	 * Built by parsing a namespace:path string; the texture is drawn at full size in renderBg.
	 */
	private static final ResourceLocation texture = ResourceLocation.parse("arcanum_unbound:textures/screens/purifier_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The backdrop takes the mouse position and partial tick here; it is drawn before the
		// panel, and the tooltip after everything so it stays on top.
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Untinted colour and blending are set only around the blit, so state is restored for
		// whatever draws next.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// GLFW key 256 is Escape: the container is closed via the player and the key is reported
		// as handled.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates are relative to the panel's top-left corner; the final false draws the text
		// without a shadow.
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.purifier_gui.label_empty"), 95, 41, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.purifier_gui.label_purifier"), 4, 4, -12829636, false);
	}

	@Override
	public void init() {
		// Runs first so leftPos and topPos exist; the button's absolute x is leftPos + 5 and its y
		// is topPos + 61.
		super.init();
		this.button_craft = Button.builder(Component.translatable("gui.arcanum_unbound.purifier_gui.button_craft"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new PurifierGUIButtonMessage(0, x, y, z));
			// Local call mirrors the message just sent, with the same id and position.
			PurifierGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 5, this.topPos + 61, 51, 20).build();
		guistate.put("button:button_craft", this.button_craft);
		this.addRenderableWidget(this.button_craft);
	}
}

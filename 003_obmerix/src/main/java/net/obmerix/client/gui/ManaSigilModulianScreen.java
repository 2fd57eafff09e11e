/*
 * Client-side container screen for the mana sigil menu: it takes the block position and player
 * from the menu, draws a 217 by 166 panel texture that the parent class centres, and prints
 * translated labels plus two values computed from the player. One button sends message id 0 with
 * the position to the server and runs the same action locally. The button is also stored in a
 * static map owned by the menu class.
 */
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
	/**
	 * Static and taken from the menu class, so the menu and every screen of this kind share one
	 * map, and each init replaces the stored button.
	 */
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
		// Set before init because the parent's init centres the panel from these sizes: in a
		// 427-wide window, leftPos = (427 - 217) / 2 = 105.
		this.imageWidth = 217;
		this.imageHeight = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("arcanum_unbound:textures/screens/mana_sigil_modulian.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: dimmed backdrop first, then the parent draws panel, slots, labels and
		// widgets, and the tooltip last so it sits on top.
		this.renderBackground(guiGraphics);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the GLFW Escape key; closing through the player ends the open container, and
		// returning true keeps the parent from handling the key.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.mana_sigil_modulian.label_core"), 20, 7, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.mana_sigil_modulian.label_form"), 20, 42, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.mana_sigil_modulian.label_modificators"), 59, 7, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.mana_sigil_modulian.label_instability"), 61, 40, -12829636, false);
		// Both numeric readouts are recomputed from the player on every frame, so they follow
		// changes without a refresh call.
		guiGraphics.drawString(this.font,

				InstabilitynubrsProcedure.execute(entity),

				66, 51, -12829636, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.mana_sigil_modulian.label_mana_cost"), 152, 54, -12829636, false);
		guiGraphics.drawString(this.font,

				ManacostnubrsProcedure.execute(entity),

				157, 63, -12829636, false);
	}

	@Override
	public void init() {
		// super.init() must run first because it sets leftPos and topPos; widget bounds are
		// absolute screen coordinates, so in the example above this button starts at x = 105 + 78
		// = 183.
		super.init();
		this.button_make_sigil = Button.builder(Component.translatable("gui.arcanum_unbound.mana_sigil_modulian.button_make_sigil"), e -> {
			ObmeRixMod.PACKET_HANDLER.sendToServer(new ManaSigilModulianButtonMessage(0, x, y, z));
			// The same handler runs here on the client with the arguments just sent, so both sides
			// act on id 0 for this position.
			ManaSigilModulianButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 78, this.topPos + 63, 77, 20).build();
		guistate.put("button:button_make_sigil", this.button_make_sigil);
		this.addRenderableWidget(this.button_make_sigil);
	}
}

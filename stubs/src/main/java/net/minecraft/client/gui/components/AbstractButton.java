// Stand-in for Minecraft 1.21.1: a widget pressed by click, Enter or Space
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
	protected static final int TEXT_MARGIN = 2;

	public AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		int color = this.active ? 16777215 : 10526880;
		this.renderString(guiGraphics, Minecraft.getInstance().font, color | (int) Math.ceil(this.alpha * 255.0F) << 24);
	}

	public void renderString(GuiGraphics guiGraphics, Font font, int color) {
		guiGraphics.drawCenteredString(font, this.getMessage(), this.getX() + this.getWidth() / 2, this.getY() + (this.getHeight() - 8) / 2, color);
	}


	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (this.active && this.visible) {
			if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
				this.onPress();
				return true;
			}
		}
		return false;
	}
}

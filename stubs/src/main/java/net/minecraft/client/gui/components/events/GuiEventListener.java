// Stand-in for Minecraft 1.21.1: an element that receives key input
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	void setFocused(boolean focused);
}

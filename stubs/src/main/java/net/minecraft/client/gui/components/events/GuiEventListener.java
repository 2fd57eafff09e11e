// Stand-in for Minecraft 1.21.1: an element that receives mouse and key input
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	long DOUBLE_CLICK_THRESHOLD_MS = 250L;






	default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		return false;
	}




	void setFocused(boolean focused);

}

// Stand-in for Minecraft 1.21.1: the game window (854x480 at GUI scale 2; nothing is shown)
package com.mojang.blaze3d.platform;

public final class Window {
	public int getGuiScaledWidth() {
		return 427;
	}

	public int getGuiScaledHeight() {
		return 240;
	}
}

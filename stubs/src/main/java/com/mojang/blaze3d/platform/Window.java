// Stand-in for Minecraft 1.21.1: the game window (size and GUI scale only; nothing is shown)
package com.mojang.blaze3d.platform;

public final class Window {
	private final long window;
	private int width;
	private int height;
	private double guiScale;
	private int guiScaledWidth;
	private int guiScaledHeight;

	public Window(int width, int height) {
		this.window = 1L;
		this.width = width;
		this.height = height;
		this.setGuiScale(2.0D);
	}








	public void setGuiScale(double scale) {
		this.guiScale = scale;
		int w = (int) (this.width / scale);
		this.guiScaledWidth = this.width / scale > w ? w + 1 : w;
		int h = (int) (this.height / scale);
		this.guiScaledHeight = this.height / scale > h ? h + 1 : h;
	}


	public int getGuiScaledWidth() {
		return this.guiScaledWidth;
	}

	public int getGuiScaledHeight() {
		return this.guiScaledHeight;
	}
}

// Stand-in for Minecraft 1.21.1: turns mouse button events into screen clicks (positions in GUI coordinates)
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class MouseHandler {
	private final Minecraft minecraft;

	public MouseHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}




}

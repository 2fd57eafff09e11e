// Stand-in for Minecraft 1.21.1: the in-game HUD; render posts NeoForge's RenderGuiEvent.Pre/Post and walks the effect icons
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.extensions.common.IClientMobEffectExtensions;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
	private final Minecraft minecraft;
	private int tickCount;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}




	public void tick(boolean paused) {
		if (!paused)
			this.tickCount++;
	}


}

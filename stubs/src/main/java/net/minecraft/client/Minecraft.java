// Stand-in for Minecraft 1.21.1: the client singleton (player, level, screen, font, options, renderers, client tick)
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import standin.Game;

/** The host sets {@link #level} and {@link #player}. */
public class Minecraft {
	private static Minecraft instance;
	public final Options options = new Options();
	public final Font font = new Font();
	@Nullable
	public LocalPlayer player;
	@Nullable
	public ClientLevel level;
	@Nullable
	public Screen screen;
	private final Window window = new Window();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

	public static synchronized Minecraft getInstance() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	/** Closing the old screen calls its removed(); the new one is initialised at the window's GUI size. */
	public void setScreen(@Nullable Screen screen) {
		if (this.screen != null && screen != this.screen)
			this.screen.removed();
		this.screen = screen;
		if (screen != null)
			screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}

	/** One client tick: ClientTickEvent.Pre, the screen's tick, the client level's tick, ClientTickEvent.Post. */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		if (screen != null)
			screen.tick();
		if (level != null)
			level.tick(() -> true);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public Window getWindow() {
		return window;
	}

	public DeltaTracker getTimer() {
		return DeltaTracker.ZERO;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	/** In one JVM the client reads the same resources as the integrated server. */
	public ResourceManager getResourceManager() {
		return Game.server().getResourceManager();
	}
}

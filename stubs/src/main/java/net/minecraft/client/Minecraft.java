// Stand-in for Minecraft 1.21.1: the client singleton (player, level, screen, font, GUI, options, renderers, client tick)
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import standin.Game;

/**
 * The host sets {@link #level} and {@link #player}, and hands over the integrated server with
 * {@link #setSingleplayerServer(MinecraftServer)} (used for the client's recipes, resources and closing menus on the
 * server). {@link #tick()} is one client tick: ClientTickEvent.Pre, the open screen's tick, the client level's tick,
 * ClientTickEvent.Post.
 */
public class Minecraft {
	@Nullable
	private static Minecraft instance;
	public final Options options;
	public final Font font;
	public final Gui gui;
	public final KeyboardHandler keyboardHandler;
	public final MouseHandler mouseHandler;
	@Nullable
	public LocalPlayer player;
	@Nullable
	public ClientLevel level;
	@Nullable
	public Screen screen;
	private final Window window;
	private final RenderBuffers renderBuffers;
	private final EntityModelSet entityModels;
	private final EntityRenderDispatcher entityRenderDispatcher;
	private final DeltaTracker.DefaultValue timer;
	@Nullable
	private ResourceManager resourceManager;
	@Nullable
	private MinecraftServer singleplayerServer;
	private final Thread gameThread;

	private Minecraft() {
		instance = this;
		this.gameThread = Thread.currentThread();
		this.window = new Window(854, 480);
		this.options = new Options();
		this.font = new Font();
		this.keyboardHandler = new KeyboardHandler(this);
		this.mouseHandler = new MouseHandler(this);
		this.renderBuffers = new RenderBuffers();
		this.entityModels = new EntityModelSet();
		this.entityRenderDispatcher = new EntityRenderDispatcher(this.font, this.entityModels);
		this.timer = new DeltaTracker.DefaultValue(1.0F);
		this.gui = new Gui(this);
	}

	public static synchronized Minecraft getInstance() {
		if (instance == null)
			new Minecraft();
		return instance;
	}

	public void setScreen(@Nullable Screen guiScreen) {
		Screen old = this.screen;
		if (old != null && guiScreen != old)
			old.removed();
		this.screen = guiScreen;
		if (guiScreen != null) {
			guiScreen.added();
			guiScreen.init(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
		}
	}

	/** One client tick: ClientTickEvent.Pre, screen tick, client level tick, ClientTickEvent.Post. */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		this.gui.tick(false);
		if (this.screen != null)
			this.screen.tick();
		if (this.level != null)
			this.level.tick(() -> true);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public Window getWindow() {
		return this.window;
	}


	public RenderBuffers renderBuffers() {
		return this.renderBuffers;
	}


	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return this.entityRenderDispatcher;
	}

	/** The client's resources; without one set, the integrated server's resource manager. */
	@Nullable
	public ResourceManager getResourceManager() {
		if (this.resourceManager == null && this.singleplayerServer != null)
			return this.singleplayerServer.getResourceManager();
		return this.resourceManager;
	}

	/** Stand-in: the host hands over the client's resources. */
	public void setResourceManager(@Nullable ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
	}

	@Nullable
	public MinecraftServer getSingleplayerServer() {
		return this.singleplayerServer;
	}

	/** Stand-in: the host hands over the integrated server. */
	public void setSingleplayerServer(@Nullable MinecraftServer server) {
		this.singleplayerServer = server;
	}











}

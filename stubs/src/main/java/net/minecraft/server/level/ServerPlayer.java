// Stand-in for Minecraft 1.21.1: the server's player (game mode, connection, menus opened through the host, messages copied to the client)
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends Player {
	public ServerGamePacketListenerImpl connection;
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode;
	private int containerCounter;
	private boolean closingContainer;
	private boolean disconnected;

	public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
		super(level, uuid, name);
		this.server = server;
		this.gameMode = new ServerPlayerGameMode(this);
		this.connection = new ServerGamePacketListenerImpl(this);
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) this.level();
	}

	public PlayerAdvancements getAdvancements() {
		return this.server.getPlayerList().getPlayerAdvancements(this);
	}

	@Override
	public boolean isSpectator() {
		return this.gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
	}

	@Override
	public boolean isCreative() {
		return this.gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	@Override
	public void tick() {
		super.tick();
		this.containerMenu.broadcastChanges();
	}

	/** Records the message (Player.shownMessages) and has the host show it to this player's client twin. */
	@Override
	public void displayClientMessage(Component chatComponent, boolean actionBar) {
		super.displayClientMessage(chatComponent, actionBar);
		standin.Game.showClientMessage(this, chatComponent, actionBar);
	}

	@Override
	public OptionalInt openMenu(@Nullable MenuProvider menu) {
		return this.openMenu(menu, (Consumer<RegistryFriendlyByteBuf>) null);
	}

	/** Closes the open menu, makes the new one, writes the extra data and has the host open the client menu and screen. */
	@Override
	public OptionalInt openMenu(@Nullable MenuProvider menuProvider, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		if (menuProvider == null)
			return OptionalInt.empty();
		if (this.containerMenu != this.inventoryMenu)
			this.closeContainer();
		this.containerCounter = this.containerCounter % 100 + 1;
		AbstractContainerMenu menu = menuProvider.createMenu(this.containerCounter, this.getInventory(), this);
		if (menu == null)
			return OptionalInt.empty();
		byte[] data = null;
		if (extraDataWriter != null) {
			RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), this.registryAccess());
			extraDataWriter.accept(buf);
			data = new byte[buf.readableBytes()];
			buf.readBytes(data);
		}
		this.containerMenu = menu;
		standin.Game.openClientMenu(this, menu.getType(), menu.containerId, menuProvider.getDisplayName(), data);
		NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
		return OptionalInt.of(this.containerCounter);
	}

	/** Closes the open menu here and has the host close the client's screen and menu. */
	@Override
	public void closeContainer() {
		if (this.closingContainer)
			return;
		this.closingContainer = true;
		this.doCloseContainer();
		standin.Game.closeClientMenu(this);
		this.closingContainer = false;
	}

	/** The server half of closing: the menu's removed(player), then back to the inventory menu. */
	public void doCloseContainer() {
		AbstractContainerMenu closed = this.containerMenu;
		closed.removed(this);
		this.containerMenu = this.inventoryMenu;
		if (closed != this.inventoryMenu)
			NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, closed));
	}

	@Override
	public void die(DamageSource cause) {
		super.die(cause);
		if (this.isDeadOrDying() && this.containerMenu != this.inventoryMenu)
			this.closeContainer();
	}

	/** Copies the old player into this new one on respawn: game mode; inventory, health, experience and food when kept. */
	public void restoreFrom(ServerPlayer that, boolean keepEverything) {
		this.gameMode.changeGameModeForPlayer(that.gameMode.getGameModeForPlayer());
		if (keepEverything) {
			this.getInventory().replaceWith(that.getInventory());
			this.setHealth(that.getHealth());
			this.experienceLevel = that.experienceLevel;
			this.totalExperience = that.totalExperience;
			this.experienceProgress = that.experienceProgress;
			this.foodData = that.foodData;
		}
	}

	/** Closes the open menu when the player leaves its level, as Player.remove does. */
	@Override
	public void remove(RemovalReason reason) {
		super.remove(reason);
		if (this.containerMenu != this.inventoryMenu)
			this.doCloseContainer();
	}

	public void disconnect() {
		this.disconnected = true;
	}

	public boolean hasDisconnected() {
		return this.disconnected;
	}
}

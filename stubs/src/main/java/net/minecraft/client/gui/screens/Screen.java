// Stand-in for Minecraft 1.21.1: base screen (widgets, focus, input dispatch, render of background and widgets)
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class Screen implements Renderable, GuiEventListener {
	protected final Component title;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	@Nullable
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private boolean initialized;
	@Nullable
	private GuiEventListener focused;

	protected Screen(Component title) {
		this.title = title;
	}


	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		if (!this.initialized) {
			this.init();
		} else {
			this.repositionElements();
		}
		this.initialized = true;
	}


	protected void repositionElements() {
		this.rebuildWidgets();
	}

	protected void rebuildWidgets() {
		this.clearWidgets();
		this.setFocused(null);
		this.init();
	}

	protected void init() {
	}

	public void added() {
	}

	public void removed() {
	}

	public void tick() {
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}


	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : List.copyOf(this.renderables))
			renderable.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.renderTransparentBackground(guiGraphics);
	}

	public void renderTransparentBackground(GuiGraphics guiGraphics) {
		guiGraphics.fillGradient(0, 0, this.width, this.height, -1072689136, -804253680);
	}

	protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
		this.renderables.add(widget);
		return this.addWidget(widget);
	}


	protected <T extends GuiEventListener & NarratableEntry> T addWidget(T listener) {
		this.children.add(listener);
		return listener;
	}


	protected void clearWidgets() {
		this.renderables.clear();
		this.children.clear();
		this.focused = null;
	}



	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack item) {
		return item.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player,
				minecraft.options.advancedItemTooltips ? TooltipFlag.ADVANCED : TooltipFlag.NORMAL);
	}


	public void setFocused(@Nullable GuiEventListener listener) {
		if (this.focused != null)
			this.focused.setFocused(false);
		if (listener != null)
			listener.setFocused(true);
		this.focused = listener;
	}

	@Override
	public void setFocused(boolean focused) {
	}









	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && this.shouldCloseOnEsc()) {
			this.onClose();
			return true;
		}
		return this.focused != null && this.focused.keyPressed(keyCode, scanCode, modifiers);
	}



}

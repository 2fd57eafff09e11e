// Stand-in for Minecraft 1.21.1: base screen (widgets, focus, key input, render of background and widgets)
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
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
	private final List<Renderable> renderables = new ArrayList<>();
	@Nullable
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	@Nullable
	private GuiEventListener focused;

	protected Screen(Component title) {
		this.title = title;
	}

	/** The first call runs init(); later ones (a resize) rebuild the widgets. */
	public final void init(Minecraft minecraft, int width, int height) {
		boolean again = this.minecraft != null;
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		if (again) {
			renderables.clear();
			setFocused(null);
		}
		init();
	}

	protected void init() {
	}

	public void removed() {
	}

	public void tick() {
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : List.copyOf(renderables))
			renderable.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Draws nothing here, whereas Minecraft darkens or blurs what lies behind the screen.
	 */
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
	}

	/**
	 * Only adds to the render list; Minecraft also adds the widget to the screen's children and
	 * narratables.
	 */
	protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}

	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack item) {
		return item.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player,
				minecraft.options.advancedItemTooltips ? TooltipFlag.ADVANCED : TooltipFlag.NORMAL);
	}

	public void setFocused(@Nullable GuiEventListener listener) {
		if (focused != null)
			focused.setFocused(false);
		if (listener != null)
			listener.setFocused(true);
		focused = listener;
	}

	@Override
	public void setFocused(boolean focused) {
	}

	/**
	 * Only Escape and the focused listener are handled; Minecraft also moves focus with Tab and
	 * the arrow keys.
	 */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && shouldCloseOnEsc()) {
			onClose();
			return true;
		}
		return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
	}
}

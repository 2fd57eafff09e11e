// Stand-in for Minecraft 1.21.1: the 2D drawing context; accepts every call and records the text, tooltips and items drawn
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	public static final float MAX_GUI_Z = 10000.0F;
	public static final float MIN_GUI_Z = -10000.0F;
	private final Minecraft minecraft;
	private final PoseStack pose;
	private final MultiBufferSource.BufferSource bufferSource;
	/** Stand-in record: every non-empty string drawn (drawString, drawCenteredString, drawWordWrap, button labels), in order. */
	public final List<String> drawnText = new ArrayList<>();
	/** Stand-in record: every tooltip line shown, in order. */
	public final List<String> tooltipText = new ArrayList<>();
	/** Stand-in record: every non-empty item stack drawn, in order. */
	public final List<ItemStack> renderedItems = new ArrayList<>();
	/** Stand-in record: every texture or sprite blitted, in order. */
	public final List<ResourceLocation> blittedTextures = new ArrayList<>();

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.minecraft = minecraft;
		this.pose = new PoseStack();
		this.bufferSource = bufferSource;
	}

	/** Stand-in convenience: a context over the client's own buffer source. */
	public GuiGraphics(Minecraft minecraft) {
		this(minecraft, minecraft.renderBuffers().bufferSource());
	}



	public PoseStack pose() {
		return this.pose;
	}










	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		this.fill(minX, minY, maxX, maxY, 0, color);
	}

	public void fill(int minX, int minY, int maxX, int maxY, int z, int color) {
	}

	public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
	}




	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		this.drawString(font, text, x - font.width(text) / 2, y, color);
	}



	public int drawString(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
		if (text == null)
			return 0;
		if (!text.isEmpty())
			this.drawnText.add(text);
		return x + font.width(text) + (dropShadow ? 1 : 0);
	}


	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
		return this.drawString(font, Font.plainText(text), x, y, color, dropShadow);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return this.drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return this.drawString(font, text.getString(), x, y, color, dropShadow);
	}






	public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight,
			int textureWidth, int textureHeight) {
		this.blittedTextures.add(atlasLocation);
	}

	public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth,
			int textureHeight) {
		this.blit(atlasLocation, x, y, width, height, uOffset, vOffset, width, height, textureWidth, textureHeight);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		this.recordItem(stack);
	}

	public void renderItem(ItemStack stack, int x, int y, int seed) {
		this.recordItem(stack);
	}




	private void recordItem(ItemStack stack) {
		if (!stack.isEmpty())
			this.renderedItems.add(stack);
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		this.renderItemDecorations(font, stack, x, y, null);
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y, @Nullable String text) {
	}



	public void renderComponentTooltip(Font font, List<? extends FormattedText> tooltips, int mouseX, int mouseY) {
		for (FormattedText line : tooltips)
			this.tooltipText.add(line.getString());
	}

}

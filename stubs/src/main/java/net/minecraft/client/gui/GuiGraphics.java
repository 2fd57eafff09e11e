// Stand-in for Minecraft 1.21.1: the 2D drawing context; accepts every call and records the text drawn
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	/** Stand-in record: every non-empty string drawn (drawString, drawCenteredString, button labels), in order. */
	public final List<String> drawnText = new ArrayList<>();

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
	}

	/** Stand-in convenience: a context over the client's own buffers. */
	public GuiGraphics(Minecraft minecraft) {
		this(minecraft, minecraft.renderBuffers().bufferSource());
	}

	public PoseStack pose() {
		return pose;
	}

	/**
	 * Draws nothing in this stub, whereas Minecraft's GuiGraphics fills the rectangle with the
	 * ARGB color; both blit overloads, renderItem and renderComponentTooltip likewise draw nothing
	 * here.
	 */
	public void fill(int minX, int minY, int maxX, int maxY, int color) {
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color);
	}

	public int drawString(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
		if (text == null)
			return 0;
		if (!text.isEmpty())
			drawnText.add(text);
		return x + font.width(text) + (dropShadow ? 1 : 0);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
		StringBuilder plain = new StringBuilder();
		text.accept((index, style, codePoint) -> {
			plain.appendCodePoint(codePoint);
			return true;
		});
		return drawString(font, plain.toString(), x, y, color, dropShadow);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, color, dropShadow);
	}

	public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight,
			int textureWidth, int textureHeight) {
	}

	public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
	}

	public void renderItem(ItemStack stack, int x, int y) {
	}

	public void renderComponentTooltip(Font font, List<? extends FormattedText> tooltips, int mouseX, int mouseY) {
	}
}

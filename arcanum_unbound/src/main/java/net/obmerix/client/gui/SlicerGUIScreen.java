/*
 * Draws the slicer's client screen: a fixed texture and text labels, with keys choosing one of
 * three modes that are shown as 33, 50 or 66 percent. Confirming sends the mode and the block
 * position to the server in a button message. It then also runs the same action handler directly
 * with the menu's player. No widgets are added, so all input goes through keyPressed.
 */
package net.obmerix.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.SlicerGUIButtonMessage;
import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SlicerGUIScreen extends AbstractContainerScreen<SlicerGUIMenu> {
    /**
     * Static map shared with the menu; this screen only removes three button keys from it.
     */
    private final static HashMap<String, Object> guistate = SlicerGUIMenu.guistate;
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    /**
     * Mode 0, 1 or 2, set only by keys; modePercent turns it into the percent shown on screen.
     */
    private int selectedMode = 0;

    private static final ResourceLocation texture = ResourceLocation.parse("arcanum_unbound:textures/screens/slicer_gui.png");

    public SlicerGUIScreen(SlicerGUIMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // The panel size is used for centring and, in renderBg, as the full size of the texture
        // file.
        this.imageWidth = 176;
        this.imageHeight = 166;
        // Places the inventory label far outside the drawn panel so it is not seen.
        this.inventoryLabelY = 1000;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean keyPressed(int key, int b, int c) {
        // Handled keys return true so the superclass does not also act on them; any other key
        // falls through to super.
        if (key == 256) {
            this.minecraft.player.closeContainer();
            return true;
        }
        // Mode keys only change the local field and the label text; nothing is sent until confirm.
        if (key == 49) {
            selectedMode = 0;
            return true;
        }
        if (key == 50) {
            selectedMode = 1;
            return true;
        }
        if (key == 51) {
            selectedMode = 2;
            return true;
        }
        if (key == 257 || key == 335) {
            // The message is sent first, then the same handler runs on this side with the menu's
            // player; both get the currently selected mode and position.
            ObmeRixMod.sendToServer(new SlicerGUIButtonMessage(selectedMode, x, y, z));
            SlicerGUIButtonMessage.handleButtonAction(entity, selectedMode, x, y, z);
            return true;
        }
        return super.keyPressed(key, b, c);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_slice_youre_soul"), 7, 5, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_mode_title"), 8, 22, -12829636, false);
        // The percent is passed as the translation argument, so mode 1 fills in 50.
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_mode_value", modePercent()), 8, 33, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_place_amethyst"), 88, 33, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_controls_short_1"), 8, 58, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.slicer_gui.label_controls_short_2"), 8, 68, -12829636, false);
    }

    @Override
    public void init() {
        super.init();
        // Clears these keys from the shared map; this screen creates no buttons of its own.
        this.guistate.remove("button:button_33");
        this.guistate.remove("button:button_50");
        this.guistate.remove("button:button_66");
    }

    /**
     * Any value other than 1 or 2 shows 33.
     */
    private int modePercent() {
        return switch (selectedMode) {
            case 1 -> 50;
            case 2 -> 66;
            default -> 33;
        };
    }
}

/*
 * Shows a read-only page of translated text over a 341 by 166 pixel panel for an AbyssPoemMenu,
 * adding no widgets of its own. The constructor copies the menu's level, coordinates and player
 * and sets the panel size. Each frame, render draws the standard screen background. The inherited
 * container render then calls renderBg for the textured panel and sprites and renderLabels for the
 * text, and tooltips are drawn last. Pressing Escape closes the container through the player.
 */
package net.obmerix.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.obmerix.world.inventory.AbyssPoemMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbyssPoemScreen extends AbstractContainerScreen<AbyssPoemMenu> {
    /**
     * Holds the same map object as AbyssPoemMenu.guistate, so an entry put through either class is
     * visible through the other and, being static, across every instance.
     */
    private final static HashMap<String, Object> guistate = AbyssPoemMenu.guistate;
    private final Level world;
    private final int x, y, z;
    private final Player entity;

    public AbyssPoemScreen(AbyssPoemMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // The inherited init centres the panel from these sizes, so they must be set before it
        // runs; every blit offset and label position below assumes this 341 by 166 area.
        this.imageWidth = 341;
        this.imageHeight = 166;
    }

    /**
     * Parsed once and shared; renderBg passes the image size as the texture size, so this file is
     * sampled as exactly 341 by 166 pixels.
     */
    private static final ResourceLocation texture = ResourceLocation.parse("arcanum_unbound:textures/screens/abyss_poem.png");

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
        // The inherited render calls renderBg before renderLabels, so the background must come
        // first or it would cover the text; tooltips follow so they sit on top.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
    // Resets any leftover tint to opaque white and enables blending so transparent sprite pixels
    // let the panel show through.
    RenderSystem.setShaderColor(1, 1, 1, 1);
    RenderSystem.enableBlend();
    RenderSystem.defaultBlendFunc();

    // draw full background texture
    guiGraphics.blit(texture,
        this.leftPos, this.topPos,
        0, 0,
        this.imageWidth, this.imageHeight,
        this.imageWidth, this.imageHeight);

    // Each overlay is a whole 16 by 16 texture drawn at an offset from the panel's top-left
    // corner; this one covers panel pixels 221 to 236 across and 116 to 131 down. Unlike the panel
    // texture, these locations are parsed on every frame.
    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite02.png"),
 this.leftPos + 221, this.topPos + 116, 0, 0,16, 16,16, 16);

    // Three copies of this sprite step 9 then 8 pixels right and 13 up each, from 199,150 to
    // 216,124, and later draws overlap earlier ones.
    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite01.png"),
 this.leftPos + 199, this.topPos + 150, 0, 0,16, 16,16, 16);

    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite01.png"),
 this.leftPos + 208, this.topPos + 137, 0, 0,16, 16,16, 16);

    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite01.png"),
 this.leftPos + 216, this.topPos + 124, 0, 0,16, 16,16, 16);

    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite03.png"),
 this.leftPos + 304, this.topPos + 5, 0, 0,16, 16,16, 16);

    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite03.png"),
 this.leftPos + 97, this.topPos + 132, 0, 0,16, 16,16, 16);

    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite03.png"),
 this.leftPos + 144, this.topPos + 93, 0, 0,16, 16,16, 16);

    // Each of these sprites lies a few pixels from one of the three sprite-03 copies above and is
    // drawn after it, so it layers on top where they overlap.
    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite04.png"),
 this.leftPos + 135, this.topPos + 92, 0, 0,16, 16,16, 16);

    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite04.png"),
 this.leftPos + 102, this.topPos + 135, 0, 0,16, 16,16, 16);

    guiGraphics.blit(ResourceLocation.parse("arcanum_unbound:textures/screens/interfacesprite04.png"),
 this.leftPos + 303, this.topPos + 9, 0, 0,16, 16,16, 16);

    // Switched off so blending does not carry into the label rendering that follows.
    RenderSystem.disableBlend();
}


    @Override
    public boolean keyPressed(int key, int b, int c) {
        // 256 is the GLFW code for Escape. Closing through the player runs the container close
        // path instead of only dismissing the screen, and returning true keeps the key from the
        // inherited handler.
        if (key == 256) {
            this.minecraft.player.closeContainer();
            return true;
        }
        return super.keyPressed(key, b, c);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {

        // Positions are relative to the panel's top-left because the inherited render has already
        // moved the drawing origin to leftPos, topPos. This first line uses -13421773, that is
        // 0xFF333333, opaque dark grey. The rest use -12829636, 0xFF3C3C3C, a shade lighter. The
        // final false turns the text shadow off.
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty"), 3, 3, -13421773, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_you_destroyed_the_form_but_not"), 3, 11, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_but_not_the_potential"), 3, 20, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_wanderer512"), 3, 31, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_so_that_was_the_end"), 3, 39, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty1"), 3, 49, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_no"), 3, 57, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_the_end_belonged_to_the_vessel"), 3, 65, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty2"), 3, 76, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_what_gave_it_birth"), 3, 85, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_remains"), 2, 93, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_wanderer5121"), 3, 105, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_is_this_a_sentence"), 3, 113, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty3"), 3, 125, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_not_a_judgment"), 3, 135, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_nor_a_reward"), 3, 143, -12829636, false);
        // The right-hand column starts here at x 170 to 175; lines draw in call order rather than
        // row order, so these two entries at rows 25 and 133 fall among that column's rows.
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty4"), 170, 25, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty5"), 170, 133, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty6"), 174, 3, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_it_is_an_access"), 175, 11, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty7"), 174, 21, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_you_interrupted_existence"), 174, 30, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_but_not_the_reason_for_its_arisi"), 174, 38, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty8"), 174, 48, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_the_echo_will_linger"), 174, 57, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_empty9"), 174, 67, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_the_question_is_not_whether_it_w"), 174, 75, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_it_will_repeat"), 174, 83, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_the_question_is_when"), 174, 91, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_when_you_will_decide_again"), 174, 99, -12829636, false);
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_that_the_world_can_be_changed"), 174, 107, -12829636, false);
        // Placed on its own near the bottom right at 213,152, well below the right column's last
        // row at 107.
        guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.abyss_poem.label_did_you_agree_my_friend"), 213, 152, -12829636, false);
    }

    @Override
    public void init() {
        // Only the inherited setup runs, which derives leftPos and topPos from the size set in the
        // constructor.
        super.init();
    }
}

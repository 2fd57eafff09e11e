/*
 * Renders the pale chorister mob from its baked model and one texture. It adds a glow layer and
 * stretches the model vertically before drawing.
 */
package net.obmerix.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.obmerix.client.model.ModelPaleChorister;
import net.obmerix.client.renderer.layer.PaleChoristerGlowLayer;
import net.obmerix.entity.PaleChoristerEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PaleChoristerRenderer extends MobRenderer<PaleChoristerEntity, ModelPaleChorister<PaleChoristerEntity>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.parse("arcanum_unbound:textures/entities/pale_chorister.png");

    public PaleChoristerRenderer(EntityRendererProvider.Context context) {
        // 0.42F gives this mob a smaller shadow radius than the lampspine.
        super(context, new ModelPaleChorister<>(context.bakeLayer(ModelPaleChorister.LAYER_LOCATION)), 0.42F);
        this.addLayer(new PaleChoristerGlowLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(PaleChoristerEntity entity) {
        return TEXTURE;
    }

        @Override
        protected void scale(PaleChoristerEntity entity, PoseStack poseStack, float partialTickTime) {
            // The height is scaled 15% and the width and depth only 2%, so the model looks taller
            // and thinner. For example, a part one block high draws at 1.15 blocks.
            poseStack.scale(1.02F, 1.15F, 1.02F);
        }
}

/*
 * Draws an emissive overlay on the deepwater lampspine. It renders the parent model a second time
 * with a glow texture through the eyes render type. DeepwaterLampspineRenderer attaches it, and it
 * draws after that renderer's base pass.
 */
package net.obmerix.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.obmerix.client.model.ModelDeepwaterLampspine;
import net.obmerix.entity.DeepwaterLampspineEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class DeepwaterLampspineGlowLayer
        extends RenderLayer<DeepwaterLampspineEntity, ModelDeepwaterLampspine<DeepwaterLampspineEntity>> {
    private static final ResourceLocation GLOW_TEXTURE =
            ResourceLocation.parse("arcanum_unbound:textures/entities/deepwater_lampspine_glow.png");

    public DeepwaterLampspineGlowLayer(RenderLayerParent<DeepwaterLampspineEntity, ModelDeepwaterLampspine<DeepwaterLampspineEntity>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       DeepwaterLampspineEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        // The eyes render type blends the glow texture on top of the base model and shades it as
        // self-lit.
        VertexConsumer vertexConsumer = bufferSource.getBuffer(RenderType.eyes(GLOW_TEXTURE));
        // A fixed light value is used in place of the incoming packedLight, so the glow does not
        // dim in dark water. The overlay coordinates still carry the hurt flash. A colour of -1
        // sets every ARGB bit, which is opaque white and leaves the texture untinted.
        this.getParentModel().renderToBuffer(poseStack, vertexConsumer, 15728880, LivingEntityRenderer.getOverlayCoords(entity, 0.0F), -1);
    }
}

/*
 * Renders the deepwater lampspine mob with one fixed texture and its baked model. A glow layer is
 * drawn on top of the base pass.
 */
package net.obmerix.client.renderer;

import net.obmerix.client.model.ModelDeepwaterLampspine;
import net.obmerix.client.renderer.layer.DeepwaterLampspineGlowLayer;
import net.obmerix.entity.DeepwaterLampspineEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DeepwaterLampspineRenderer
        extends MobRenderer<DeepwaterLampspineEntity, ModelDeepwaterLampspine<DeepwaterLampspineEntity>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.parse("arcanum_unbound:textures/entities/deepwater_lampspine.png");

    public DeepwaterLampspineRenderer(EntityRendererProvider.Context context) {
        // The model is built from the baked model layer. 0.55F is the shadow radius. Adding the
        // glow layer here makes it draw after the base model on every frame.
        super(context, new ModelDeepwaterLampspine<>(context.bakeLayer(ModelDeepwaterLampspine.LAYER_LOCATION)), 0.55F);
        this.addLayer(new DeepwaterLampspineGlowLayer(this));
    }

    /**
     * The same texture is returned for every lampspine, whatever its state.
     */
    @Override
    public ResourceLocation getTextureLocation(DeepwaterLampspineEntity entity) {
        return TEXTURE;
    }
}

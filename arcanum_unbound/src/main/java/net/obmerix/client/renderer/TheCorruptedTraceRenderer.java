/*
 * Renders the corrupted trace mob using ModelTCT baked from its layer, with one fixed texture for
 * every instance.
 */
package net.obmerix.client.renderer;

import net.obmerix.client.model.ModelTCT;
import net.obmerix.entity.TheCorruptedTraceEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TheCorruptedTraceRenderer extends MobRenderer<TheCorruptedTraceEntity, ModelTCT<TheCorruptedTraceEntity>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("arcanum_unbound:textures/entities/the_corrupted_trace.png");

	public TheCorruptedTraceRenderer(EntityRendererProvider.Context context) {
		// 0.8 is the radius of the shadow drawn under the mob.
		super(context, new ModelTCT<>(context.bakeLayer(ModelTCT.LAYER_LOCATION)), 0.8F);
	}

	@Override
	public ResourceLocation getTextureLocation(TheCorruptedTraceEntity entity) {
		// Returns the same texture whatever the entity's state.
		return TEXTURE;
	}
}

/*
 * Renders the abyssal remnant mob using ModelAR baked from its layer, with one fixed texture for
 * every instance.
 */
package net.obmerix.client.renderer;

import net.obmerix.client.model.ModelAR;
import net.obmerix.entity.AbyssalRemnantEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class AbyssalRemnantRenderer extends MobRenderer<AbyssalRemnantEntity, ModelAR<AbyssalRemnantEntity>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("arcanum_unbound:textures/entities/abyssal_remnant.png");

	public AbyssalRemnantRenderer(EntityRendererProvider.Context context) {
		// 0.7 is the radius of the shadow drawn under the mob.
		super(context, new ModelAR<>(context.bakeLayer(ModelAR.LAYER_LOCATION)), 0.7F);
	}

	@Override
	public ResourceLocation getTextureLocation(AbyssalRemnantEntity entity) {
		// Returns the same texture whatever the entity's state.
		return TEXTURE;
	}
}

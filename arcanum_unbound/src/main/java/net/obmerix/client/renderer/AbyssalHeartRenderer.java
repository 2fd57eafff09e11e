/*
 * Renders the abyssal heart mob using the remnant-heart model baked from that model's layer, with
 * one fixed texture for every instance.
 */
package net.obmerix.client.renderer;

import net.obmerix.client.model.ModelRemnantHeart;
import net.obmerix.entity.AbyssalHeartEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class AbyssalHeartRenderer extends MobRenderer<AbyssalHeartEntity, ModelRemnantHeart<AbyssalHeartEntity>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("arcanum_unbound:textures/entities/abyssal_heart.png");

	public AbyssalHeartRenderer(EntityRendererProvider.Context context) {
		// 0.6 is the radius of the shadow drawn under the mob.
		super(context, new ModelRemnantHeart<>(context.bakeLayer(ModelRemnantHeart.LAYER_LOCATION)), 0.6F);
	}

	@Override
	public ResourceLocation getTextureLocation(AbyssalHeartEntity entity) {
		// Returns the same texture whatever the entity's state.
		return TEXTURE;
	}
}

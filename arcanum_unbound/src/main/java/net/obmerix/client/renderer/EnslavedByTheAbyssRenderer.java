/*
 * Renders the enslaved-by-the-abyss mob using ModelEBA baked from its layer, with one fixed
 * texture for every instance.
 */
package net.obmerix.client.renderer;

import net.obmerix.client.model.ModelEBA;
import net.obmerix.entity.EnslavedByTheAbyssEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EnslavedByTheAbyssRenderer extends MobRenderer<EnslavedByTheAbyssEntity, ModelEBA<EnslavedByTheAbyssEntity>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("arcanum_unbound:textures/entities/enslaved_by_the_abyss.png");

	public EnslavedByTheAbyssRenderer(EntityRendererProvider.Context context) {
		// 0.5 is the radius of the shadow drawn under the mob.
		super(context, new ModelEBA<>(context.bakeLayer(ModelEBA.LAYER_LOCATION)), 0.5F);
	}

	@Override
	public ResourceLocation getTextureLocation(EnslavedByTheAbyssEntity entity) {
		// Returns the same texture whatever the entity's state.
		return TEXTURE;
	}
}

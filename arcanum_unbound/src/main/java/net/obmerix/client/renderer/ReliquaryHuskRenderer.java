/*
 * Draws this mob with the vanilla husk model and armor layers and swaps in its own texture. The
 * whole model is scaled up slightly.
 */
package net.obmerix.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.obmerix.entity.ReliquaryHuskEntity;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ReliquaryHuskRenderer extends ZombieRenderer {
	private static final ResourceLocation TEXTURE =
			ResourceLocation.parse("arcanum_unbound:textures/entities/reliquary_husk.png");

	public ReliquaryHuskRenderer(EntityRendererProvider.Context context) {
		// The husk model layers are passed to the zombie renderer, so the body and armor shapes
		// match the vanilla husk.
		super(context, ModelLayers.HUSK, ModelLayers.HUSK_INNER_ARMOR, ModelLayers.HUSK_OUTER_ARMOR);
	}

		@Override
		protected void scale(Zombie entity, PoseStack poseStack, float partialTickTime) {
			poseStack.scale(1.08F, 1.08F, 1.08F);
			// The parent's scale is applied after the uniform 8% enlargement and multiplies into
			// it. It is not replaced by it.
			super.scale(entity, poseStack, partialTickTime);
		}

		@Override
		public ResourceLocation getTextureLocation(Zombie entity) {
			// This override is the one the zombie renderer reaches, so every mob this renderer
			// draws gets this texture.
			return TEXTURE;
		}

	public ResourceLocation getTextureLocation(ReliquaryHuskEntity entity) {
		return TEXTURE;
	}
}

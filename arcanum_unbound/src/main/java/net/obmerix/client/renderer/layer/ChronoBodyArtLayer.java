/*
 * Adds a pulsing body-art overlay to the player model. The overlay shows only while the chrono
 * clock artifact is equipped in the "bodyart" Curios slot. Its alpha follows a sine wave over the
 * player's age, and the parent player model is redrawn with that tint.
 */
package net.obmerix.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.obmerix.compat.CuriosArtifactHelper;
import net.obmerix.init.ObmeRixModItems;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;

public class ChronoBodyArtLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private static final ResourceLocation BODY_ART_TEXTURE =
			ResourceLocation.parse("arcanum_unbound:textures/entity/bodyart.png");

	public ChronoBodyArtLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
					   AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks,
					   float ageInTicks, float netHeadYaw, float headPitch) {
		// The layer checks the slot on every frame, so the overlay appears or vanishes as soon as
		// the item is equipped or removed.
		if (!CuriosArtifactHelper.isEquippedInSlot(player, ObmeRixModItems.CHRONO_CLOCK_ARTIFACT.get(), "bodyart"))
			return;
		// Adding partialTicks to tickCount makes the pulse smooth between ticks. The sine argument
		// grows by 0.2 per tick, so one cycle takes about 31 ticks. Since (sin+1) runs from 0 to
		// 2, the pulse runs from 0.72 to 0.96.
		float pulse = 0.72F + (Mth.sin((player.tickCount + partialTicks) * 0.2F) + 1.0F) * 0.12F;
		// The pulse becomes the alpha channel. Red, green and blue stay at 1, so the texture keeps
		// its own colours.
		int color = FastColor.ARGB32.colorFromFloat(Mth.clamp(pulse, 0.6F, 1.0F), 1.0F, 1.0F, 1.0F);
		// The parent's posed player model is reused, so the art follows the same limb animation as
		// the skin.
		renderColoredCutoutModel(this.getParentModel(), BODY_ART_TEXTURE, poseStack, bufferSource, packedLight, player, color);
	}
}

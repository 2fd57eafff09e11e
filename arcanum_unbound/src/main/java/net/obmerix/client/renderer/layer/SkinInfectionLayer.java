/*
 * Draws an infection texture over the player's skin once their AbyssalCorruption value goes past
 * 120. The overlay gets more opaque as corruption rises and becomes fully opaque at 200. The value
 * is read from the player's synced variables on every frame.
 */
package net.obmerix.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;

public class SkinInfectionLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private static final ResourceLocation SKIN_INFECTION_TEXTURE =
			ResourceLocation.parse("arcanum_unbound:textures/entity/skininfection.png");

	public SkinInfectionLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
					   AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks,
					   float ageInTicks, float netHeadYaw, float headPitch) {
		// If the capability is absent, a freshly built PlayerVariables supplies the value, so the
		// result depends on that class's default corruption.
		double corruption = ObmeRixModVariables.getCapability(player)
				.orElse(new ObmeRixModVariables.PlayerVariables()).AbyssalCorruption;
		// At 120 or below nothing is drawn, and the check is strict, so exactly 120 also draws
		// nothing.
		if (corruption <= 120.0D) {
			return;
		}
		// Alpha grows linearly across the 80 points above the threshold and is kept between 0.25
		// and 1. For example, 150 gives 30/80 = 0.375, 125 gives 0.0625 which clamps up to 0.25,
		// and 240 clamps down to 1.
		float alpha = (float) Mth.clamp((corruption - 120.0D) / 80.0D, 0.25D, 1.0D);
		int color = FastColor.ARGB32.colorFromFloat(alpha, 1.0F, 1.0F, 1.0F);
		// The tint carries only alpha, so the infection texture keeps its colours and fades in
		// over the skin.
		renderColoredCutoutModel(this.getParentModel(), SKIN_INFECTION_TEXTURE, poseStack, bufferSource, packedLight, player, color);
	}
}

// Stand-in for Minecraft 1.21.1: a living entity's renderer: its model and its layers
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;
	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
	}

	public final boolean addLayer(RenderLayer<T, M> layer) {
		return layers.add(layer);
	}

	@Override
	public M getModel() {
		return model;
	}

	/** The stand-in's model draws nothing readable, so only the layers are run. */
	@Override
	public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		for (RenderLayer<T, M> layer : layers)
			layer.render(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, entity.tickCount + partialTicks, 0.0F, entity.getXRot());
		poseStack.popPose();
	}

	/** Packed overlay coordinates: the red hurt flash while hurt or dying. */
	public static int getOverlayCoords(LivingEntity livingEntity, float u) {
		return (int) (u * 15.0F) | (livingEntity.hurtTime > 0 || livingEntity.isDeadOrDying() ? 3 : 10) << 16;
	}

	protected void scale(T livingEntity, PoseStack poseStack, float partialTickTime) {
	}
}

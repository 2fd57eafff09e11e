/*
 * Defines an entity model whose layer holds a single cubeless part, bb_main, so rendering it draws
 * no geometry. Animation setup is empty, so the part stays in its default pose.
 */
package net.obmerix.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

// Placeholder geometry: one empty part until the model is exported from Blockbench
public class ModelTCT<T extends Entity> extends EntityModel<T> {
	/**
	 * Key under which this layer is registered and baked; TheCorruptedTraceRenderer bakes its
	 * model from it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.parse("arcanum_unbound:model_tct"), "main");
	public final ModelPart bb_main;

	public ModelTCT(ModelPart root) {
		// The child name must match the one added in createBodyLayer, or getChild throws.
		this.bb_main = root.getChild("bb_main");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The part is offset by 24 on the Y axis and gets no cubes.
		partdefinition.addOrReplaceChild("bb_main", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
		// Sets a texture size of 64 by 64 pixels for UV mapping.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so the pose never changes with movement or age.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int packedColor) {
		// Draws bb_main with the given light, overlay and packed colour.
		bb_main.render(poseStack, vertexConsumer, packedLight, packedOverlay, packedColor);
	}
}

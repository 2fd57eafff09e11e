// Stand-in for Minecraft 1.21.1: the biped model (head, hat, body, arms, legs) with a simple look and walk animation
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart head;
	public final ModelPart hat;
	public final ModelPart body;
	public final ModelPart rightArm;
	public final ModelPart leftArm;
	public final ModelPart rightLeg;
	public final ModelPart leftLeg;

	public HumanoidModel(ModelPart root) {
		this(root, RenderType::entityCutoutNoCull);
	}

	public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
		super(renderType);
		head = root.getChild("head");
		hat = root.getChild("hat");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
	}

	/** The parts at their vanilla offsets (cubes are not kept). */
	public static MeshDefinition createMesh(CubeDeformation cubeDeformation, float yOffset) {
		MeshDefinition mesh = new MeshDefinition();
		float[][] offsets = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { -5, 2 }, { 5, 2 }, { -1.9F, 12 }, { 1.9F, 12 } };
		String[] names = { "head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg" };
		for (int i = 0; i < names.length; i++)
			mesh.getRoot().addOrReplaceChild(names[i], CubeListBuilder.create(), PartPose.offset(offsets[i][0], offsets[i][1] + yOffset, 0));
		return mesh;
	}

	protected Iterable<ModelPart> parts() {
		return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
		for (ModelPart part : parts())
			part.render(poseStack, buffer, packedLight, packedOverlay, color);
	}

	/**
	 * Only turns the head and swings the limbs for walking; Minecraft also poses the arms for
	 * holding and attacking, and handles crouching, riding, swimming and the idle sway.
	 */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		head.yRot = netHeadYaw * ((float) Math.PI / 180F);
		head.xRot = headPitch * ((float) Math.PI / 180F);
		float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
		rightArm.xRot = -swing;
		leftArm.xRot = swing;
		rightLeg.xRot = swing * 1.4F;
		leftLeg.xRot = -swing * 1.4F;
		hat.copyFrom(head);
	}
}

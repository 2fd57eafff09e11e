// Stand-in for Minecraft 1.21.1: humanoid model with zombie arms (held forward)
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Monster;

public abstract class AbstractZombieModel<T extends Monster> extends HumanoidModel<T> {
	protected AbstractZombieModel(ModelPart root) {
		super(root);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		float raise = this.isAggressive(entity) ? -((float) Math.PI / 1.5F) : -((float) Math.PI / 2.25F);
		float swing = (float) Math.sin(this.attackTime * (float) Math.PI);
		this.rightArm.yRot = -(0.1F - swing * 0.6F);
		this.leftArm.yRot = 0.1F - swing * 0.6F;
		this.rightArm.xRot = raise + swing * 1.2F;
		this.leftArm.xRot = raise + swing * 1.2F;
		this.rightArm.zRot += (float) Math.cos(ageInTicks * 0.09F) * 0.05F;
		this.leftArm.zRot -= (float) Math.cos(ageInTicks * 0.09F) * 0.05F;
	}

	public abstract boolean isAggressive(T entity);
}

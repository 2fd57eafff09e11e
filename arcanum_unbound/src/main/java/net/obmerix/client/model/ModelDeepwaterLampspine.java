/*
 * Builds and animates the client model of a deep-water fish entity. createBodyLayer defines a part
 * tree under an empty "fish" root: body, then head, jaw, lure, tail segments, fins and ribs. The
 * constructor looks up parts by those same string names, so a rename must change both places. Each
 * frame, setupAnim resets every part to its built pose and then sets rotations from age, swing and
 * look angles. Child parts inherit their parent's rotation, so body sway carries the head and tail
 * with it.
 */
package net.obmerix.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.obmerix.entity.DeepwaterLampspineEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ModelDeepwaterLampspine<T extends DeepwaterLampspineEntity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.parse("arcanum_unbound:model_deepwater_lampspine"), "main");

    /**
     * Root of the tree; rendering it draws every descendant.
     */
    private final ModelPart fish;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart tailBase;
    private final ModelPart tailTip;
    private final ModelPart lureStem;
    private final ModelPart lureBulb;
    private final ModelPart pectoralLeft;
    private final ModelPart pectoralRight;
    private final ModelPart dorsalFront;
    private final ModelPart dorsalMid;
    private final ModelPart dorsalRear;

    /**
     * Each lookup follows the nesting built in createBodyLayer, so jaw is found under head, and
     * head under body. Ribs, cheek spikes and the lower tail fin get no field because nothing
     * animates them, but they still render as children.
     */
    public ModelDeepwaterLampspine(ModelPart root) {
        this.fish = root.getChild("fish");
        this.body = this.fish.getChild("body");
        this.head = this.body.getChild("head");
        this.jaw = this.head.getChild("jaw");
        this.tailBase = this.body.getChild("tail_base");
        this.tailTip = this.tailBase.getChild("tail_tip");
        this.lureStem = this.head.getChild("lure_stem");
        this.lureBulb = this.lureStem.getChild("lure_bulb");
        this.pectoralLeft = this.body.getChild("pectoral_left");
        this.pectoralRight = this.body.getChild("pectoral_right");
        this.dorsalFront = this.body.getChild("dorsal_front");
        this.dorsalMid = this.body.getChild("dorsal_mid");
        this.dorsalRear = this.body.getChild("dorsal_rear");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Holds no cubes, only an offset, so this pose places the whole fish and is the pivot for
        // the body's sway.
        PartDefinition fish = root.addOrReplaceChild("fish", CubeListBuilder.create(), PartPose.offset(0.0F, 20.0F, 2.0F));

        // Body sits at zero pose on the fish pivot. Its main box spans z from -8.5 to 4.5 (-8.5 +
        // 13), and the head and tail base are pivoted exactly at those two faces.
        PartDefinition body = fish.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-4.5F, -3.5F, -8.5F, 9.0F, 7.0F, 13.0F, new CubeDeformation(0.0F))
                .texOffs(0, 19).addBox(-2.5F, -5.8F, -4.5F, 5.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(40, 0).addBox(-4.0F, -2.4F, -8.2F, 8.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(39, 52).addBox(-1.5F, -1.0F, -6.5F, 3.0F, 1.0F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.ZERO);

        // A box with zero width renders as a flat sheet. The baked z and y rotations here are
        // overwritten each frame by setupAnim.
        body.addOrReplaceChild("pectoral_left", CubeListBuilder.create()
                .texOffs(0, 40).addBox(0.0F, 0.0F, -4.0F, 0.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(4.0F, 1.0F, -2.0F, 0.0F, 0.0F, -0.6F));

        // mirror() flips the texture so the left fin's region at (0, 40) is reused. Position and z
        // rotation are the negated left values.
        body.addOrReplaceChild("pectoral_right", CubeListBuilder.create()
                .mirror().texOffs(0, 40).addBox(0.0F, 0.0F, -4.0F, 0.0F, 4.0F, 8.0F, new CubeDeformation(0.0F)).mirror(false),
                PartPose.offsetAndRotation(-4.0F, 1.0F, -2.0F, 0.0F, 0.0F, 0.6F));

        body.addOrReplaceChild("dorsal_front", CubeListBuilder.create()
                .texOffs(20, 40).addBox(-0.5F, -5.0F, -1.0F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.2F, -5.6F, -4.2F));

        body.addOrReplaceChild("dorsal_mid", CubeListBuilder.create()
                .texOffs(26, 40).addBox(-0.5F, -6.0F, -1.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(-0.1F, -5.8F, -0.4F));

        body.addOrReplaceChild("dorsal_rear", CubeListBuilder.create()
                .texOffs(32, 40).addBox(-0.5F, -4.0F, -1.0F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.1F, -5.0F, 3.4F));

        // Ribs are static. Each right rib negates the left rib's box x range and its y and z
        // rotations to mirror it.
        body.addOrReplaceChild("rib_left_front", CubeListBuilder.create()
                .texOffs(48, 46).addBox(0.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(4.1F, -0.2F, -2.8F, 0.0F, -0.4F, -0.18F));

        body.addOrReplaceChild("rib_right_front", CubeListBuilder.create()
                .mirror().texOffs(48, 46).addBox(-4.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false),
                PartPose.offsetAndRotation(-4.1F, -0.2F, -2.8F, 0.0F, 0.4F, 0.18F));

        body.addOrReplaceChild("rib_left_rear", CubeListBuilder.create()
                .texOffs(48, 49).addBox(0.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(3.9F, 0.1F, 1.8F, 0.0F, -0.28F, -0.14F));

        body.addOrReplaceChild("rib_right_rear", CubeListBuilder.create()
                .mirror().texOffs(48, 49).addBox(-3.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false),
                PartPose.offsetAndRotation(-3.9F, 0.1F, 1.8F, 0.0F, 0.28F, 0.14F));

        // Pivot z of -8.5 is the body's front face, so head yaw turns about the neck.
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 28).addBox(-5.5F, -4.0F, -6.5F, 11.0F, 7.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(34, 18).addBox(-4.5F, -2.2F, -11.0F, 9.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(38, 26).addBox(-1.2F, -5.4F, -4.4F, 2.4F, 1.0F, 2.6F, new CubeDeformation(0.0F))
                .texOffs(40, 31).addBox(-3.5F, -4.4F, -5.8F, 7.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, -0.1F, -8.5F));

        head.addOrReplaceChild("cheek_spike_left", CubeListBuilder.create()
                .texOffs(40, 37).addBox(0.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(5.0F, 0.3F, -4.8F, 0.0F, -0.35F, -0.35F));

        head.addOrReplaceChild("cheek_spike_right", CubeListBuilder.create()
                .mirror().texOffs(40, 37).addBox(-3.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false),
                PartPose.offsetAndRotation(-5.0F, 0.3F, -4.8F, 0.0F, 0.35F, 0.35F));

        // Jaw pivot is 1.2 below the head pivot, and its xRot is set every frame. The four 1x1x1
        // cubes sit along its front edge.
        head.addOrReplaceChild("jaw", CubeListBuilder.create()
                .texOffs(32, 32).addBox(-4.6F, 0.0F, -10.4F, 9.2F, 2.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(50, 25).addBox(-3.6F, -0.4F, -10.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(50, 27).addBox(-1.1F, -0.4F, -10.4F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(50, 29).addBox(1.4F, -0.4F, -10.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(54, 25).addBox(3.1F, -0.4F, -9.6F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 1.2F, -0.2F));

        // setupAnim replaces the x and y rotation but never sets zRot, so the 0.32 z tilt here
        // persists.
        PartDefinition lureStem = head.addOrReplaceChild("lure_stem", CubeListBuilder.create()
                .texOffs(46, 40).addBox(-0.5F, -7.0F, -0.5F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(50, 40).addBox(-0.8F, -4.5F, -0.8F, 1.6F, 1.6F, 1.6F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.9F, -3.7F, -4.4F, -0.7F, -0.28F, 0.32F));

        // Offset -7.2 is just past the stem's top at -7, so the bulb sits on the tip and swings
        // about it.
        lureStem.addOrReplaceChild("lure_bulb", CubeListBuilder.create()
                .texOffs(52, 40).addBox(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, -7.2F, 0.0F));

        // Pivot z 4.5 is the body's rear face. The box is 7 long, matching tail_tip's offset of 7
        // so the segments chain end to end.
        PartDefinition tailBase = body.addOrReplaceChild("tail_base", CubeListBuilder.create()
                .texOffs(40, 6).addBox(-2.8F, -2.3F, 0.0F, 5.6F, 4.6F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 0.2F, 4.5F));

        // Besides the tapered segment, a zero-width vertical sheet 12 tall forms the caudal fin.
        PartDefinition tailTip = tailBase.addOrReplaceChild("tail_tip", CubeListBuilder.create()
                .texOffs(42, 12).addBox(-1.8F, -1.8F, 0.0F, 3.6F, 3.6F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(16, 40).addBox(0.0F, -6.0F, 2.0F, 0.0F, 12.0F, 9.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 0.1F, 7.0F));

        tailTip.addOrReplaceChild("tail_fin_lower", CubeListBuilder.create()
                .texOffs(32, 48).addBox(0.0F, -5.0F, -8.0F, 0.0F, 9.0F, 8.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 2.2F, 9.0F));

        // Texture size must match the texOffs grid; all offsets above fit within 64x64.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Restores the built pose so any axis not assigned below starts from the definition each
        // frame.
        this.fish.getAllParts().forEach(ModelPart::resetPose);

        // The 0.25 floor keeps the tail beating while still. With limbSwingAmount 0, the tail base
        // amplitude is 0.35 * 0.25 = 0.0875 rad.
        float swimStrength = Math.max(0.25F, limbSwingAmount);
        // The phase advances with both time and distance moved, so moving speeds the beat.
        float swimWave = ageInTicks * 0.28F + limbSwing * 0.45F;

        this.body.yRot = Mth.sin(swimWave * 0.70F) * 0.08F;
        // Converts look yaw to radians and uses 35% of it. For example, 40 degrees gives 0.698 *
        // 0.35 ≈ 0.244 rad, plus at most 0.04 of sway.
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F) * 0.35F + Mth.sin(swimWave * 0.60F) * 0.04F;
        this.head.xRot = headPitch * ((float) Math.PI / 180F) * 0.15F;
        // The jaw gapes between 0.25 and 0.43 rad, shifted up by 0.16 (0.41 to 0.59) while the
        // entity has a target.
        this.jaw.xRot = 0.34F + Mth.sin(ageInTicks * 0.18F) * 0.09F + (entity.getTarget() != null ? 0.16F : 0.0F);

        this.tailBase.yRot = Mth.sin(swimWave) * 0.35F * swimStrength;
        // The tip is phase-shifted 0.65 rad with a larger amplitude. Because it is a child, its
        // total turn adds to the base's.
        this.tailTip.yRot = Mth.sin(swimWave + 0.65F) * 0.58F * swimStrength;

        // Both fins use the same sine with opposite signs, so they flap as mirror images around
        // ±0.82.
        this.pectoralLeft.zRot = -0.82F - Mth.sin(ageInTicks * 0.34F) * 0.14F;
        this.pectoralRight.zRot = 0.82F + Mth.sin(ageInTicks * 0.34F) * 0.14F;
        this.pectoralLeft.yRot = -0.30F + Mth.cos(ageInTicks * 0.21F) * 0.09F;
        this.pectoralRight.yRot = 0.30F - Mth.cos(ageInTicks * 0.21F) * 0.09F;

        // The base -0.72 is close to the baked -0.7, so the lure bobs around its built angle
        // rather than snapping.
        this.lureStem.xRot = -0.72F + Mth.sin(ageInTicks * 0.11F) * 0.10F;
        this.lureStem.yRot = -0.28F + Mth.cos(ageInTicks * 0.09F) * 0.08F;
        this.lureBulb.xRot = Mth.sin(ageInTicks * 0.17F) * 0.16F;
        this.lureBulb.yRot = Mth.cos(ageInTicks * 0.14F) * 0.16F;

        // Different frequencies and phase offsets keep the three dorsal spines from moving in
        // unison.
        this.dorsalFront.zRot = Mth.sin(ageInTicks * 0.18F) * 0.08F;
        this.dorsalMid.zRot = -Mth.sin(ageInTicks * 0.16F + 0.5F) * 0.07F;
        this.dorsalRear.zRot = Mth.sin(ageInTicks * 0.15F + 1.1F) * 0.06F;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int packedColor) {
        // Drawing the root renders all parts with this frame's rotations, passing light, overlay
        // and color through unchanged.
        this.fish.render(poseStack, vertexConsumer, packedLight, packedOverlay, packedColor);
    }
}

/*
 * A sword item whose extra behaviour depends on effect ids stored on the stack and read through
 * SwordArtifactData. Each hit runs the slash procedure, and with "reversal_arc" it also heals the
 * struck entity. Right-click checks "reversal_arc" first: it casts a short line trace that moves
 * the player's active effects onto the target and deals magic damage, with particle trails.
 * Otherwise "loyal_choir" empties the hand, strikes along an 18-block ray and schedules a slightly
 * worn copy to come back. Both abilities share this item's cooldown and run only on the server,
 * and inventory ticks make sure the effect data exists.
 */
package net.obmerix.item;

import java.util.List;

import net.obmerix.ObmeRixMod;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.procedures.BuffsForSwordProcedure;
import net.obmerix.procedures.SwordArtifactData;
import net.obmerix.procedures.SwordArtifactSlashProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class SwordArtifactItem extends SwordItem {
    /**
     * Tier built inline rather than registered; repairs take the MANA item, and block drops follow
     * the diamond-tool incorrect-blocks tag.
     */
    private static final Tier ARTIFACT_TIER = new Tier() {
        @Override
        public int getUses() {
            return 2031;
        }

        @Override
        public float getSpeed() {
            return 4f;
        }

        @Override
        public float getAttackDamageBonus() {
            return 1.5f;
        }

        @Override
        public TagKey<Block> getIncorrectBlocksForDrops() {
            return BlockTags.INCORRECT_FOR_DIAMOND_TOOL;
        }

        @Override
        public int getEnchantmentValue() {
            return 14;
        }

        @Override
        public Ingredient getRepairIngredient() {
            return Ingredient.of(new ItemStack(ObmeRixModItems.MANA.get()));
        }
    };

    /**
     * The attribute modifiers come from this tier: attack damage modifier is 3 plus the tier's 1.5
     * bonus, and attack speed modifier is -2.8.
     */
    public SwordArtifactItem() {
        super(ARTIFACT_TIER, new Item.Properties()
                .attributes(SwordItem.createAttributes(ARTIFACT_TIER, 3, -2.8f)));
    }

    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Super runs first so the vanilla hit handling happens whatever the effects do.
        boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
        if (SwordArtifactData.hasEffect(itemstack, "reversal_arc")) {
            // Heal is 85% of the attacker's attack damage attribute, floored at 3: an attribute of
            // 5.5 heals 4.675, while an attribute of 3 gives 2.55 and is raised to 3.
            entity.heal((float) Math.max(3.0D, sourceentity.getAttributeValue(Attributes.ATTACK_DAMAGE) * 0.85D));
        }
        // Runs on every hit regardless of effects, positioned at the struck entity.
        SwordArtifactSlashProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity, sourceentity, itemstack);
        return retval;
    }

    @Override
    public void onCraftedBy(ItemStack itemstack, Level world, Player entity) {
        super.onCraftedBy(itemstack, world, entity);
        // Applied once, to the stack produced by crafting.
        BuffsForSwordProcedure.execute(world, itemstack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Checked before "loyal_choir", so a stack carrying both effects only ever casts the arc
        // and never throws.
        if (SwordArtifactData.hasEffect(itemstack, "reversal_arc")) {
            // Cooldown is checked on both sides so the client reports failure too instead of
            // predicting success.
            if (player.getCooldowns().isOnCooldown(this)) {
                return InteractionResultHolder.fail(itemstack);
            }
            // Effect, 50-tick cooldown and one point of durability loss happen only on the server;
            // the client just returns sidedSuccess.
            if (!world.isClientSide()) {
                performReversalArc((ServerLevel) world, player);
                player.getCooldowns().addCooldown(this, 50);
                itemstack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            }
            return InteractionResultHolder.sidedSuccess(itemstack, world.isClientSide());
        }
        // A stack with neither ability falls back to vanilla sword use.
        if (!SwordArtifactData.hasEffect(itemstack, "loyal_choir")) {
            return super.use(world, player, hand);
        }
        if (player.getCooldowns().isOnCooldown(this)) {
            return InteractionResultHolder.fail(itemstack);
        }
        if (!world.isClientSide()) {
            // The thrown sword leaves the hand and a slightly worn copy comes back after a delay
            final ItemStack returningStack = itemstack.copy();
            // Damage rises by one but is capped at max minus one, so the returning copy is never
            // at the broken value: with max 2031 and damage 2030 it stays 2030.
            if (returningStack.isDamageableItem()) {
                returningStack.setDamageValue(Math.min(returningStack.getDamageValue() + 1, returningStack.getMaxDamage() - 1));
            }
            // The hand is emptied before the throw, so the original stack is gone and only the
            // copy captured in the lambda comes back.
            player.setItemInHand(hand, ItemStack.EMPTY);
            performLoyalThrow((ServerLevel) world, player);
            // The return is queued with a delay of 24 and captures this player and copy; the
            // cooldown below is set in the same server branch.
            ObmeRixMod.queueServerWork(24, () -> returnLoyalSword(player, returningStack));
            player.getCooldowns().addCooldown(this, 40);
        }
        // On the server this returns the now-empty hand stack; on the client the hand is
        // untouched.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), world.isClientSide());
    }

    @Override
    public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.inventoryTick(itemstack, world, entity, slot, selected);
        if (!world.isClientSide()) {
            // Generation runs server-side on every inventory tick for any entity holding the
            // stack, so effect data appears even on stacks that were never crafted.
            SwordArtifactData.ensureGenerated(itemstack);
        }
    }

    @Override
    public void appendHoverText(ItemStack itemstack, Item.TooltipContext tooltipContext, List<Component> list, TooltipFlag flag) {
        super.appendHoverText(itemstack, tooltipContext, list, flag);
        list.add(Component.translatable("item.arcanum_unbound.sword_artifact.slot_hint").withStyle(ChatFormatting.GOLD));
        list.add(Component.translatable("item.arcanum_unbound.sword_artifact.bonus_hint").withStyle(ChatFormatting.GOLD));
        if (SwordArtifactData.isMessuraInfused(itemstack)) {
            list.add(Component.translatable("item.arcanum_unbound.sword_artifact.messura_infused").withStyle(ChatFormatting.LIGHT_PURPLE));
        }

        // No effects means the stack is shown as unawakened and the effect list is skipped
        // entirely.
        List<String> effects = SwordArtifactData.getEffects(itemstack);
        if (effects.isEmpty()) {
            list.add(Component.translatable("item.arcanum_unbound.sword_artifact.unawakened").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }

        int positiveCount = SwordArtifactData.getPositiveCount(itemstack);
        list.add(Component.translatable("item.arcanum_unbound.sword_artifact.lore_header").withStyle(ChatFormatting.GOLD));
        for (int i = 0; i < effects.size(); i++) {
            String effectId = effects.get(i);
            int level = SwordArtifactData.getEffectLevel(itemstack, effectId);
            // The first positiveCount entries are shown as positive by position; later entries are
            // positive only if the effect id itself is flagged so.
            boolean positive = i < positiveCount || SwordArtifactData.isPositive(effectId);
            ChatFormatting color = positive ? ChatFormatting.GREEN : ChatFormatting.RED;
            String prefix = positive ? "+ " : "- ";

            Component effectLine = SwordArtifactData.effectName(effectId);
            // Unique effects have no level numeral; others get a bracketed Roman level.
            if (!SwordArtifactData.isUniqueEffect(effectId)) {
                effectLine = effectLine.copy().append(Component.literal(" [" + toRoman(level) + "]"));
            }
            list.add(Component.literal(prefix).append(effectLine).withStyle(color));
            list.add(Component.empty().append(SwordArtifactData.effectDescription(effectId)).withStyle(ChatFormatting.GRAY));
        }
    }

    /**
     * Only levels 2 to 5 have their own numeral; 0, 1, negatives and anything above 5 all display
     * as "I".
     */
    private static String toRoman(int level) {
        return switch (level) {
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> "I";
        };
    }

    /**
     * Casts an 18-block ray from the eyes along the look direction and damages the nearest living
     * entity it meets, other than the thrower.
     */
    private static void performLoyalThrow(ServerLevel world, Player player) {
        Vec3 start = player.getEyePosition();
        Vec3 end = start.add(player.getLookAngle().scale(18.0D));
        // The search box is the player's box stretched along the ray and grown by 1.2, so it
        // covers every entity the segment could reach.
        AABB box = player.getBoundingBox().expandTowards(player.getLookAngle().scale(18.0D)).inflate(1.2D);
        EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(world, player, start, end, box,
                candidate -> candidate instanceof LivingEntity && candidate != player);
        if (hitResult != null && hitResult.getEntity() instanceof LivingEntity target) {
            // Throw damage is attack damage plus 4, floored at 8: an attribute of 5.5 deals 9.5,
            // an attribute of 3 deals 8.
            float throwDamage = (float) Math.max(8.0D, player.getAttributeValue(Attributes.ATTACK_DAMAGE) + 4.0D);
            target.hurt(world.damageSources().playerAttack(player), throwDamage);
            // Knockback direction is player minus target, which pushes the target away from the
            // thrower.
            target.knockback(0.7F, player.getX() - target.getX(), player.getZ() - target.getZ());
            world.sendParticles(ParticleTypes.SWEEP_ATTACK, target.getX(), target.getY() + 1.0D, target.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        // The throw sound plays whether or not anything was hit.
        world.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 0.9F);
    }

    private static void returnLoyalSword(Player player, ItemStack returningStack) {
        // Guards the scheduled call against running on a client level or with an empty stack.
        if (player.level().isClientSide() || returningStack.isEmpty()) {
            return;
        }
        if (!player.isAlive()) {
            // A dead player gets the sword dropped at their position instead of put into a hand.
            player.spawnAtLocation(returningStack);
            return;
        }
        // Main hand means the currently selected slot, which may differ from the one the sword was
        // thrown from if the player switched slots meanwhile.
        if (player.getMainHandItem().isEmpty()) {
            player.setItemInHand(InteractionHand.MAIN_HAND, returningStack);
        } else if (player.getOffhandItem().isEmpty()) {
            player.setItemInHand(InteractionHand.OFF_HAND, returningStack);
        } else {
            ItemHandlerHelper.giveItemToPlayer(player, returningStack);
        }
        player.level().playSound(null, player.blockPosition(), SoundEvents.TRIDENT_RETURN, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    private static void performReversalArc(ServerLevel world, Player player) {
        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle().normalize();
        Vec3 end = start.add(look.scale(8.0D));
        AABB box = player.getBoundingBox().expandTowards(look.scale(8.0D)).inflate(1.5D);
        EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(world, player, start, end, box,
                candidate -> candidate instanceof LivingEntity && candidate != player);
        // The side axis is look crossed with world up; looking straight up or down makes this
        // nearly zero, so the x axis is used instead to keep later normalizing and offsets
        // defined.
        Vec3 side = look.cross(new Vec3(0.0D, 1.0D, 0.0D));
        if (side.lengthSqr() < 0.0001D) {
            side = new Vec3(1.0D, 0.0D, 0.0D);
        }
        side = side.normalize();

        spawnReversalSwingOrigin(world, player, look, side);

        if (hitResult != null && hitResult.getEntity() instanceof LivingEntity target) {
            Vec3 impactPoint = target.position().add(0.0D, target.getBbHeight() * 0.58D, 0.0D);
            int transferredEffects = 0;
            // Iterates a copy because removeEffect changes the player's active-effect collection
            // during the loop.
            for (MobEffectInstance effect : List.copyOf(player.getActiveEffects())) {
                target.addEffect(new MobEffectInstance(effect));
                player.removeEffect(effect.getEffect());
                transferredEffects++;
            }
            // Magic damage is 6 plus 60% of attack damage: an attribute of 5.5 deals 9.3.
            target.hurt(world.damageSources().magic(), (float) (6.0D + player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 0.6D));
            spawnReversalArcTrail(world, start, impactPoint, look, side, true);
            // The ribbon gets at least 1 even when no effects moved, while the impact below
            // receives the real count, which may be 0.
            spawnReversalTransferRibbon(world, start, impactPoint, side, Math.max(1, transferredEffects));
            spawnReversalImpact(world, target, impactPoint, transferredEffects);
        } else {
            // On a miss the trail runs to the full 8-block end point instead of a target.
            spawnReversalArcTrail(world, start, end, look, side, false);
            spawnReversalMiss(world, player, end);
        }
        world.playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 0.7F);
        world.playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 0.7F, 1.2F);
        world.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_RIPTIDE_2.value(), SoundSource.PLAYERS, 0.55F, 1.35F);
        world.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.6F, 0.85F);
    }

    private static void spawnReversalSwingOrigin(ServerLevel world, Player player, Vec3 look, Vec3 side) {
        // The swing starts 0.8 ahead of the eyes and 0.45 toward the side axis, roughly at the
        // hand; six particles are spaced 60 degrees apart on a 0.22 ring in the horizontal plane.
        Vec3 handPoint = player.getEyePosition().add(look.scale(0.8D)).add(side.scale(0.45D));
        for (int i = 0; i < 6; i++) {
            double angle = (i / 6.0D) * Math.PI * 2.0D;
            double xOffset = Math.cos(angle) * 0.22D;
            double zOffset = Math.sin(angle) * 0.22D;
            world.sendParticles(ParticleTypes.END_ROD, handPoint.x + xOffset, handPoint.y - 0.2D, handPoint.z + zOffset, 1, 0.01D, 0.01D, 0.01D, 0.0D);
        }
        world.sendParticles(ParticleTypes.ENCHANT, handPoint.x, handPoint.y - 0.15D, handPoint.z, 12, 0.18D, 0.18D, 0.18D, 0.02D);
        world.sendParticles(ParticleTypes.CRIT, handPoint.x, handPoint.y - 0.1D, handPoint.z, 8, 0.12D, 0.12D, 0.12D, 0.02D);
    }

    private static void spawnReversalArcTrail(ServerLevel world, Vec3 start, Vec3 end, Vec3 look, Vec3 side, boolean hit) {
        // up is perpendicular to both side and look, giving a frame for bending the trail.
        Vec3 up = side.cross(look).normalize();
        double curveScale = hit ? 1.2D : 0.9D;
        // 27 points from t=0 to t=1; sin(t*pi) is 0 at both ends and 1 at t=0.5, so the arc bulges
        // 1.2 sideways on a hit (0.9 on a miss) and 0.32 upward at its midpoint.
        for (int step = 0; step <= 26; step++) {
            double t = step / 26.0D;
            Vec3 point = start.lerp(end, t);
            double lateral = Math.sin(t * Math.PI) * curveScale;
            double vertical = Math.sin(t * Math.PI) * 0.32D;
            Vec3 curvedPoint = point.add(side.scale(lateral)).add(up.scale(vertical));
            world.sendParticles(ParticleTypes.SWEEP_ATTACK, curvedPoint.x, curvedPoint.y, curvedPoint.z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            world.sendParticles(hit ? ParticleTypes.END_ROD : ParticleTypes.CRIT, curvedPoint.x, curvedPoint.y, curvedPoint.z, 1, 0.02D, 0.02D, 0.02D, 0.0D);
            // Every other step adds a third particle, 14 of the 27 points.
            if (step % 2 == 0) {
                world.sendParticles(hit ? ParticleTypes.ENCHANT : ParticleTypes.CLOUD, curvedPoint.x, curvedPoint.y, curvedPoint.z, 1, 0.03D, 0.03D, 0.03D, 0.0D);
            }
        }
    }

    private static void spawnReversalTransferRibbon(ServerLevel world, Vec3 start, Vec3 impactPoint, Vec3 side, int transferredEffects) {
        // Ribbon count is 1 plus half the transferred count, capped at 4: 1 effect gives 1 ribbon,
        // 3 give 2, and 6 or more give 4.
        int ribbons = Math.min(4, 1 + transferredEffects / 2);
        for (int ribbon = 0; ribbon < ribbons; ribbon++) {
            // Phases are spread over half a turn, pi divided by the ribbon count, so the ribbons
            // do not overlap.
            double phase = ribbon * (Math.PI / Math.max(1, ribbons));
            for (int step = 0; step <= 18; step++) {
                double t = step / 18.0D;
                Vec3 point = start.lerp(impactPoint, t);
                // Each ribbon makes one full sine period along the path, and its width grows by
                // 0.015 per transferred effect from a base of 0.18.
                double swirl = Math.sin((t * Math.PI * 2.0D) + phase) * (0.18D + transferredEffects * 0.015D);
                double raise = Math.cos((t * Math.PI * 2.0D) + phase) * 0.12D;
                Vec3 ribbonPoint = point.add(side.scale(swirl)).add(0.0D, raise, 0.0D);
                world.sendParticles(ParticleTypes.WITCH, ribbonPoint.x, ribbonPoint.y, ribbonPoint.z, 1, 0.01D, 0.01D, 0.01D, 0.0D);
                if (step % 2 == 0) {
                    world.sendParticles(ParticleTypes.REVERSE_PORTAL, ribbonPoint.x, ribbonPoint.y, ribbonPoint.z, 1, 0.01D, 0.01D, 0.01D, 0.0D);
                }
            }
        }
    }

    private static void spawnReversalImpact(ServerLevel world, LivingEntity target, Vec3 impactPoint, int transferredEffects) {
        // Ring radius grows 0.08 per transferred effect up to 0.7 extra: 5 effects give 1.2, and 9
        // or more give the maximum 1.5.
        double ringRadius = 0.8D + Math.min(0.7D, transferredEffects * 0.08D);
        for (int i = 0; i < 14; i++) {
            double angle = (i / 14.0D) * Math.PI * 2.0D;
            double px = impactPoint.x + Math.cos(angle) * ringRadius;
            double pz = impactPoint.z + Math.sin(angle) * ringRadius;
            world.sendParticles(ParticleTypes.SWEEP_ATTACK, px, impactPoint.y, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        world.sendParticles(ParticleTypes.END_ROD, impactPoint.x, impactPoint.y, impactPoint.z, 26, 0.55D, 0.45D, 0.55D, 0.03D);
        world.sendParticles(ParticleTypes.ENCHANT, impactPoint.x, impactPoint.y, impactPoint.z, 24, 0.65D, 0.5D, 0.65D, 0.04D);
        world.sendParticles(ParticleTypes.REVERSE_PORTAL, impactPoint.x, impactPoint.y, impactPoint.z, 18, 0.45D, 0.35D, 0.45D, 0.03D);
        // Witch particle count scales with the transfer: 0 effects give 14, 3 give 20.
        world.sendParticles(ParticleTypes.WITCH, impactPoint.x, impactPoint.y, impactPoint.z, 14 + transferredEffects * 2, 0.35D, 0.35D, 0.35D, 0.02D);
        world.playSound(null, target.blockPosition(), SoundEvents.TRIDENT_THUNDER.value(), SoundSource.PLAYERS, 0.7F, 1.45F);
        world.playSound(null, target.blockPosition(), SoundEvents.AMETHYST_CLUSTER_BREAK, SoundSource.PLAYERS, 0.85F, 0.75F);
    }

    private static void spawnReversalMiss(ServerLevel world, Player player, Vec3 end) {
        // Miss puffs mark the trace end, with a small enchant burst around the player.
        world.sendParticles(ParticleTypes.CLOUD, end.x, end.y, end.z, 10, 0.25D, 0.2D, 0.25D, 0.02D);
        world.sendParticles(ParticleTypes.CRIT, end.x, end.y, end.z, 8, 0.22D, 0.12D, 0.22D, 0.02D);
        world.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.0D, player.getZ(), 10, 0.55D, 0.35D, 0.55D, 0.02D);
    }
}

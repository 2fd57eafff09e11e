/*
 * A diamond-grade pickaxe whose stack carries a rolled list of effects kept by
 * PickaxeArtifactData. Crafting rolls a fresh list. Each server-side inventory tick calls
 * ensureGenerated, so stacks that arrive without effects still get them. Each mined block runs the
 * normal pickaxe logic first and then goes to PickaxeArtifactMineProcedure. The tooltip reads the
 * same stack data: two hint lines, an optional infused line, then either an unawakened line or
 * every effect with its sign, colour, level and description.
 */
package net.obmerix.item;

import java.util.List;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.procedures.PickaxeArtifactData;
import net.obmerix.procedures.PickaxeArtifactMineProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Artifact pickaxe. On craft, effects are rolled via {@link PickaxeArtifactData};
 * mined blocks are passed to {@link PickaxeArtifactMineProcedure}.
 */
public class PickaxeArtifactItem extends PickaxeItem {

    /** Diamond-level tool stats, repaired with mana. */
    private static final Tier ARTIFACT_TIER = new Tier() {
        // Stats: 2031 uses, mining speed 9.0 and a 4.0 attack bonus.
        @Override
        public int getUses() {
            return 2031;
        }

        @Override
        public float getSpeed() {
            return 9.0F;
        }

        @Override
        public float getAttackDamageBonus() {
            return 4.0F;
        }

        @Override
        public TagKey<Block> getIncorrectBlocksForDrops() {
            // Drops follow the diamond-tool tag, so blocks that a diamond tool cannot harvest drop
            // nothing.
            return BlockTags.INCORRECT_FOR_DIAMOND_TOOL;
        }

        @Override
        public int getEnchantmentValue() {
            // Enchantability of 15.
            return 15;
        }

        @Override
        public Ingredient getRepairIngredient() {
            // The mana item is looked up on every call, so the repair ingredient can only be asked
            // for once that item is registered.
            return Ingredient.of(new ItemStack(ObmeRixModItems.MANA.get()));
        }
    };

    public PickaxeArtifactItem() {
        // The 1.0 damage adds to the tier's 4.0 bonus, giving 5 plus the player's base 1, so a hit
        // deals 6. The -2.8 speed from a base of 4 gives 1.2 swings per second.
        super(ARTIFACT_TIER, new Item.Properties()
                .attributes(PickaxeItem.createAttributes(ARTIFACT_TIER, 1.0F, -2.8F)));
    }

    @Override
    public boolean mineBlock(ItemStack itemstack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        // The vanilla result, which also costs durability, is saved and returned unchanged after
        // the procedure runs.
        boolean retval = super.mineBlock(itemstack, world, state, pos, entity);
        PickaxeArtifactMineProcedure.execute(world, pos, state, entity, itemstack);
        return retval;
    }

    @Override
    public void onCraftedBy(ItemStack itemstack, Level world, Player entity) {
        super.onCraftedBy(itemstack, world, entity);
        PickaxeArtifactData.rollNewEffects(itemstack);
    }

    @Override
    public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        super.inventoryTick(itemstack, world, entity, slot, selected);
        // Generation runs only on the logical server, so the client never rolls its own effects.
        if (!world.isClientSide())
            PickaxeArtifactData.ensureGenerated(itemstack);
    }

    @Override
    public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        super.appendHoverText(itemstack, context, list, flag);
        list.add(Component.translatable("item.arcanum_unbound.pickaxe_artifact.slot_hint").withStyle(ChatFormatting.GOLD));
        list.add(Component.translatable("item.arcanum_unbound.pickaxe_artifact.bonus_hint").withStyle(ChatFormatting.GOLD));
        if (PickaxeArtifactData.isMessuraInfused(itemstack))
            list.add(Component.translatable("item.arcanum_unbound.pickaxe_artifact.messura_infused")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));

        List<String> effects = PickaxeArtifactData.getEffects(itemstack);
        // A stack with no effects shows only the unawakened line and returns before the lore
        // header.
        if (effects.isEmpty()) {
            list.add(Component.translatable("item.arcanum_unbound.pickaxe_artifact.unawakened").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        int positiveCount = PickaxeArtifactData.getPositiveCount(itemstack);
        list.add(Component.translatable("item.arcanum_unbound.pickaxe_artifact.lore_header").withStyle(ChatFormatting.GOLD));
        for (int i = 0; i < effects.size(); i++) {
            String id = effects.get(i);
            int level = PickaxeArtifactData.getEffectLevel(itemstack, id);
            // The first positiveCount entries are always shown as positive, and later ones are
            // judged by the effect itself. With positiveCount 2 and effects [a, b, c], a and b are
            // green, and c is green only if isPositive(c).
            boolean positive = i < positiveCount || PickaxeArtifactData.isPositive(id);
            ChatFormatting color = positive ? ChatFormatting.GREEN : ChatFormatting.RED;
            String icon = positive ? "+ " : "- ";
            Component name = PickaxeArtifactData.effectName(id);
            // Unique effects have no level, while others get a numeral, so level 3 becomes "
            // [III]".
            if (!PickaxeArtifactData.isUniqueEffect(id))
                name = name.copy().append(Component.literal(" [" + toRoman(level) + "]"));
            list.add(Component.literal(icon).append(name).withStyle(color));
            list.add(Component.empty().append(PickaxeArtifactData.effectDescription(id)).withStyle(ChatFormatting.GRAY));
        }
    }

    /**
     * Levels 2 to 5 get their numeral. Every other value, including 0, negatives and 6 or more,
     * shows as "I".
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
}

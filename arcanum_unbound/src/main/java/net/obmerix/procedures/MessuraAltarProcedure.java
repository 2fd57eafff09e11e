/*
 * Runs the server-side actions of the Messura altar menu: upgrading one effect level on an
 * artifact, or infusing it with a positive effect paired with a negative one. execute checks the
 * side, the open menu and the artifact slot, then sends the request to the upgrade or infusion
 * path. Each path checks everything first, changes the artifact, and only after that takes the
 * costs: mana items from the second slot, experience levels and the player's mana capability. Each
 * item-specific step picks between the sword, pickaxe and relic data helpers in that same order.
 * Slots are read through the menu's Supplier-provided map of slot ids.
 */
package net.obmerix.procedures;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.item.RelicAccessoryItem;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.world.inventory.MessuraAltarMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class MessuraAltarProcedure {
    /**
     * Keys into the menu's slot map: the item being worked on, and the mana item stack that pays
     * part of the cost.
     */
    private static final int SLOT_ARTIFACT = 0;
    private static final int SLOT_MANA = 1;

    /**
     * Values of the action argument; any other value is ignored once the artifact check has
     * passed.
     */
    private static final int ACTION_UPGRADE = 0;
    private static final int ACTION_INFUSE = 1;

    /**
     * Infusion costs double the upgrade's mana items and player mana and six levels instead of
     * three, e.g. 4 items, 6 levels and 70 mana against 2, 3 and 35.
     */
    private static final int UPGRADE_MANA_ITEMS = 2;
    private static final int UPGRADE_XP_LEVELS = 3;
    private static final double UPGRADE_PLAYER_MANA = 35.0D;
    private static final int INFUSE_MANA_ITEMS = 4;
    private static final int INFUSE_XP_LEVELS = 6;
    private static final double INFUSE_PLAYER_MANA = 70.0D;

    private MessuraAltarProcedure() {
    }

    /**
     * The negative effect id argument is accepted but not passed on to either path.
     */
    public static void execute(Player player, int action, String selectedUpgradeEffectId, String selectedPositiveInfuseEffectId, String selectedNegativeEffectId) {
        // Only the server side changes items and player stats; client calls end here.
        if (player == null || player.level().isClientSide())
            return;
        // The pattern binding supplies the block coordinates that playSuccessFx uses later.
        if (!(player.containerMenu instanceof MessuraAltarMenu menu))
            return;

        // An empty stack comes back when no slot map or slot exists, and it fails the artifact
        // check, so the player sees the need-artifact message.
        ItemStack artifact = getSlotStack(player, SLOT_ARTIFACT);
        if (!isSupportedArtifact(artifact)) {
            player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_need_artifact"), false);
            return;
        }

        switch (action) {
            case ACTION_UPGRADE -> executeUpgrade(player, menu, artifact, selectedUpgradeEffectId);
            case ACTION_INFUSE -> executeInfusion(player, menu, artifact, selectedPositiveInfuseEffectId);
            default -> {
            }
        }
    }

    /**
     * Checks run in this order: upgradeable effects, then affordability, then the change itself. A
     * failure at any point leaves the costs untaken.
     */
    private static void executeUpgrade(Player player, MessuraAltarMenu menu, ItemStack artifact, String selectedUpgradeEffectId) {
        if (!hasUpgradeableEffects(artifact, selectedUpgradeEffectId)) {
            player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_no_levels"), false);
            return;
        }
        if (!hasCosts(player, UPGRADE_MANA_ITEMS, UPGRADE_XP_LEVELS, UPGRADE_PLAYER_MANA))
            return;

        // Changes the artifact stack in place. An empty id means nothing was upgraded, which gives
        // the same message as having no levels.
        String upgradedEffectId = upgradeEffect(artifact, player, selectedUpgradeEffectId);
        if (upgradedEffectId.isEmpty()) {
            player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_no_levels"), false);
            return;
        }

        // Costs are taken only after a successful upgrade, and hasCosts has already confirmed each
        // of them.
        consumeCosts(player, UPGRADE_MANA_ITEMS, UPGRADE_XP_LEVELS, UPGRADE_PLAYER_MANA);
        // Writes the edited stack back into the slot and broadcasts the change, so the client sees
        // the new effect data.
        setSlotStack(player, SLOT_ARTIFACT, artifact);
        playSuccessFx(player, menu, 1.0F);
        player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_upgrade_success", getEffectName(artifact, upgradedEffectId)), false);
    }

    private static void executeInfusion(Player player, MessuraAltarMenu menu, ItemStack artifact, String selectedPositiveInfuseEffectId) {
        // An artifact counts as infused only once; this early check answers before costs are even
        // checked.
        if (isInfused(artifact)) {
            player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_already_infused"), false);
            return;
        }
        if (!hasCosts(player, INFUSE_MANA_ITEMS, INFUSE_XP_LEVELS, INFUSE_PLAYER_MANA))
            return;

        // The outcome carries the chosen positive and negative effect ids on success, or a reason
        // string on failure.
        InfusionOutcome outcome = infuse(artifact, player, selectedPositiveInfuseEffectId);
        if (!outcome.success()) {
            Component message;
            // Only two reasons have their own message; any other reason, including the relic-less
            // "unsupported", shows the no-positive-pool text.
            switch (outcome.failureReason()) {
                case "already_infused" -> message = Component.translatable("message.arcanum_unbound.messura_altar_already_infused");
                case "no_negative" -> message = Component.translatable("message.arcanum_unbound.messura_altar_no_negative_pool");
                default -> message = Component.translatable("message.arcanum_unbound.messura_altar_no_positive_pool");
            }
            player.displayClientMessage(message, false);
            return;
        }

        // As with upgrades, costs are taken only after the infusion has succeeded.
        consumeCosts(player, INFUSE_MANA_ITEMS, INFUSE_XP_LEVELS, INFUSE_PLAYER_MANA);
        setSlotStack(player, SLOT_ARTIFACT, artifact);
        playSuccessFx(player, menu, 0.85F);
        player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_infuse_success", getEffectName(artifact, outcome.positiveEffectId()), getEffectName(artifact, outcome.negativeEffectId())), false);
    }

    /**
     * Checks the three costs in order and reports only the first one that is short, e.g. 1 mana
     * item with 0 levels shows only the mana-item message. It changes nothing.
     */
    private static boolean hasCosts(Player player, int manaItems, int xpLevels, double playerMana) {
        ItemStack manaStack = getSlotStack(player, SLOT_MANA);
        if (!manaStack.is(ObmeRixModItems.MANA.get()) || manaStack.getCount() < manaItems) {
            player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_need_mana_items", manaItems), false);
            return false;
        }
        if (player.experienceLevel < xpLevels) {
            player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_need_xp", xpLevels), false);
            return false;
        }
        // Read through getPlayerMana, so a player without the capability is checked against a
        // fresh PlayerVariables value.
        double currentMana = getPlayerMana(player);
        if (currentMana < playerMana) {
            // The cast drops the fraction for display, so 35.0 shows as 35.
            player.displayClientMessage(Component.translatable("message.arcanum_unbound.messura_altar_need_player_mana", (int) playerMana), false);
            return false;
        }
        return true;
    }

    /**
     * Assumes hasCosts just passed. The capability update runs only if the capability is present,
     * and it syncs the new value to the client.
     */
    private static void consumeCosts(Player player, int manaItems, int xpLevels, double playerMana) {
        removeFromSlot(player, SLOT_MANA, manaItems);
        // A negative amount lowers the level, e.g. 10 levels minus an upgrade's 3 leaves 7.
        player.giveExperienceLevels(-xpLevels);
        // Math.max keeps mana from dropping below zero, e.g. 50 minus 35 leaves 15, and 20 minus
        // 35 would clamp to 0.
        ObmeRixModVariables.getCapability(player).ifPresent(capability -> {
            capability.player_mana = Math.max(0.0D, capability.player_mana - playerMana);
            capability.syncPlayerVariables(player);
        });
    }

    /**
     * The pitch lets callers tell the two outcomes apart: 1.0 for an upgrade, 0.85 for an
     * infusion.
     */
    private static void playSuccessFx(Player player, MessuraAltarMenu menu, float pitch) {
        if (!(player.level() instanceof ServerLevel level))
            return;
        // Centers the effects on the altar block and raises them to its top face.
        double px = menu.x + 0.5D;
        double py = menu.y + 1.0D;
        double pz = menu.z + 0.5D;
        level.sendParticles(ParticleTypes.ENCHANT, px, py, pz, 16, 0.35D, 0.45D, 0.35D, 0.04D);
        level.sendParticles(ParticleTypes.WITCH, px, py + 0.2D, pz, 6, 0.25D, 0.35D, 0.25D, 0.01D);
        // A null player means no one is excluded, so the acting player hears the sound too.
        level.playSound(null, BlockPos.containing(px, py, pz), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.BLOCKS, 1.0F, pitch);
    }

    /**
     * Swords and pickaxes are matched by exact item, and relics by item class, so any
     * RelicAccessoryItem qualifies.
     */
    private static boolean isSupportedArtifact(ItemStack stack) {
        return stack.is(ObmeRixModItems.SWORD_ARTIFACT.get()) || stack.is(ObmeRixModItems.PICKAXE_ARTIFACT.get()) || stack.getItem() instanceof RelicAccessoryItem;
    }

    private static double getPlayerMana(Player player) {
        return ObmeRixModVariables.getCapability(player).orElse(new ObmeRixModVariables.PlayerVariables()).player_mana;
    }

    /**
     * A non-empty selected id is tried first. If that specific upgrade returns false, a random
     * upgradeable effect is upgraded instead.
     */
    private static String upgradeEffect(ItemStack stack, Player player, String selectedUpgradeEffectId) {
        if (stack.is(ObmeRixModItems.SWORD_ARTIFACT.get())) {
            if (selectedUpgradeEffectId != null && !selectedUpgradeEffectId.isEmpty() && SwordArtifactData.upgradeSpecificEffectLevel(stack, selectedUpgradeEffectId))
                return selectedUpgradeEffectId;
            return SwordArtifactData.upgradeRandomEffectLevel(stack, player.getRandom());
        }
        if (stack.is(ObmeRixModItems.PICKAXE_ARTIFACT.get())) {
            if (selectedUpgradeEffectId != null && !selectedUpgradeEffectId.isEmpty() && PickaxeArtifactData.upgradeSpecificEffectLevel(stack, selectedUpgradeEffectId))
                return selectedUpgradeEffectId;
            return PickaxeArtifactData.upgradeRandomEffectLevel(stack, player.getRandom());
        }
        if (stack.getItem() instanceof RelicAccessoryItem) {
            if (selectedUpgradeEffectId != null && !selectedUpgradeEffectId.isEmpty() && RelicArtifactData.upgradeSpecificEffectLevel(stack, selectedUpgradeEffectId))
                return selectedUpgradeEffectId;
            return RelicArtifactData.upgradeRandomEffectLevel(stack, player.getRandom());
        }
        return "";
    }

    /**
     * A non-empty selection must appear in the item's upgradeable list, e.g. list [a] with
     * selection b gives false. With no selection, any upgradeable effect is enough.
     */
    private static boolean hasUpgradeableEffects(ItemStack stack, String selectedUpgradeEffectId) {
        if (stack.is(ObmeRixModItems.SWORD_ARTIFACT.get())) {
            List<String> effects = SwordArtifactData.getUpgradeableEffects(stack);
            return selectedUpgradeEffectId != null && !selectedUpgradeEffectId.isEmpty() ? effects.contains(selectedUpgradeEffectId) : !effects.isEmpty();
        }
        if (stack.is(ObmeRixModItems.PICKAXE_ARTIFACT.get())) {
            List<String> effects = PickaxeArtifactData.getUpgradeableEffects(stack);
            return selectedUpgradeEffectId != null && !selectedUpgradeEffectId.isEmpty() ? effects.contains(selectedUpgradeEffectId) : !effects.isEmpty();
        }
        if (stack.getItem() instanceof RelicAccessoryItem) {
            List<String> effects = RelicArtifactData.getUpgradeableEffects(stack);
            return selectedUpgradeEffectId != null && !selectedUpgradeEffectId.isEmpty() ? effects.contains(selectedUpgradeEffectId) : !effects.isEmpty();
        }
        return false;
    }

    private static boolean isInfused(ItemStack stack) {
        if (stack.is(ObmeRixModItems.SWORD_ARTIFACT.get()))
            return SwordArtifactData.isMessuraInfused(stack);
        if (stack.is(ObmeRixModItems.PICKAXE_ARTIFACT.get()))
            return PickaxeArtifactData.isMessuraInfused(stack);
        if (stack.getItem() instanceof RelicAccessoryItem)
            return RelicArtifactData.isMessuraInfused(stack);
        return false;
    }

    /**
     * Wraps each helper's own result record in one shared shape, so executeInfusion handles all
     * three item kinds the same way.
     */
    private static InfusionOutcome infuse(ItemStack stack, Player player, String selectedPositiveInfuseEffectId) {
        if (stack.is(ObmeRixModItems.SWORD_ARTIFACT.get())) {
            SwordArtifactData.InfusionResult result = SwordArtifactData.infuseWithDrawback(stack, selectedPositiveInfuseEffectId, player.getRandom());
            return new InfusionOutcome(result.success(), result.positiveEffectId(), result.negativeEffectId(), result.failureReason());
        }
        if (stack.is(ObmeRixModItems.PICKAXE_ARTIFACT.get())) {
            PickaxeArtifactData.InfusionResult result = PickaxeArtifactData.infuseWithDrawback(stack, selectedPositiveInfuseEffectId, player.getRandom());
            return new InfusionOutcome(result.success(), result.positiveEffectId(), result.negativeEffectId(), result.failureReason());
        }
        if (stack.getItem() instanceof RelicAccessoryItem) {
            RelicArtifactData.InfusionResult result = RelicArtifactData.infuseWithDrawback(stack, selectedPositiveInfuseEffectId, player.getRandom());
            return new InfusionOutcome(result.success(), result.positiveEffectId(), result.negativeEffectId(), result.failureReason());
        }
        // Reached only for stacks that isSupportedArtifact would reject.
        return new InfusionOutcome(false, "", "", "unsupported");
    }

    /**
     * Resolves names through the same item-kind dispatch. Unknown kinds fall back to the raw id as
     * literal text.
     */
    private static Component getEffectName(ItemStack stack, String effectId) {
        if (stack.is(ObmeRixModItems.SWORD_ARTIFACT.get()))
            return SwordArtifactData.effectName(effectId);
        if (stack.is(ObmeRixModItems.PICKAXE_ARTIFACT.get()))
            return PickaxeArtifactData.effectName(effectId);
        if (stack.getItem() instanceof RelicAccessoryItem)
            return RelicArtifactData.effectName(effectId);
        return Component.literal(effectId);
    }

    /**
     * Expects the open menu to be a Supplier of a map from slot id to Slot. The int key is boxed
     * to Integer for the lookup.
     */
    private static ItemStack getSlotStack(Player player, int slotId) {
        if (player.containerMenu instanceof Supplier<?> supplier) {
            Object maybeSlots = supplier.get();
            if (maybeSlots instanceof Map<?, ?> slots) {
                Object maybeSlot = slots.get(slotId);
                if (maybeSlot instanceof Slot slot)
                    return slot.getItem();
            }
        }
        // Returned whenever the menu, map or slot does not have the expected shape.
        return ItemStack.EMPTY;
    }

    /**
     * Does nothing when the slot cannot be found; setChanged and broadcastChanges push the new
     * contents to the client.
     */
    private static void setSlotStack(Player player, int slotId, ItemStack stack) {
        if (player.containerMenu instanceof Supplier<?> supplier) {
            Object maybeSlots = supplier.get();
            if (maybeSlots instanceof Map<?, ?> slots) {
                Object maybeSlot = slots.get(slotId);
                if (maybeSlot instanceof Slot slot) {
                    slot.set(stack);
                    slot.setChanged();
                    player.containerMenu.broadcastChanges();
                }
            }
        }
    }

    /**
     * Zero or negative counts return early. Slot.remove splits off up to count items from the
     * slot's stack.
     */
    private static void removeFromSlot(Player player, int slotId, int count) {
        if (count <= 0)
            return;
        if (player.containerMenu instanceof Supplier<?> supplier) {
            Object maybeSlots = supplier.get();
            if (maybeSlots instanceof Map<?, ?> slots) {
                Object maybeSlot = slots.get(slotId);
                if (maybeSlot instanceof Slot slot) {
                    slot.remove(count);
                    slot.setChanged();
                    player.containerMenu.broadcastChanges();
                }
            }
        }
    }

    /**
     * The ids are empty strings on failure, and the reason is ignored when success is true.
     */
    private record InfusionOutcome(boolean success, String positiveEffectId, String negativeEffectId, String failureReason) {
    }
}

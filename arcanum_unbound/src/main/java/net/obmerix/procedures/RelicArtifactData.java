/*
 * Rolls, validates, upgrades and infuses the random effects of relic accessory stacks, keeping
 * them in the stack's custom-data NBT. A fresh roll writes two positives, one of them always from
 * the relic's own unique list, and one weighted drawback. Infusion adds one more positive and one
 * more drawback and sets a flag. Effects sit in one ordered list, positives first, with stored
 * counts that split it; levels sit in a separate compound keyed by effect id and exist only for
 * non-unique effects. The listing, upgrading, infusing and power-collecting methods call
 * ensureGenerated first, so a missing or malformed roll is replaced before use.
 */
package net.obmerix.procedures;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.obmerix.compat.CuriosArtifactHelper;
import net.obmerix.item.RelicAccessoryItem;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class RelicArtifactData {
    public static final String FAMILY_TEMPORAL = "temporal";
    public static final String FAMILY_SCULK = "sculk";
    public static final String FAMILY_ABYSS = "abyss";
    public static final String FAMILY_EMBER = "ember";
    public static final String FAMILY_FLOW = "flow";
    public static final String EFFECT_MANA_TUNED = "mana_tuned";
    public static final String EFFECT_QUICKENED = "quickened";
    public static final String EFFECT_STEADY = "steady";
    public static final String EFFECT_ANCHORED = "anchored";
    public static final String EFFECT_WARDSKIN = "wardskin";
    public static final String EFFECT_KEEN_STEPS = "keen_steps";
    public static final String EFFECT_AEGIS_FLUX = "aegis_flux";
    public static final String EFFECT_OVERFLOW_SYNC = "overflow_sync";
    public static final String EFFECT_GRAVE_WIND = "grave_wind";
    public static final String EFFECT_FRAIL_FRAME = "frail_frame";
    public static final String EFFECT_MANA_LEAK = "mana_leak";
    public static final String EFFECT_UNSTABLE_SHELL = "unstable_shell";
    public static final String EFFECT_LOUD_CAST = "loud_cast";
    public static final String EFFECT_HEAVY_STRIDE = "heavy_stride";
    public static final String EFFECT_GLASS_NERVES = "glass_nerves";
    public static final String EFFECT_TOLLING_SILENCE = "tolling_silence";
    public static final String EFFECT_RIFT_SICKNESS = "rift_sickness";
    public static final String EFFECT_HUNGRY_ECHO = "hungry_echo";
    public static final String INFUSION_FAIL_ALREADY_INFUSED = "already_infused";
    public static final String INFUSION_FAIL_NO_POSITIVE = "no_positive";
    public static final String INFUSION_FAIL_NO_NEGATIVE = "no_negative";
    /**
     * These counts fix the shape of a fresh roll and are also the minimums hasValidEffects
     * demands.
     */
    private static final int REQUIRED_POSITIVE = 2;
    private static final int REQUIRED_NEGATIVE = 1;
    /**
     * Stored levels are clamped into this range whenever they are read or rewritten.
     */
    private static final int MIN_LEVEL = 1;
    private static final int MAX_LEVEL = 5;
    private static final String TAG_EFFECTS = "RelicEffects";
    private static final String TAG_EFFECT_LEVELS = "RelicEffectLevels";
    private static final String TAG_POSITIVE_COUNT = "RelicPositiveCount";
    private static final String TAG_NEGATIVE_COUNT = "RelicNegativeCount";
    /**
     * Set true only by writeInfusedEffects and reset to false by writeEffects.
     */
    private static final String TAG_MESSURA_INFUSED = "RelicMessuraInfused";
    private static final List<String> COMMON_POSITIVE_EFFECTS = List.of(EFFECT_MANA_TUNED, EFFECT_QUICKENED, EFFECT_STEADY, EFFECT_ANCHORED, EFFECT_WARDSKIN, EFFECT_KEEN_STEPS, EFFECT_AEGIS_FLUX, EFFECT_OVERFLOW_SYNC, EFFECT_GRAVE_WIND);
    private static final List<String> COMMON_NEGATIVE_EFFECTS = List.of(EFFECT_FRAIL_FRAME, EFFECT_MANA_LEAK, EFFECT_UNSTABLE_SHELL, EFFECT_LOUD_CAST, EFFECT_HEAVY_STRIDE, EFFECT_GLASS_NERVES, EFFECT_TOLLING_SILENCE, EFFECT_RIFT_SICKNESS, EFFECT_HUNGRY_ECHO);
    /**
     * Set views of the lists, used for membership tests, while the lists keep a fixed order for
     * random picks.
     */
    private static final Set<String> COMMON_POSITIVE_SET = Set.copyOf(COMMON_POSITIVE_EFFECTS);
    private static final Set<String> COMMON_NEGATIVE_SET = Set.copyOf(COMMON_NEGATIVE_EFFECTS);

    private RelicArtifactData() {
    }

    /**
     * A failed validity check rerolls the stack, which throws away its effects, levels and
     * infusion; a valid stack only gets missing or out-of-range levels repaired.
     */
    public static void ensureGenerated(ItemStack stack) {
        if (!hasValidEffects(stack)) {
            rollNewEffects(stack);
            return;
        }

        ensureEffectLevels(stack);
    }

    public static void rollNewEffects(ItemStack stack) {
        if (stack.isEmpty() || !(stack.getItem() instanceof RelicAccessoryItem relicItem)) {
            return;
        }

        RandomSource random = RandomSource.create();
        List<String> selectedPositive = new ArrayList<>(2);
        List<String> uniquePositives = relicItem.getUniquePositiveEffects();
        // A relic with no unique positives gets nothing written, so it stays invalid and each
        // later ensureGenerated call tries the roll again.
        if (uniquePositives.isEmpty()) {
            return;
        }

        String guaranteedUnique = uniquePositives.get(random.nextInt(uniquePositives.size()));
        selectedPositive.add(guaranteedUnique);

        // The second pool holds the common positives plus every unique except the one already
        // picked, so the second pick cannot repeat the first unique; with two uniques the pool has
        // 10 entries, each at 1 in 10.
        List<String> secondPool = new ArrayList<>(COMMON_POSITIVE_EFFECTS);
        for (String uniquePositive : uniquePositives) {
            if (!uniquePositive.equals(guaranteedUnique)) {
                secondPool.add(uniquePositive);
            }
        }
        selectedPositive.add(secondPool.get(random.nextInt(secondPool.size())));

        String negative = pickNegative(relicItem, random);
        List<String> allEffects = new ArrayList<>(3);
        allEffects.addAll(selectedPositive);
        allEffects.add(negative);
        writeEffects(stack, allEffects, REQUIRED_POSITIVE, REQUIRED_NEGATIVE);
    }

    public static List<String> getEffects(ItemStack stack) {
        // A stack without custom data reads as an empty tag, so the result is an empty list.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // A missing key, or one stored as a non-list type, also gives an empty list.
        if (!tag.contains(TAG_EFFECTS, Tag.TAG_LIST)) {
            return List.of();
        }

        ListTag listTag = tag.getList(TAG_EFFECTS, Tag.TAG_STRING);
        List<String> effects = new ArrayList<>(listTag.size());
        for (int i = 0; i < listTag.size(); i++) {
            effects.add(listTag.getString(i));
        }
        return effects;
    }

    public static boolean hasEffect(ItemStack stack, String effectId) {
        return getEffects(stack).contains(effectId);
    }

    public static int getPositiveCount(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // A missing key reads as 0, so a stored count of zero or below falls back to classifying
        // each listed id; for example, three ids with no counts are split by isPositive.
        int value = tag.getInt(TAG_POSITIVE_COUNT);
        if (value > 0) {
            return value;
        }

        int detected = 0;
        for (String effectId : getEffects(stack)) {
            if (isPositive(effectId)) {
                detected++;
            }
        }
        return detected;
    }

    public static int getNegativeCount(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        int value = tag.getInt(TAG_NEGATIVE_COUNT);
        if (value > 0) {
            return value;
        }

        int detected = 0;
        for (String effectId : getEffects(stack)) {
            if (isNegative(effectId)) {
                detected++;
            }
        }
        return detected;
    }

    /**
     * Unique effects always report level 1 whatever is stored; other effects default to 1 when no
     * entry exists, and a stored 9 reads back as 5.
     */
    public static int getEffectLevel(ItemStack stack, String effectId) {
        if (isUniqueEffect(stack, effectId)) {
            return MIN_LEVEL;
        }

        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        CompoundTag levelTag = tag.getCompound(TAG_EFFECT_LEVELS);
        int level = levelTag.contains(effectId, Tag.TAG_INT) ? levelTag.getInt(effectId) : MIN_LEVEL;
        return Mth.clamp(level, MIN_LEVEL, MAX_LEVEL);
    }

    /**
     * Returns 0 for an effect the stack does not carry; otherwise the power equals the level.
     */
    public static int getEffectPower(ItemStack stack, String effectId) {
        if (!hasEffect(stack, effectId)) {
            return 0;
        }

        return isUniqueEffect(stack, effectId) ? MIN_LEVEL : getEffectLevel(stack, effectId);
    }

    /**
     * Any non-empty id that is not a recognised drawback counts as positive, which is how
     * relic-specific positives outside the common list are accepted.
     */
    public static boolean isPositive(String effectId) {
        if (COMMON_POSITIVE_SET.contains(effectId)) {
            return true;
        }

        return effectId != null
                && !effectId.isEmpty()
                && !COMMON_NEGATIVE_SET.contains(effectId)
                && !isGenericNegative(effectId);
    }

    /**
     * Relic-specific drawbacks are recognised here only through the fixed list in
     * isGenericNegative.
     */
    public static boolean isNegative(String effectId) {
        return COMMON_NEGATIVE_SET.contains(effectId) || isGenericNegative(effectId);
    }

    public static boolean isUniqueEffect(ItemStack stack, String effectId) {
        if (stack.isEmpty() || !(stack.getItem() instanceof RelicAccessoryItem relicItem) || effectId == null || effectId.isEmpty()) {
            return false;
        }

        // Unique means either one of the relic's unique positives or exactly its single unique
        // drawback.
        return relicItem.isUniquePositive(effectId) || relicItem.getUniqueNegativeEffect().equals(effectId);
    }

    /**
     * A flagged stack that still holds 2 positives and 1 drawback is not treated as infused.
     */
    public static boolean isMessuraInfused(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.getBoolean(TAG_MESSURA_INFUSED)) {
            return false;
        }

        // The flag only counts when the stack actually carries more effects than a fresh roll
        return getPositiveCount(stack) > REQUIRED_POSITIVE || getNegativeCount(stack) > REQUIRED_NEGATIVE;
    }

    /**
     * Only non-unique effects below level 5 are listed, since unique effects have no stored level.
     */
    public static List<String> getUpgradeableEffects(ItemStack stack) {
        ensureGenerated(stack);
        List<String> upgradable = new ArrayList<>();
        for (String effectId : getEffects(stack)) {
            if (!isUniqueEffect(stack, effectId) && getEffectLevel(stack, effectId) < MAX_LEVEL) {
                upgradable.add(effectId);
            }
        }
        return upgradable;
    }

    /**
     * The pool is every common positive plus the relic's unique positives, minus those already on
     * the stack; it is empty for non-relics and for stacks already infused.
     */
    public static List<String> getInfusablePositiveEffects(ItemStack stack) {
        ensureGenerated(stack);
        if (stack.isEmpty() || isMessuraInfused(stack) || !(stack.getItem() instanceof RelicAccessoryItem relicItem)) {
            return List.of();
        }

        List<String> pool = new ArrayList<>(COMMON_POSITIVE_EFFECTS);
        pool.addAll(relicItem.getUniquePositiveEffects());
        pool.removeAll(getEffects(stack));
        return pool;
    }

    /**
     * Raises one carried, non-unique effect by exactly one level; it returns false when the effect
     * is absent, unique, or already at 5.
     */
    public static boolean upgradeSpecificEffectLevel(ItemStack stack, String effectId) {
        if (stack.isEmpty() || effectId == null || effectId.isEmpty()) {
            return false;
        }

        ensureGenerated(stack);
        if (!getEffects(stack).contains(effectId) || isUniqueEffect(stack, effectId)) {
            return false;
        }

        int current = getEffectLevel(stack, effectId);
        if (current >= MAX_LEVEL) {
            return false;
        }

        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            // getCompound hands back a detached empty compound when the key is missing, so the put
            // below is what stores a newly created level map.
            CompoundTag levelTag = tag.getCompound(TAG_EFFECT_LEVELS);
            levelTag.putInt(effectId, Mth.clamp(current + 1, MIN_LEVEL, MAX_LEVEL));
            tag.put(TAG_EFFECT_LEVELS, levelTag);
        });
        return true;
    }

    /**
     * Returns the upgraded id, or an empty string when nothing can be upgraded.
     */
    public static String upgradeRandomEffectLevel(ItemStack stack, RandomSource random) {
        List<String> pool = getUpgradeableEffects(stack);
        if (pool.isEmpty()) {
            return "";
        }

        String selected = pool.get(random.nextInt(pool.size()));
        return upgradeSpecificEffectLevel(stack, selected) ? selected : "";
    }

    public static InfusionResult infuseWithDrawback(ItemStack stack, RandomSource random) {
        // An empty selection makes the added positive a random pick from the infusable pool.
        return infuseWithDrawback(stack, "", random);
    }

    /**
     * A non-relic stack reports the no-positive reason, the same as an empty positive pool.
     */
    public static InfusionResult infuseWithDrawback(ItemStack stack, String selectedPositiveEffectId, RandomSource random) {
        if (stack.isEmpty() || !(stack.getItem() instanceof RelicAccessoryItem relicItem)) {
            return new InfusionResult(false, "", "", INFUSION_FAIL_NO_POSITIVE);
        }

        ensureGenerated(stack);
        if (isMessuraInfused(stack)) {
            return new InfusionResult(false, "", "", INFUSION_FAIL_ALREADY_INFUSED);
        }

        List<String> effects = getEffects(stack);
        List<String> positivePool = getInfusablePositiveEffects(stack);
        if (positivePool.isEmpty()) {
            return new InfusionResult(false, "", "", INFUSION_FAIL_NO_POSITIVE);
        }

        // A null selection is treated as a random request, while a named effect outside the pool
        // fails instead of falling back to a random one.
        String addedPositive = selectedPositiveEffectId == null ? "" : selectedPositiveEffectId;
        if (!addedPositive.isEmpty() && !positivePool.contains(addedPositive)) {
            return new InfusionResult(false, "", "", INFUSION_FAIL_NO_POSITIVE);
        }
        if (addedPositive.isEmpty()) {
            addedPositive = positivePool.get(random.nextInt(positivePool.size()));
        }

        // Drawback candidates are the common drawbacks plus the relic's own, minus any the stack
        // already carries.
        List<String> negativePool = new ArrayList<>(COMMON_NEGATIVE_EFFECTS);
        negativePool.add(relicItem.getUniqueNegativeEffect());
        negativePool.removeAll(effects);
        if (negativePool.isEmpty()) {
            return new InfusionResult(false, "", "", INFUSION_FAIL_NO_NEGATIVE);
        }

        String addedNegative = negativePool.get(random.nextInt(negativePool.size()));
        List<String> positives = new ArrayList<>();
        List<String> negatives = new ArrayList<>();
        // The stored positive count, clamped to the list length, splits the list so the new
        // positive lands at the end of the positive block. Example: [u1, c2, n1] with count 2
        // becomes [u1, c2, p, n1, n] with counts 3 and 2, which isMessuraInfused then reports as
        // infused.
        int positiveCount = Mth.clamp(getPositiveCount(stack), 0, effects.size());
        for (int i = 0; i < effects.size(); i++) {
            if (i < positiveCount) {
                positives.add(effects.get(i));
            } else {
                negatives.add(effects.get(i));
            }
        }

        List<String> merged = new ArrayList<>(effects.size() + 2);
        merged.addAll(positives);
        merged.add(addedPositive);
        merged.addAll(negatives);
        merged.add(addedNegative);
        writeInfusedEffects(stack, merged, positives.size() + 1, negatives.size() + 1);
        return new InfusionResult(true, addedPositive, addedNegative, "");
    }

    /**
     * The translation prefix follows the category, and any id that is neither a common positive
     * nor a recognised drawback uses the unique prefix.
     */
    public static Component effectName(String effectId) {
        if (COMMON_POSITIVE_SET.contains(effectId)) {
            return Component.translatable("relic_common.arcanum_unbound." + effectId);
        }

        if (isNegative(effectId)) {
            return Component.translatable("relic_drawback.arcanum_unbound." + effectId);
        }

        return Component.translatable("relic_unique.arcanum_unbound." + effectId);
    }

    /**
     * Uses the same key choice as effectName, with a ".desc" suffix.
     */
    public static Component effectDescription(String effectId) {
        if (COMMON_POSITIVE_SET.contains(effectId)) {
            return Component.translatable("relic_common.arcanum_unbound." + effectId + ".desc");
        }

        if (isNegative(effectId)) {
            return Component.translatable("relic_drawback.arcanum_unbound." + effectId + ".desc");
        }

        return Component.translatable("relic_unique.arcanum_unbound." + effectId + ".desc");
    }

    /**
     * Equipped relic stacks come from the Curios helper, filtered by the registered relic items,
     * and each may be rerolled or repaired in place by ensureGenerated. Powers of the same effect
     * are summed, so levels 2 and 3 on two relics give 5.
     */
    public static Map<String, Integer> collectEquippedEffectPowers(LivingEntity entity) {
        Collection<Item> relicItems = RelicAccessoryItem.getRegisteredRelics();
        List<ItemStack> stacks = CuriosArtifactHelper.equippedStacks(entity, relicItems);
        Map<String, Integer> powers = new HashMap<>();
        for (ItemStack stack : stacks) {
            ensureGenerated(stack);
            for (String effectId : getEffects(stack)) {
                powers.merge(effectId, getEffectPower(stack, effectId), Integer::sum);
            }
        }
        return powers;
    }

    public static int getPower(Map<String, Integer> powers, String effectId) {
        // A missing effect reads as 0, and a negative total is raised to 0.
        return Math.max(0, powers.getOrDefault(effectId, 0));
    }

    /**
     * The family comes from the item's registry path; relics not listed below, and non-relic
     * stacks, get an empty string.
     */
    public static String getResonanceFamily(ItemStack stack) {
        if (stack.isEmpty() || !(stack.getItem() instanceof RelicAccessoryItem)) {
            return "";
        }

        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        return switch (path) {
            case "chrono_clock_artifact", "moon_dial_relic", "six_eyes_veil", "chorus_step_ring_relic", "eclipse_ring_relic", "vault_loop_ring_relic" -> FAMILY_TEMPORAL;
            case "sculk_heart_relic", "warden_rib_relic", "catalyst_spine_relic", "gravewire_ring_relic", "glassbloom_ring_relic" -> FAMILY_SCULK;
            case "abyss_locket_relic", "remnant_tooth_relic", "fracture_shackle_relic", "pale_needle_relic", "mirror_knot_ring_relic" -> FAMILY_ABYSS;
            case "ritual_censer_relic", "ember_wake_relic", "cinderloop_ring_relic", "choir_bell_relic" -> FAMILY_EMBER;
            case "mana_vessel_artifact", "mana_flow_artifact", "deep_reservoir_relic", "hushthread_ring_relic", "undertow_ring_relic", "seam_ring_relic" -> FAMILY_FLOW;
            default -> "";
        };
    }

    public static boolean isRingRelic(ItemStack stack) {
        // Ring status depends only on the registry path suffix, not on the item class.
        return !stack.isEmpty() && BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().endsWith("_ring_relic");
    }

    /**
     * Passing an empty family id counts every stack that has no family, including empty and
     * non-relic stacks.
     */
    public static int countResonanceFamily(Collection<ItemStack> stacks, String familyId) {
        int count = 0;
        for (ItemStack stack : stacks) {
            if (familyId.equals(getResonanceFamily(stack))) {
                count++;
            }
        }
        return count;
    }

    private static boolean hasValidEffects(ItemStack stack) {
        if (stack.isEmpty() || !(stack.getItem() instanceof RelicAccessoryItem relicItem)) {
            return false;
        }

        List<String> effects = getEffects(stack);
        // Fewer than three entries cannot hold the two required positives and one drawback.
        if (effects.size() < REQUIRED_POSITIVE + REQUIRED_NEGATIVE) {
            return false;
        }

        int positiveCount = getPositiveCount(stack);
        int negativeCount = getNegativeCount(stack);
        // The two counts must cover the whole list exactly, with no leftover or missing entries.
        if (positiveCount < REQUIRED_POSITIVE || negativeCount < REQUIRED_NEGATIVE || effects.size() != positiveCount + negativeCount) {
            return false;
        }

        // Any repeated effect id makes the roll invalid.
        if (new HashSet<>(effects).size() != effects.size()) {
            return false;
        }

        // Positives come first in the list, followed by negatives
        boolean hasUniquePositive = false;
        for (int i = 0; i < effects.size(); i++) {
            String effectId = effects.get(i);
            if (i < positiveCount) {
                if (!isPositive(effectId)) {
                    return false;
                }
                if (relicItem.isUniquePositive(effectId)) {
                    hasUniquePositive = true;
                }
            } else if (!isNegative(effectId)) {
                return false;
            }
        }

        // A roll whose positive block lacks one of the relic's unique positives is invalid and
        // gets rerolled.
        return hasUniquePositive;
    }

    /**
     * Replaces the whole roll: every non-unique effect restarts at level 1, unique effects get no
     * level entry, and the infusion flag is cleared.
     */
    private static void writeEffects(ItemStack stack, List<String> effects, int positiveCount, int negativeCount) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            ListTag listTag = new ListTag();
            CompoundTag levelTag = new CompoundTag();
            for (String effect : effects) {
                listTag.add(StringTag.valueOf(effect));
                if (!isUniqueEffect(stack, effect)) {
                    levelTag.putInt(effect, MIN_LEVEL);
                }
            }
            tag.put(TAG_EFFECTS, listTag);
            tag.put(TAG_EFFECT_LEVELS, levelTag);
            tag.putInt(TAG_POSITIVE_COUNT, positiveCount);
            tag.putInt(TAG_NEGATIVE_COUNT, negativeCount);
            tag.putBoolean(TAG_MESSURA_INFUSED, false);
        });
    }

    /**
     * Effects kept from before keep their old level, clamped to 1..5; newly added ones start at 1,
     * and the infusion flag is set.
     */
    private static void writeInfusedEffects(ItemStack stack, List<String> effects, int positiveCount, int negativeCount) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            CompoundTag oldLevels = tag.getCompound(TAG_EFFECT_LEVELS);
            ListTag listTag = new ListTag();
            CompoundTag levelTag = new CompoundTag();
            for (String effect : effects) {
                listTag.add(StringTag.valueOf(effect));
                if (!isUniqueEffect(stack, effect)) {
                    int current = oldLevels.contains(effect, Tag.TAG_INT) ? oldLevels.getInt(effect) : MIN_LEVEL;
                    levelTag.putInt(effect, Mth.clamp(current, MIN_LEVEL, MAX_LEVEL));
                }
            }
            tag.put(TAG_EFFECTS, listTag);
            tag.put(TAG_EFFECT_LEVELS, levelTag);
            tag.putInt(TAG_POSITIVE_COUNT, positiveCount);
            tag.putInt(TAG_NEGATIVE_COUNT, negativeCount);
            tag.putBoolean(TAG_MESSURA_INFUSED, true);
        });
    }

    /**
     * Adds level 1 for non-unique effects with no entry and clamps stored levels into range; the
     * level map is written back only when something changed.
     */
    private static void ensureEffectLevels(ItemStack stack) {
        List<String> effects = getEffects(stack);
        if (effects.isEmpty()) {
            return;
        }

        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            CompoundTag levelTag = tag.getCompound(TAG_EFFECT_LEVELS);
            boolean changed = false;
            for (String effect : effects) {
                if (isUniqueEffect(stack, effect)) {
                    continue;
                }

                if (!levelTag.contains(effect, Tag.TAG_INT)) {
                    levelTag.putInt(effect, MIN_LEVEL);
                    changed = true;
                } else {
                    int oldLevel = levelTag.getInt(effect);
                    int clamped = Mth.clamp(oldLevel, MIN_LEVEL, MAX_LEVEL);
                    if (clamped != oldLevel) {
                        levelTag.putInt(effect, clamped);
                        changed = true;
                    }
                }
            }
            if (changed) {
                tag.put(TAG_EFFECT_LEVELS, levelTag);
            }
        });
    }

    // Weighted pick: each common drawback weighs 1, the relic's own drawback weighs 4
    private static String pickNegative(RelicAccessoryItem relicItem, RandomSource random) {
        // With nine common drawbacks the total weight is 13: rolls 0 to 8 pick a common drawback
        // and rolls 9 to 12 pick the relic's own, a 4 in 13 chance.
        List<String> allowed = new ArrayList<>();
        List<Integer> weights = new ArrayList<>();
        int totalWeight = 0;
        for (String negative : COMMON_NEGATIVE_EFFECTS) {
            allowed.add(negative);
            weights.add(1);
            totalWeight++;
        }

        allowed.add(relicItem.getUniqueNegativeEffect());
        weights.add(4);
        totalWeight += 4;

        int roll = random.nextInt(totalWeight);
        int cursor = 0;
        for (int i = 0; i < allowed.size(); i++) {
            cursor += weights.get(i);
            if (roll < cursor) {
                return allowed.get(i);
            }
        }

        // Reached only if the loop ends without a pick, which cannot happen while the roll stays
        // below the total weight.
        return relicItem.getUniqueNegativeEffect();
    }

    /**
     * A fixed set of drawback ids counted as negative besides the common ones; null is never
     * negative here.
     */
    private static boolean isGenericNegative(String effectId) {
        if (effectId == null) {
            return false;
        }

        return switch (effectId) {
            case "time_debt", "heavy_well", "thin_reserve", "smoke_burn", "surface_hunger", "burning_sight",
                    "restless_heart", "hollow_chest", "split_tithe", "predator_hunger", "stagnant_weight",
                    "loud_tell", "spine_fever", "thin_skin", "open_guard", "split_knuckle", "brine_lung",
                    "petal_cut", "ashen_taste", "voice_crack", "bone_hum", "far_toll", "sun_sour",
                    "locked_heart", "crackback", "empty_shell", "cold_ash", "red_dream", "board_noise", "logic_rot" -> true;
            default -> false;
        };
    }

    /**
     * On success both ids are set and the failure reason is empty; on failure both ids are empty
     * and the reason is one of the INFUSION_FAIL constants.
     */
    public record InfusionResult(boolean success, String positiveEffectId, String negativeEffectId, String failureReason) {
    }
}

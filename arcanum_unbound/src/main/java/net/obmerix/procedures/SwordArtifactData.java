/*
 * Keeps a sword's rolled traits in the stack's custom data component. It stores an ordered effect
 * list with positives first and negatives after, per-effect levels, positive and negative counts
 * that mark where that split falls, a model variant and an infusion flag. The upgrade and infusion
 * methods call ensureGenerated first. It keeps a valid layout, only filling in levels and the
 * model variant, and rerolls everything, custom name included, when the layout fails validation.
 * Upgrades raise one non-unique effect a step up to the cap, and a single infusion appends one
 * positive and one negative while keeping existing levels. The same pairing rules between
 * positives and negatives apply at rolling, infusion and validation.
 */
package net.obmerix.procedures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;

/**
 * Centralized data engine for modular sword artifacts.
 *
 * A weapon starts with 2 positive traits + 1 fixed negative trait.
 */
public final class SwordArtifactData {
	// Positive traits (standard)
	public static final String EFFECT_SHARPENED = "sharpened";
	public static final String EFFECT_MAGICAL = "magical";
	public static final String EFFECT_CHOKING = "choking";
	public static final String EFFECT_FREEZING = "freezing";
	public static final String EFFECT_POISONOUS = "poisonous";
	public static final String EFFECT_THUNDERING = "thundering";
	public static final String EFFECT_VAMPIRIC = "vampiric";
	public static final String EFFECT_EXECUTIONER = "executioner";
	public static final String EFFECT_PHASE_RIPPER = "phase_ripper";
	public static final String EFFECT_SOULBIND = "soulbind";
	public static final String EFFECT_VEILCUT = "veilcut";
	public static final String EFFECT_GRIEF_TIDE = "grief_tide";
	public static final String EFFECT_RATTLE = "rattle";
	public static final String EFFECT_BLACKBLOOM = "blackbloom";

	// Positive traits (per-sword unique)
	public static final String EFFECT_LOYAL_CHOIR = "loyal_choir";
	public static final String EFFECT_REVERSAL_ARC = "reversal_arc";

	// Negative traits (per-sword fixed penalty)
	public static final String EFFECT_BRITTLE = "brittle";
	public static final String EFFECT_UNSTABLE = "unstable";
	public static final String EFFECT_DRAINING = "draining";
	public static final String EFFECT_HEAVY = "heavy";
	public static final String EFFECT_BACKFIRE = "backfire";
	public static final String EFFECT_CURSED = "cursed";
	public static final String EFFECT_WEAKENED = "weakened";
	public static final String EFFECT_FRAGILE_EDGE = "fragile_edge";
	public static final String EFFECT_MANA_STATIC = "mana_static";
	public static final String EFFECT_BLOOD_TITHE = "blood_tithe";
	public static final String EFFECT_SELF_MARK = "self_mark";
	public static final String EFFECT_TORPOR = "torpor";
	public static final String EFFECT_MUTE_EDGE = "mute_edge";
	public static final String EFFECT_HUNGER_BLADE = "hunger_blade";

	// Infusion failure reasons
	public static final String INFUSION_FAIL_ALREADY_INFUSED = "already_infused";
	public static final String INFUSION_FAIL_NO_POSITIVE = "no_positive";
	public static final String INFUSION_FAIL_NO_NEGATIVE = "no_negative";

	/**
	 * Baseline layout: a freshly rolled sword holds exactly this many positives and negatives;
	 * hasValidEffects rejects fewer, and isMessuraInfused treats counts above them as proof of
	 * infusion.
	 */
	private static final int REQUIRED_POSITIVE = 2;
	private static final int REQUIRED_NEGATIVE = 1;
	/**
	 * Levels stay in 1..5; unique effects have no stored level and always read as 1.
	 */
	private static final int MIN_LEVEL = 1;
	private static final int MAX_LEVEL = 5;
	/**
	 * Variants are numbered 1..8 and mirrored into the custom model data component.
	 */
	private static final int MODEL_VARIANT_COUNT = 8;

	/**
	 * Keys inside the stack's custom data compound; renaming one leaves data already saved on
	 * existing items unread.
	 */
	private static final String TAG_EFFECTS = "ArtifactEffects";
	private static final String TAG_EFFECT_LEVELS = "ArtifactEffectLevels";
	private static final String TAG_POSITIVE_COUNT = "ArtifactPositiveCount";
	private static final String TAG_NEGATIVE_COUNT = "ArtifactNegativeCount";
	private static final String TAG_MODEL_VARIANT = "ArtifactModelVariant";
	private static final String TAG_MESSURA_INFUSED = "ArtifactMessuraInfused";

	/**
	 * Order matters for rolling and for the order getInfusablePositiveEffects offers candidates;
	 * the two unique effects sit in this pool, so a fresh roll can draw them.
	 */
	private static final List<String> POSITIVE_EFFECTS = List.of(EFFECT_SHARPENED, EFFECT_MAGICAL,
			EFFECT_CHOKING, EFFECT_FREEZING, EFFECT_POISONOUS, EFFECT_THUNDERING, EFFECT_VAMPIRIC,
			EFFECT_EXECUTIONER, EFFECT_PHASE_RIPPER, EFFECT_SOULBIND, EFFECT_VEILCUT, EFFECT_GRIEF_TIDE, EFFECT_RATTLE,
			EFFECT_BLACKBLOOM, EFFECT_LOYAL_CHOIR, EFFECT_REVERSAL_ARC);

	/**
	 * Brittle is listed first, so the weighted walk in pickWeightedNegative tests it first.
	 */
	private static final List<String> NEGATIVE_EFFECTS = List.of(EFFECT_BRITTLE, EFFECT_UNSTABLE, EFFECT_DRAINING,
			EFFECT_HEAVY, EFFECT_BACKFIRE, EFFECT_CURSED, EFFECT_WEAKENED, EFFECT_FRAGILE_EDGE, EFFECT_MANA_STATIC,
			EFFECT_BLOOD_TITHE, EFFECT_SELF_MARK, EFFECT_TORPOR, EFFECT_MUTE_EDGE, EFFECT_HUNGER_BLADE);

	/**
	 * Unique effects never get a level entry and are skipped by every upgrade path.
	 */
	private static final Set<String> UNIQUE_EFFECTS = Set.of(EFFECT_LOYAL_CHOIR, EFFECT_REVERSAL_ARC);
	private static final Set<String> POSITIVE_SET = Set.copyOf(POSITIVE_EFFECTS);
	private static final Set<String> NEGATIVE_SET = Set.copyOf(NEGATIVE_EFFECTS);

	/**
	 * Maps a positive to the negatives it may never be paired with, so a sword holding sharpened
	 * can never get weakened; positives not listed block nothing.
	 */
	private static final Map<String, Set<String>> INCOMPATIBLE_NEGATIVE_BY_POSITIVE = Map.of(EFFECT_SHARPENED,
			Set.of(EFFECT_WEAKENED), EFFECT_MAGICAL, Set.of(EFFECT_MANA_STATIC), EFFECT_VAMPIRIC,
			Set.of(EFFECT_BLOOD_TITHE));

	/**
	 * Joined by generateName as prefix, hyphen and suffix: 10 by 10 gives 100 possible names, such
	 * as "Storm-edge".
	 */
	private static final String[] NAME_PREFIXES = {"Astra", "Noct", "Cryo", "Abyss", "Storm", "Ruin", "Magi", "Void",
			"Echo", "Vanta"};
	private static final String[] NAME_SUFFIXES = {"fang", "brand", "reaver", "edge", "wake", "thorn", "howl", "pulse",
			"veil", "bane"};

	private SwordArtifactData() {
	}

	/**
	 * Repairs a stack in place before trait logic runs. An invalid layout is rerolled wholesale,
	 * which also replaces the custom name and model variant; a valid one keeps its traits and only
	 * gets missing or out-of-range levels fixed and its variant re-applied.
	 */
	public static void ensureGenerated(ItemStack itemStack) {
		if (!hasValidEffects(itemStack)) {
			rollNewEffects(itemStack);
			return;
		}
		ensureEffectLevels(itemStack);
		ensureModelVariant(itemStack);
	}

	/**
	 * Each call builds its own random source, so the caller cannot seed the result. The negative
	 * is drawn after the positives because its allowed pool and weights depend on them, and
	 * writeEffects stores counts 2 and 1 to mark the split in the list.
	 */
	public static void rollNewEffects(ItemStack itemStack) {
		if (itemStack.isEmpty())
			return;

		RandomSource random = RandomSource.create();
		List<String> selectedPositive = pickUnique(POSITIVE_EFFECTS, REQUIRED_POSITIVE, random);
		String selectedNegative = pickWeightedNegative(selectedPositive, random);

		List<String> allEffects = new ArrayList<>(3);
		allEffects.addAll(selectedPositive);
		allEffects.add(selectedNegative);
		writeEffects(itemStack, allEffects, REQUIRED_POSITIVE, REQUIRED_NEGATIVE);
		// Overwrites any custom name the stack already had.
		itemStack.set(DataComponents.CUSTOM_NAME, Component.literal(generateName(random)));
		// nextInt(8) yields 0..7, so the variant lands in 1..8.
		assignModelVariant(itemStack, 1 + random.nextInt(MODEL_VARIANT_COUNT));
	}

	/**
	 * Reads from a copy of the custom data, so it never changes the stack. It returns an empty
	 * list when no effect list is stored. Otherwise it keeps the stored order, which the rest of
	 * the class splits into positives and negatives by count.
	 */
	public static List<String> getEffects(ItemStack itemStack) {
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (!tag.contains(TAG_EFFECTS, Tag.TAG_LIST))
			return List.of();
		ListTag listTag = tag.getList(TAG_EFFECTS, Tag.TAG_STRING);
		List<String> effects = new ArrayList<>(listTag.size());
		for (int i = 0; i < listTag.size(); i++) {
			effects.add(listTag.getString(i));
		}
		return effects;
	}

	/**
	 * Unique effects return 1 without reading the tag. Otherwise a missing entry reads as 1 and a
	 * stored value is clamped, so a stored 9 reads as 5 and 0 reads as 1, even before
	 * ensureEffectLevels has repaired it.
	 */
	public static int getEffectLevel(ItemStack itemStack, String effectId) {
		if (isUniqueEffect(effectId))
			return MIN_LEVEL;
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		CompoundTag levelTag = tag.getCompound(TAG_EFFECT_LEVELS);
		int level = levelTag.contains(effectId, Tag.TAG_INT) ? levelTag.getInt(effectId) : MIN_LEVEL;
		return Mth.clamp(level, MIN_LEVEL, MAX_LEVEL);
	}

	public static boolean hasEffect(ItemStack itemStack, String effectId) {
		return getEffects(itemStack).contains(effectId);
	}

	/**
	 * A stored count above zero wins even when it disagrees with the list; only a missing or zero
	 * count falls back to counting positive ids anywhere in the list. hasValidEffects is what
	 * catches a mismatch.
	 */
	public static int getPositiveCount(ItemStack itemStack) {
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		int value = tag.getInt(TAG_POSITIVE_COUNT);
		if (value > 0)
			return value;

		int detected = 0;
		for (String effectId : getEffects(itemStack)) {
			if (isPositive(effectId))
				detected++;
		}
		return detected;
	}

	/**
	 * Same fallback rule as getPositiveCount, applied to negative ids.
	 */
	public static int getNegativeCount(ItemStack itemStack) {
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		int value = tag.getInt(TAG_NEGATIVE_COUNT);
		if (value > 0)
			return value;

		int detected = 0;
		for (String effectId : getEffects(itemStack)) {
			if (isNegative(effectId))
				detected++;
		}
		return detected;
	}

	public static boolean isPositive(String effectId) {
		return POSITIVE_SET.contains(effectId);
	}

	public static boolean isNegative(String effectId) {
		return NEGATIVE_SET.contains(effectId);
	}

	public static boolean isUniqueEffect(String effectId) {
		return UNIQUE_EFFECTS.contains(effectId);
	}

	/**
	 * The flag alone is not enough: counts must also exceed the 2 + 1 baseline. A stack flagged
	 * true but still holding two positives and one negative reads as not infused and can be
	 * infused again.
	 */
	public static boolean isMessuraInfused(ItemStack itemStack) {
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		if (!tag.getBoolean(TAG_MESSURA_INFUSED))
			return false;
		return getPositiveCount(itemStack) > REQUIRED_POSITIVE || getNegativeCount(itemStack) > REQUIRED_NEGATIVE;
	}

	/**
	 * Normalizes the stack first, then keeps each non-unique effect below level 5, positives and
	 * negatives alike. An empty result means every effect is maxed or unique.
	 */
	public static List<String> getUpgradeableEffects(ItemStack itemStack) {
		ensureGenerated(itemStack);
		List<String> effects = getEffects(itemStack);
		List<String> upgradable = new ArrayList<>();
		for (String effectId : effects) {
			if (isUniqueEffect(effectId))
				continue;
			if (getEffectLevel(itemStack, effectId) < MAX_LEVEL) {
				upgradable.add(effectId);
			}
		}
		return upgradable;
	}

	/**
	 * Splits the list at the positive count, then offers each positive from the master list that
	 * the sword lacks and whose addition clashes with no existing negative. Example: a sword with
	 * sharpened, choking and mana_static is never offered magical, since magical blocks
	 * mana_static. Returns empty once infused.
	 */
	public static List<String> getInfusablePositiveEffects(ItemStack itemStack) {
		ensureGenerated(itemStack);
		if (isMessuraInfused(itemStack))
			return List.of();

		List<String> effects = getEffects(itemStack);
		// Clamped so a stored count larger than the list cannot index past its end.
		int positiveCount = Mth.clamp(getPositiveCount(itemStack), 0, effects.size());
		List<String> positives = new ArrayList<>();
		List<String> negatives = new ArrayList<>();
		for (int i = 0; i < effects.size(); i++) {
			if (i < positiveCount) {
				positives.add(effects.get(i));
			} else {
				negatives.add(effects.get(i));
			}
		}

		List<String> pool = new ArrayList<>();
		for (String effectId : POSITIVE_EFFECTS) {
			if (effects.contains(effectId))
				continue;
			List<String> positivesForCheck = new ArrayList<>(positives);
			positivesForCheck.add(effectId);
			boolean compatible = true;
			for (String negative : negatives) {
				if (isIncompatible(positivesForCheck, negative)) {
					compatible = false;
					break;
				}
			}
			if (compatible) {
				pool.add(effectId);
			}
		}
		return pool;
	}

	/**
	 * Returns false without writing for an empty stack, a null or empty id, an effect the sword
	 * lacks, a unique effect, or one already at 5. The membership check runs after
	 * ensureGenerated, so on an invalid stack it tests the rerolled list. The level read is
	 * already clamped, and the write stores exactly one step higher.
	 */
	public static boolean upgradeSpecificEffectLevel(ItemStack itemStack, String effectId) {
		if (itemStack.isEmpty() || effectId == null || effectId.isEmpty())
			return false;
		ensureGenerated(itemStack);
		if (!getEffects(itemStack).contains(effectId) || isUniqueEffect(effectId))
			return false;

		int current = getEffectLevel(itemStack, effectId);
		if (current >= MAX_LEVEL)
			return false;

		CustomData.update(DataComponents.CUSTOM_DATA, itemStack, tag -> {
			CompoundTag levelTag = tag.getCompound(TAG_EFFECT_LEVELS);
			levelTag.putInt(effectId, Mth.clamp(current + 1, MIN_LEVEL, MAX_LEVEL));
			tag.put(TAG_EFFECT_LEVELS, levelTag);
		});
		return true;
	}

	/**
	 * Returns the upgraded id, or an empty string when nothing qualifies. Any pick from the pool
	 * passes upgradeSpecificEffectLevel, since both apply the same unique and level-5 rules to the
	 * same list.
	 */
	public static String upgradeRandomEffectLevel(ItemStack itemStack, RandomSource random) {
		List<String> pool = getUpgradeableEffects(itemStack);
		if (pool.isEmpty())
			return "";
		String selected = pool.get(random.nextInt(pool.size()));
		return upgradeSpecificEffectLevel(itemStack, selected) ? selected : "";
	}

	/**
	 * Infuses with a randomly chosen positive.
	 */
	public static InfusionResult infuseWithDrawback(ItemStack itemStack, RandomSource random) {
		return infuseWithDrawback(itemStack, "", random);
	}

	/**
	 * Adds one positive and one negative to a sword that isMessuraInfused reports as not yet
	 * infused. A null or empty selection picks at random from the infusable pool; a selection
	 * outside that pool fails with no_positive rather than falling back. An empty stack also
	 * reports no_positive. On failure the stack is left as ensureGenerated left it.
	 */
	public static InfusionResult infuseWithDrawback(ItemStack itemStack, String selectedPositiveEffectId,
			RandomSource random) {
		if (itemStack.isEmpty())
			return new InfusionResult(false, "", "", INFUSION_FAIL_NO_POSITIVE);
		ensureGenerated(itemStack);
		if (isMessuraInfused(itemStack))
			return new InfusionResult(false, "", "", INFUSION_FAIL_ALREADY_INFUSED);

		List<String> effects = getEffects(itemStack);
		int positiveCount = Mth.clamp(getPositiveCount(itemStack), 0, effects.size());
		List<String> positives = new ArrayList<>();
		List<String> negatives = new ArrayList<>();

		for (int i = 0; i < effects.size(); i++) {
			if (i < positiveCount) {
				positives.add(effects.get(i));
			} else {
				negatives.add(effects.get(i));
			}
		}

		List<String> positivePool = getInfusablePositiveEffects(itemStack);
		if (positivePool.isEmpty())
			return new InfusionResult(false, "", "", INFUSION_FAIL_NO_POSITIVE);

		String addedPositive = selectedPositiveEffectId == null ? "" : selectedPositiveEffectId;
		if (!addedPositive.isEmpty() && !positivePool.contains(addedPositive)) {
			return new InfusionResult(false, "", "", INFUSION_FAIL_NO_POSITIVE);
		}
		if (addedPositive.isEmpty()) {
			addedPositive = positivePool.get(random.nextInt(positivePool.size()));
		}

		// The new negative must be absent from the sword and compatible with the enlarged positive
		// set, so adding vampiric rules out blood_tithe as the drawback.
		List<String> positivesForCheck = new ArrayList<>(positives);
		positivesForCheck.add(addedPositive);
		List<String> negativePool = new ArrayList<>();
		for (String effectId : NEGATIVE_EFFECTS) {
			if (!effects.contains(effectId) && !isIncompatible(positivesForCheck, effectId)) {
				negativePool.add(effectId);
			}
		}
		if (negativePool.isEmpty())
			return new InfusionResult(false, "", "", INFUSION_FAIL_NO_NEGATIVE);

		String addedNegative = negativePool.get(random.nextInt(negativePool.size()));
		// Rebuilds the list as old positives, new positive, old negatives, new negative. Positives
		// stay ahead of negatives, and the stored counts (3 and 2 on a base sword) still mark the
		// split that hasValidEffects checks.
		List<String> merged = new ArrayList<>(effects.size() + 2);
		merged.addAll(positives);
		merged.add(addedPositive);
		merged.addAll(negatives);
		merged.add(addedNegative);
		writeInfusedEffects(itemStack, merged, positives.size() + 1, negatives.size() + 1);
		return new InfusionResult(true, addedPositive, addedNegative, "");
	}

	/**
	 * Translation key is the fixed prefix plus the effect id; effectDescription appends ".desc" to
	 * the same key.
	 */
	public static Component effectName(String effectId) {
		return Component.translatable("artifact_effect.arcanum_unbound." + effectId);
	}

	public static Component effectDescription(String effectId) {
		return Component.translatable("artifact_effect.arcanum_unbound." + effectId + ".desc");
	}

	/**
	 * Valid means at least three entries, and counts of at least 2 positives and 1 negative that
	 * add up to the list size. There must be no duplicate ids, a positive id at every index below
	 * the positive count, a negative id at every later index, and no forbidden pairing. Any
	 * failure makes ensureGenerated reroll the whole sword.
	 */
	private static boolean hasValidEffects(ItemStack itemStack) {
		List<String> effects = getEffects(itemStack);
		if (effects.size() < REQUIRED_POSITIVE + REQUIRED_NEGATIVE)
			return false;

		int positiveCount = getPositiveCount(itemStack);
		int negativeCount = getNegativeCount(itemStack);
		if (positiveCount < REQUIRED_POSITIVE || negativeCount < REQUIRED_NEGATIVE)
			return false;
		// Rejects lists whose counts disagree with their length, such as counts 2 and 1 against
		// four entries.
		if (effects.size() != positiveCount + negativeCount)
			return false;

		if (new HashSet<>(effects).size() != effects.size())
			return false;

		List<String> positives = new ArrayList<>();
		List<String> negatives = new ArrayList<>();
		for (int i = 0; i < effects.size(); i++) {
			String effectId = effects.get(i);
			if (i < positiveCount) {
				if (!isPositive(effectId))
					return false;
				positives.add(effectId);
			} else {
				if (!isNegative(effectId))
					return false;
				negatives.add(effectId);
			}
		}

		for (String negative : negatives) {
			if (isIncompatible(positives, negative))
				return false;
		}
		return true;
	}

	/**
	 * Used for a fresh roll: replaces the list, resets every non-unique level to 1 and clears the
	 * infusion flag.
	 */
	private static void writeEffects(ItemStack itemStack, List<String> effects, int positiveCount, int negativeCount) {
		CustomData.update(DataComponents.CUSTOM_DATA, itemStack, tag -> {
			ListTag listTag = new ListTag();
			CompoundTag levelTag = new CompoundTag();
			for (String effect : effects) {
				listTag.add(StringTag.valueOf(effect));
				if (!isUniqueEffect(effect)) {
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
	 * Used for infusion: earlier levels carry over clamped, new entries start at 1, levels for ids
	 * no longer listed are dropped, and the infusion flag is set.
	 */
	private static void writeInfusedEffects(ItemStack itemStack, List<String> effects, int positiveCount,
			int negativeCount) {
		CustomData.update(DataComponents.CUSTOM_DATA, itemStack, tag -> {
			CompoundTag oldLevels = tag.getCompound(TAG_EFFECT_LEVELS);
			ListTag listTag = new ListTag();
			CompoundTag levelTag = new CompoundTag();
			for (String effect : effects) {
				listTag.add(StringTag.valueOf(effect));
				if (!isUniqueEffect(effect)) {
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
	 * Adds a level 1 entry for each non-unique effect missing one and clamps stored levels into
	 * 1..5. The compound is written back only when something changed.
	 */
	private static void ensureEffectLevels(ItemStack itemStack) {
		List<String> effects = getEffects(itemStack);
		if (effects.isEmpty())
			return;

		CustomData.update(DataComponents.CUSTOM_DATA, itemStack, tag -> {
			CompoundTag levelTag = tag.getCompound(TAG_EFFECT_LEVELS);
			boolean changed = false;
			for (String effect : effects) {
				if (isUniqueEffect(effect))
					continue;
				if (!levelTag.contains(effect, Tag.TAG_INT)) {
					levelTag.putInt(effect, MIN_LEVEL);
					changed = true;
					continue;
				}
				int oldLevel = levelTag.getInt(effect);
				int clamped = Mth.clamp(oldLevel, MIN_LEVEL, MAX_LEVEL);
				if (clamped != oldLevel) {
					levelTag.putInt(effect, clamped);
					changed = true;
				}
			}
			if (changed) {
				tag.put(TAG_EFFECT_LEVELS, levelTag);
			}
		});
	}

	/**
	 * A missing key reads as 0, which falls outside 1..8 and triggers a fresh random variant. The
	 * variant is re-applied even when valid, so the model data component is rewritten from the
	 * stored value on every call.
	 */
	private static void ensureModelVariant(ItemStack itemStack) {
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		int variant = tag.contains(TAG_MODEL_VARIANT, Tag.TAG_INT) ? tag.getInt(TAG_MODEL_VARIANT) : 0;
		if (variant < 1 || variant > MODEL_VARIANT_COUNT) {
			variant = 1 + RandomSource.create().nextInt(MODEL_VARIANT_COUNT);
		}
		assignModelVariant(itemStack, variant);
	}

	/**
	 * Clamps into 1..8 and writes the value both to the custom model data component, used for
	 * model selection, and to custom data.
	 */
	private static void assignModelVariant(ItemStack itemStack, int variant) {
		int clampedVariant = Mth.clamp(variant, 1, MODEL_VARIANT_COUNT);
		itemStack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(clampedVariant));
		CustomData.update(DataComponents.CUSTOM_DATA, itemStack, tag -> tag.putInt(TAG_MODEL_VARIANT, clampedVariant));
	}

	/**
	 * Removes each pick from a working copy so no id is chosen twice; a pool with fewer than count
	 * entries yields a shorter result rather than failing.
	 */
	private static List<String> pickUnique(List<String> pool, int count, RandomSource random) {
		List<String> available = new ArrayList<>(pool);
		List<String> selected = new ArrayList<>(count);
		for (int i = 0; i < count && !available.isEmpty(); i++) {
			selected.add(available.remove(random.nextInt(available.size())));
		}
		return selected;
	}

	/**
	 * Weighted draw over the negatives the chosen positives allow. Each weighs 1, except brittle
	 * weighs 4 when sharpened was rolled. Example: sharpened and choking exclude weakened, leaving
	 * 13 negatives with total weight 4 + 12 = 16. Brittle is first, so rolls 0 to 3 pick it, a 25%
	 * chance.
	 */
	private static String pickWeightedNegative(List<String> selectedPositive, RandomSource random) {
		List<String> allowed = new ArrayList<>();
		List<Integer> weights = new ArrayList<>();
		int totalWeight = 0;

		for (String negative : NEGATIVE_EFFECTS) {
			if (isIncompatible(selectedPositive, negative))
				continue;
			int weight = 1;
			if (selectedPositive.contains(EFFECT_SHARPENED) && negative.equals(EFFECT_BRITTLE)) {
				weight = 4;
			}
			allowed.add(negative);
			weights.add(weight);
			totalWeight += weight;
		}

		// Keeps nextInt from receiving a zero total when every negative is blocked.
		if (allowed.isEmpty())
			return EFFECT_BRITTLE;

		int roll = random.nextInt(totalWeight);
		int cursor = 0;
		for (int i = 0; i < allowed.size(); i++) {
			cursor += weights.get(i);
			if (roll < cursor)
				return allowed.get(i);
		}
		// roll is below totalWeight, which equals the final cursor, so the loop returns before
		// reaching this line.
		return allowed.get(allowed.size() - 1);
	}

	/**
	 * True when any listed positive forbids this negative.
	 */
	private static boolean isIncompatible(List<String> positives, String negativeEffect) {
		for (String positive : positives) {
			Set<String> blocked = INCOMPATIBLE_NEGATIVE_BY_POSITIVE.getOrDefault(positive, Set.of());
			if (blocked.contains(negativeEffect))
				return true;
		}
		return false;
	}

	private static String generateName(RandomSource random) {
		String prefix = NAME_PREFIXES[random.nextInt(NAME_PREFIXES.length)];
		String suffix = NAME_SUFFIXES[random.nextInt(NAME_SUFFIXES.length)];
		return prefix + "-" + suffix;
	}

	/**
	 * On success holds the two added ids and an empty reason; on failure both ids are empty and
	 * the reason is one of the INFUSION_FAIL constants.
	 */
	public record InfusionResult(boolean success, String positiveEffectId, String negativeEffectId,
			String failureReason) {
	}
}

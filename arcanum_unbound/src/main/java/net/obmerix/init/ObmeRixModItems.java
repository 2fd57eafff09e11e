/*
 * Declares the mod's items in one item DeferredRegister under the "arcanum_unbound" namespace,
 * with one static holder field per item. Each field passes an id and a supplier. The supplier
 * builds the item only when the register fills the registry, so callers read items through the
 * holder's get() and not at class load. Most items use their own class or a constructor argument
 * (rarity, string keys or sigil category). Block items go through the private block() helper,
 * which reuses the block holder's id path as the item id. REGISTRY must be initialized first
 * because every later field initializer calls it.
 */
package net.obmerix.init;

import net.obmerix.compat.neoforge.registries.ForgeRegistries;
import net.obmerix.item.ArcanumGuidebookItem;
import net.obmerix.item.ArmamentImprintTemplateItem;
import net.obmerix.item.BaseManaCoreItem;
import net.obmerix.item.BlankSigilItem;
import net.obmerix.item.EchoOfTheAbyssItem;
import net.obmerix.item.EnslavedHeartOfAbyssItem;
import net.obmerix.item.GoldenSpinDiscItem;
import net.obmerix.item.HeartOfAbyssItem;
import net.obmerix.item.ManaItem;
import net.obmerix.item.ManaOrbItem;
import net.obmerix.item.MasteredManaCoreItem;
import net.obmerix.item.PickaxeArtifactItem;
import net.obmerix.item.PieceOfAbyssItem;
import net.obmerix.item.PurifiedHeartOfAbyssItem;
import net.obmerix.item.PurifiedManaItem;
import net.obmerix.item.ReadableSigilItem;
import net.obmerix.item.RelicAccessoryItem;
import net.obmerix.item.SoulResonatorItem;
import net.obmerix.item.SoulSliceItem;
import net.obmerix.item.SoulSlicerItem;
import net.obmerix.item.StructureCompassItem;
import net.obmerix.item.SwordArtifactItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds no instance state; all behaviour comes from the static initializers, which run in
 * declaration order the first time the class is touched.
 */
public class ObmeRixModItems {
	/**
	 * Java runs static initializers from top to bottom. If this field moved below any holder, that
	 * holder's initializer would call register on null. The namespace here is the namespace of
	 * every item id in this class, including block items, whose block() id keeps only the block's
	 * path.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"arcanum_unbound");
	/**
	 * A constructor reference works as the supplier here, so ArcanumGuidebookItem and the other
	 * classes registered this way must each have a no-argument constructor that sets its own
	 * properties.
	 */
	public static final DeferredHolder<Item, Item> ARCANUM_GUIDEBOOK = REGISTRY.register("arcanum_guidebook",
			ArcanumGuidebookItem::new);
	public static final DeferredHolder<Item, Item> MANA_ORB = REGISTRY.register("mana_orb", ManaOrbItem::new);
	public static final DeferredHolder<Item, Item> MANA = REGISTRY.register("mana", ManaItem::new);
	public static final DeferredHolder<Item, Item> ARMAMENT_IMPRINT_TEMPLATE = REGISTRY
			.register("armament_imprint_template", ArmamentImprintTemplateItem::new);
	/**
	 * Reading ObmeRixModBlocks.PURIFIER here only fetches the holder. The block itself is not
	 * resolved until the supplier built in block() runs, so this line does not depend on block
	 * registration having happened.
	 */
	public static final DeferredHolder<Item, Item> PURIFIER = block(ObmeRixModBlocks.PURIFIER);
	public static final DeferredHolder<Item, Item> MESSURA_ALTAR = block(ObmeRixModBlocks.MESSURA_ALTAR);
	public static final DeferredHolder<Item, Item> TRANSPARENT_BEDROCK = block(ObmeRixModBlocks.TRANSPARENT_BEDROCK);
	public static final DeferredHolder<Item, Item> INVERTED_STONE = block(ObmeRixModBlocks.INVERTED_STONE);
	public static final DeferredHolder<Item, Item> INVERTED_TUFF = block(ObmeRixModBlocks.INVERTED_TUFF);
	public static final DeferredHolder<Item, Item> INVERTED_DEEPSLATE = block(ObmeRixModBlocks.INVERTED_DEEPSLATE);
	public static final DeferredHolder<Item, Item> INVERTED_GRAVEL = block(ObmeRixModBlocks.INVERTED_GRAVEL);
	/**
	 * The four bioferrite and ioperrite block items differ from the shards below: these wrap
	 * blocks through block(), while the shards are free-standing items.
	 */
	public static final DeferredHolder<Item, Item> BIOFERRITE_BLOCK = block(ObmeRixModBlocks.BIOFERRITE_BLOCK);
	public static final DeferredHolder<Item, Item> BIOFERRITE_DRUSE = block(ObmeRixModBlocks.BIOFERRITE_DRUSE);
	public static final DeferredHolder<Item, Item> IOPERRITE_BLOCK = block(ObmeRixModBlocks.IOPERRITE_BLOCK);
	public static final DeferredHolder<Item, Item> IOPERRITE_DRUSE = block(ObmeRixModBlocks.IOPERRITE_DRUSE);
	/**
	 * A plain Item with default Item.Properties, so no custom class is involved and the item keeps
	 * vanilla defaults such as a stack size of 64.
	 */
	public static final DeferredHolder<Item, Item> BIOFERRITE_SHARD = REGISTRY.register("bioferrite_shard",
			() -> new Item(new Item.Properties()));
	public static final DeferredHolder<Item, Item> IOPERRITE_SHARD = REGISTRY.register("ioperrite_shard",
			() -> new Item(new Item.Properties()));
	/**
	 * Block items need not sit together; this one is declared between plain items, and the id
	 * depends only on the block holder passed in.
	 */
	public static final DeferredHolder<Item, Item> ABYSS_RETURN_ALTAR = block(ObmeRixModBlocks.ABYSS_RETURN_ALTAR);
	public static final DeferredHolder<Item, Item> PURIFIED_MANA = REGISTRY.register("purified_mana", PurifiedManaItem::new);
	public static final DeferredHolder<Item, Item> BASE_MANA_CORE = REGISTRY.register("base_mana_core", BaseManaCoreItem::new);
	public static final DeferredHolder<Item, Item> MASTERED_MANA_CORE = REGISTRY.register("mastered_mana_core", MasteredManaCoreItem::new);
	public static final DeferredHolder<Item, Item> SOUL_SLICER = REGISTRY.register("soul_slicer", SoulSlicerItem::new);
	public static final DeferredHolder<Item, Item> SOUL_SLICE = REGISTRY.register("soul_slice", SoulSliceItem::new);
	public static final DeferredHolder<Item, Item> SWORD_ARTIFACT = REGISTRY.register("sword_artifact", SwordArtifactItem::new);
	public static final DeferredHolder<Item, Item> PICKAXE_ARTIFACT = REGISTRY.register("pickaxe_artifact", PickaxeArtifactItem::new);
	/**
	 * RelicAccessoryItem takes a rarity, an array of string keys and one trailing string. The
	 * lambda builds a new array each time it runs, so no two relics share an array instance. Most
	 * relics here pass three keys.
	 */
	public static final DeferredHolder<Item, Item> CHRONO_CLOCK_ARTIFACT = REGISTRY.register("chrono_clock_artifact",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "time_calm", "rewind_guard", "borrowed_hour" }, "time_debt"));
	public static final DeferredHolder<Item, Item> MANA_VESSEL_ARTIFACT = REGISTRY.register("mana_vessel_artifact",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "greater_vessel", "overflow_keep", "deep_cistern" }, "heavy_well"));
	public static final DeferredHolder<Item, Item> MANA_FLOW_ARTIFACT = REGISTRY.register("mana_flow_artifact",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "mana_flowing", "cool_head", "torrent_step" }, "thin_reserve"));
	public static final DeferredHolder<Item, Item> RITUAL_CENSER_RELIC = REGISTRY.register("ritual_censer_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "cheap_rites", "smoke_purification", "ember_rite" }, "smoke_burn"));
	public static final DeferredHolder<Item, Item> ABYSS_LOCKET_RELIC = REGISTRY.register("abyss_locket_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "abyss_siphon", "corruption_shell", "grave_tide" }, "surface_hunger"));
	/**
	 * This relic passes four keys, one more than the relics around it, so code in
	 * RelicAccessoryItem that reads the array must not assume a fixed length.
	 */
	public static final DeferredHolder<Item, Item> SIX_EYES_VEIL = REGISTRY.register("six_eyes_veil",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "six_eyes", "blue_focus", "limit_thread", "veiled_pact" }, "burning_sight"));
	public static final DeferredHolder<Item, Item> SCULK_HEART_RELIC = REGISTRY.register("sculk_heart_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "grave_resonance", "heartbeat_mine", "pulse_lure" }, "restless_heart"));
	public static final DeferredHolder<Item, Item> WARDEN_RIB_RELIC = REGISTRY.register("warden_rib_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "sonic_barrier", "fear_window", "hush_armor" }, "hollow_chest"));
	public static final DeferredHolder<Item, Item> FRACTURE_SHACKLE_RELIC = REGISTRY.register("fracture_shackle_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "fracture_grace", "fracture_mark", "shard_waltz" }, "split_tithe"));
	/**
	 * This is the only relic in this class declared with Rarity.UNCOMMON. The others are RARE or
	 * EPIC.
	 */
	public static final DeferredHolder<Item, Item> REMNANT_TOOTH_RELIC = REGISTRY.register("remnant_tooth_relic",
			() -> new RelicAccessoryItem(Rarity.UNCOMMON, new String[] { "depth_hunt", "boss_bite", "kill_tempo" }, "predator_hunger"));
	public static final DeferredHolder<Item, Item> DEEP_RESERVOIR_RELIC = REGISTRY.register("deep_reservoir_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "overflow_reservoir", "deep_feed", "cold_bank" }, "stagnant_weight"));
	public static final DeferredHolder<Item, Item> CHOIR_BELL_RELIC = REGISTRY.register("choir_bell_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "echo_chorus", "ally_tuning", "choral_wall" }, "loud_tell"));
	public static final DeferredHolder<Item, Item> CATALYST_SPINE_RELIC = REGISTRY.register("catalyst_spine_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "catalyst_afterglow", "cancer_bloom", "flash_seed" }, "spine_fever"));
	public static final DeferredHolder<Item, Item> VEIL_SHARD_RELIC = REGISTRY.register("veil_shard_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "panic_veil", "shadow_refund", "afterimage_tread" }, "thin_skin"));
	/**
	 * From this point down to the last relic, each entry passes a single-element key array. The
	 * trailing string stays separate from the array in every case.
	 */
	public static final DeferredHolder<Item, Item> PALE_NEEDLE_RELIC = REGISTRY.register("pale_needle_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "needle_dance" }, "empty_shell"));
	public static final DeferredHolder<Item, Item> EMBER_WAKE_RELIC = REGISTRY.register("ember_wake_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "ember_wake" }, "cold_ash"));
	public static final DeferredHolder<Item, Item> MOON_DIAL_RELIC = REGISTRY.register("moon_dial_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "moon_hunt" }, "red_dream"));
	public static final DeferredHolder<Item, Item> DIRECTOR_CIPHER_RELIC = REGISTRY.register("director_cipher_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "seized_vector" }, "board_noise"));
	public static final DeferredHolder<Item, Item> BLACK_BOX_RELAY_RELIC = REGISTRY.register("black_box_relay_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "black_box_sync" }, "logic_rot"));
	public static final DeferredHolder<Item, Item> SEAM_RING_RELIC = REGISTRY.register("seam_ring_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "seam_skip" }, "split_knuckle"));
	public static final DeferredHolder<Item, Item> UNDERTOW_RING_RELIC = REGISTRY.register("undertow_ring_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "undertow" }, "brine_lung"));
	public static final DeferredHolder<Item, Item> GLASSBLOOM_RING_RELIC = REGISTRY.register("glassbloom_ring_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "glassbloom" }, "petal_cut"));
	public static final DeferredHolder<Item, Item> CINDERLOOP_RING_RELIC = REGISTRY.register("cinderloop_ring_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "cinderloop" }, "ashen_taste"));
	public static final DeferredHolder<Item, Item> HUSHTHREAD_RING_RELIC = REGISTRY.register("hushthread_ring_relic",
			() -> new RelicAccessoryItem(Rarity.RARE, new String[] { "hush_thread" }, "voice_crack"));
	/**
	 * Rarity varies within the ring group: the rings above are RARE and this one and those below
	 * are EPIC. The rarity comes only from the first argument, never from the name.
	 */
	public static final DeferredHolder<Item, Item> GRAVEWIRE_RING_RELIC = REGISTRY.register("gravewire_ring_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "gravewire" }, "bone_hum"));
	public static final DeferredHolder<Item, Item> CHORUS_STEP_RING_RELIC = REGISTRY.register("chorus_step_ring_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "chorus_step" }, "far_toll"));
	public static final DeferredHolder<Item, Item> ECLIPSE_RING_RELIC = REGISTRY.register("eclipse_ring_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "eclipse_pulse" }, "sun_sour"));
	public static final DeferredHolder<Item, Item> VAULT_LOOP_RING_RELIC = REGISTRY.register("vault_loop_ring_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "vault_loop" }, "locked_heart"));
	public static final DeferredHolder<Item, Item> MIRROR_KNOT_RING_RELIC = REGISTRY.register("mirror_knot_ring_relic",
			() -> new RelicAccessoryItem(Rarity.EPIC, new String[] { "mirror_knot" }, "crackback"));
	/**
	 * Registered by constructor reference like the other custom items, so GoldenSpinDiscItem sets
	 * its own properties.
	 */
	public static final DeferredHolder<Item, Item> GOLDEN_SPIN_DISC = REGISTRY.register("golden_spin_disc",
			GoldenSpinDiscItem::new);
	/**
	 * Calls DEEPWATER_LAMPSPINE.get() inside the supplier, not in the field initializer. That
	 * entity holder must be bound by the time this supplier runs, or get() fails while items are
	 * being created. The two int arguments are SpawnEggItem's base and spot colours, given as
	 * 0xRRGGBB hex.
	 */
	public static final DeferredHolder<Item, Item> DEEPWATER_LAMPSPINE_SPAWN_EGG = REGISTRY.register(
			"deepwater_lampspine_spawn_egg",
			() -> new SpawnEggItem(ObmeRixModEntities.DEEPWATER_LAMPSPINE.get(), 0x140F19, 0x45E6D3, new Item.Properties()));
	/**
	 * Both of these items use their own class through a no-argument constructor reference.
	 */
	public static final DeferredHolder<Item, Item> STRUCTURE_COMPASS = REGISTRY.register("structure_compass",
			StructureCompassItem::new);
	public static final DeferredHolder<Item, Item> SOUL_RESONATOR = REGISTRY.register("soul_resonator",
			SoulResonatorItem::new);

	/**
	 * Each readable sigil gets its category only from the SigilCategory argument. This class uses
	 * three values: CORE, FORM and MODIFIER. Declaration order does not group them (SIGIL_OF_TOUCH
	 * is CORE between two FORM sigils), so code that needs a category must ask the item and not
	 * infer it from position or id.
	 */
	public static final DeferredHolder<Item, Item> SIGIL_OF_RUIN = REGISTRY.register("sigil_of_ruin",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_ANCHOR = REGISTRY.register("sigil_of_anchor",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_DRAIN = REGISTRY.register("sigil_of_drain",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_WEAVE = REGISTRY.register("sigil_of_weave",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_TOUCH = REGISTRY.register("sigil_of_touch",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_BURST = REGISTRY.register("sigil_of_burst",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	/**
	 * SIGIL_OF_FRACTURE through SIGIL_OF_PHASE_LAG all pass MODIFIER, but further MODIFIER sigils
	 * appear near the end of the class.
	 */
	public static final DeferredHolder<Item, Item> SIGIL_OF_FRACTURE = REGISTRY.register("sigil_of_fracture",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_DECAY = REGISTRY.register("sigil_of_decay",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_ECHO = REGISTRY.register("sigil_of_echo",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_PHASE_LAG = REGISTRY.register("sigil_of_phase_lag",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	/**
	 * The blank sigil uses its own class and takes no SigilCategory, unlike the ReadableSigilItem
	 * entries around it.
	 */
	public static final DeferredHolder<Item, Item> BLANK_SIGIL = REGISTRY.register("blank_sigil", BlankSigilItem::new);
	public static final DeferredHolder<Item, Item> SIGIL_OF_SEVER = REGISTRY.register("sigil_of_sever",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	/**
	 * These abyss items each use a dedicated class through a constructor reference and share
	 * nothing with the sigil entries.
	 */
	public static final DeferredHolder<Item, Item> HEART_OF_ABYSS = REGISTRY.register("heart_of_abyss", HeartOfAbyssItem::new);
	public static final DeferredHolder<Item, Item> PIECE_OF_ABYSS = REGISTRY.register("piece_of_abyss", PieceOfAbyssItem::new);
	/**
	 * A block item declared in the middle of the abyss items. Like every block() call, it takes
	 * its id from the block holder and not from a literal string.
	 */
	public static final DeferredHolder<Item, Item> ABYSS_SYNTHESIZER = block(ObmeRixModBlocks.ABYSS_SYNTHESIZER);
	public static final DeferredHolder<Item, Item> ENSLAVED_HEART_OF_ABYSS = REGISTRY.register("enslaved_heart_of_abyss", EnslavedHeartOfAbyssItem::new);
	public static final DeferredHolder<Item, Item> PURIFIED_HEART_OF_ABYSS = REGISTRY.register("purified_heart_of_abyss", PurifiedHeartOfAbyssItem::new);
	public static final DeferredHolder<Item, Item> SIGIL_OF_TIME = REGISTRY.register("sigil_of_time",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_SPACE = REGISTRY.register("sigil_of_space",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	/**
	 * The item id equals this block's registered path, so renaming the block's id also renames
	 * this item's id.
	 */
	public static final DeferredHolder<Item, Item> SUMMON_SOME_THING = block(ObmeRixModBlocks.SUMMON_SOME_THING);
	public static final DeferredHolder<Item, Item> ECHO_OF_THE_ABYSS = REGISTRY.register("echo_of_the_abyss", EchoOfTheAbyssItem::new);
	/**
	 * The three ABYSS_SIGIL entries are ordinary ReadableSigilItem instances in the CORE category.
	 * The "abyss_" prefix is only part of the id and changes nothing in construction.
	 */
	public static final DeferredHolder<Item, Item> ABYSS_SIGIL_OF_DOMAIN = REGISTRY.register("abyss_sigil_of_domain",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> ABYSS_SIGIL_OF_WOUND = REGISTRY.register("abyss_sigil_of_wound",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> ABYSS_SIGIL_OF_IDOL = REGISTRY.register("abyss_sigil_of_idol",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_PULSE = REGISTRY.register("sigil_of_pulse",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_GRASP = REGISTRY.register("sigil_of_grasp",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_BLOOM = REGISTRY.register("sigil_of_bloom",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_VEIL = REGISTRY.register("sigil_of_veil",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_RESOLVE = REGISTRY.register("sigil_of_resolve",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_THREAD = REGISTRY.register("sigil_of_thread",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_CHROME = REGISTRY.register("sigil_of_chrome",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_MAW = REGISTRY.register("sigil_of_maw",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	public static final DeferredHolder<Item, Item> SIGIL_OF_GYRE = REGISTRY.register("sigil_of_gyre",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.CORE));
	/**
	 * SIGIL_OF_LANCE through SIGIL_OF_TRAIL pass FORM.
	 */
	public static final DeferredHolder<Item, Item> SIGIL_OF_LANCE = REGISTRY.register("sigil_of_lance",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_WARD = REGISTRY.register("sigil_of_ward",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_RUNE = REGISTRY.register("sigil_of_rune",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_CASCADE = REGISTRY.register("sigil_of_cascade",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_ORBIT = REGISTRY.register("sigil_of_orbit",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_SNARE = REGISTRY.register("sigil_of_snare",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	public static final DeferredHolder<Item, Item> SIGIL_OF_TRAIL = REGISTRY.register("sigil_of_trail",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.FORM));
	/**
	 * The remaining sigils, down to the end of the field list, pass MODIFIER.
	 */
	public static final DeferredHolder<Item, Item> SIGIL_OF_RESONANCE = REGISTRY.register("sigil_of_resonance",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_SURGE = REGISTRY.register("sigil_of_surge",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_SCULK = REGISTRY.register("sigil_of_sculk",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_HOLLOW = REGISTRY.register("sigil_of_hollow",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_VERDICT = REGISTRY.register("sigil_of_verdict",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_MARIONETTE = REGISTRY.register("sigil_of_marionette",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_OVERCLOCK = REGISTRY.register("sigil_of_overclock",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));
	public static final DeferredHolder<Item, Item> SIGIL_OF_DRUSE = REGISTRY.register("sigil_of_druse",
			() -> new ReadableSigilItem(ReadableSigilItem.SigilCategory.MODIFIER));

	/**
	 * Builds a BlockItem with default properties for any block holder. getId() is read right away,
	 * because the id is fixed when the holder is created. get() is deferred into the supplier
	 * because the block object exists only once block registration has run.
	 */
	private static DeferredHolder<Item, Item> block(DeferredHolder<Block, ? extends Block> block) {
		// Only the path of the block's id is used, and the namespace comes from REGISTRY. For
		// example, a block holder with path "purifier" gives an item id of "purifier" in this
		// register. A block path equal to an item id already registered here would be a duplicate
		// name, which the DeferredRegister rejects.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}

/*
 * Defines six creative inventory tabs for the mod and fills each with its items and blocks in a
 * fixed display order. Each tab is a deferred entry built from a supplier with an icon supplier
 * and a displayItems callback. Item and block holders are therefore resolved only when a tab is
 * built or its contents are generated, after those registries are filled. Each callback hands its
 * list to acceptAll, which adds one stack per entry. The three functional blocks appear both in
 * the main tab and in the blocks-and-resources tab.
 */
package net.obmerix.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModTabs {
	/**
	 * Uses the same arcanum_unbound namespace as the recipe serializer register, so the tab ids
	 * come out as, for example, arcanum_unbound:artifacts.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "arcanum_unbound");
	/**
	 * Main tab with id arcanum_unbound:arcanum_unbound. Its title key needs a language entry or
	 * the raw key is shown, and the icon supplier runs only when the icon is needed.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARCANUM_UNBOUND = REGISTRY.register("arcanum_unbound", () -> CreativeModeTab.builder().title(Component.translatable("item_group.arcanum_unbound.arcanum_unbound")).icon(() -> new ItemStack(ObmeRixModItems.ARCANUM_GUIDEBOOK.get())).displayItems((parameters, tabData) -> {
		// The tab shows entries in the argument order given here. An item must not be passed twice
		// within one tab, because the vanilla output rejects duplicate stacks in a tab, though the
		// same item may appear in several tabs.
		acceptAll(tabData,
			ObmeRixModItems.ARCANUM_GUIDEBOOK.get(),
			// Mana
			ObmeRixModItems.MANA_ORB.get(),
			ObmeRixModItems.MANA.get(),
			ObmeRixModItems.PURIFIED_MANA.get(),
			ObmeRixModItems.BASE_MANA_CORE.get(),
			ObmeRixModItems.MASTERED_MANA_CORE.get(),
			ObmeRixModItems.SOUL_RESONATOR.get(),
			ObmeRixModItems.SOUL_SLICER.get(),
			ObmeRixModItems.SOUL_SLICE.get(),
			// Other utilities
			ObmeRixModItems.STRUCTURE_COMPASS.get(),
			ObmeRixModItems.ARMAMENT_IMPRINT_TEMPLATE.get(),
			// World-placed blocks
			ObmeRixModBlocks.PURIFIER.get(),
			ObmeRixModBlocks.MESSURA_ALTAR.get(),
			ObmeRixModBlocks.ABYSS_SYNTHESIZER.get());
	}).build());
	/**
	 * Artifacts tab, with the artifacts and relics first, then the ring relics and the spin disc;
	 * its icon is the sword artifact.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARTIFACTS = REGISTRY.register("artifacts", () -> CreativeModeTab.builder().title(Component.translatable("item_group.arcanum_unbound.artifacts")).icon(() -> new ItemStack(ObmeRixModItems.SWORD_ARTIFACT.get())).displayItems((parameters, tabData) -> {
		acceptAll(tabData,
			ObmeRixModItems.SWORD_ARTIFACT.get(),
			ObmeRixModItems.PICKAXE_ARTIFACT.get(),
			ObmeRixModItems.CHRONO_CLOCK_ARTIFACT.get(),
			ObmeRixModItems.MANA_VESSEL_ARTIFACT.get(),
			ObmeRixModItems.MANA_FLOW_ARTIFACT.get(),
			ObmeRixModItems.RITUAL_CENSER_RELIC.get(),
			ObmeRixModItems.ABYSS_LOCKET_RELIC.get(),
			ObmeRixModItems.SIX_EYES_VEIL.get(),
			ObmeRixModItems.SCULK_HEART_RELIC.get(),
			ObmeRixModItems.WARDEN_RIB_RELIC.get(),
			ObmeRixModItems.FRACTURE_SHACKLE_RELIC.get(),
			ObmeRixModItems.REMNANT_TOOTH_RELIC.get(),
			ObmeRixModItems.DEEP_RESERVOIR_RELIC.get(),
			ObmeRixModItems.CHOIR_BELL_RELIC.get(),
			ObmeRixModItems.CATALYST_SPINE_RELIC.get(),
			ObmeRixModItems.VEIL_SHARD_RELIC.get(),
			ObmeRixModItems.PALE_NEEDLE_RELIC.get(),
			ObmeRixModItems.EMBER_WAKE_RELIC.get(),
			ObmeRixModItems.MOON_DIAL_RELIC.get(),
			ObmeRixModItems.DIRECTOR_CIPHER_RELIC.get(),
			ObmeRixModItems.BLACK_BOX_RELAY_RELIC.get(),
			// Rings
			ObmeRixModItems.SEAM_RING_RELIC.get(),
			ObmeRixModItems.UNDERTOW_RING_RELIC.get(),
			ObmeRixModItems.GLASSBLOOM_RING_RELIC.get(),
			ObmeRixModItems.CINDERLOOP_RING_RELIC.get(),
			ObmeRixModItems.HUSHTHREAD_RING_RELIC.get(),
			ObmeRixModItems.GRAVEWIRE_RING_RELIC.get(),
			ObmeRixModItems.CHORUS_STEP_RING_RELIC.get(),
			ObmeRixModItems.ECLIPSE_RING_RELIC.get(),
			ObmeRixModItems.VAULT_LOOP_RING_RELIC.get(),
			ObmeRixModItems.MIRROR_KNOT_RING_RELIC.get(),
			ObmeRixModItems.GOLDEN_SPIN_DISC.get());
	}).build());
	/**
	 * Sigil cores tab, listing the blank sigil, then the core sigils, then the three abyss sigil
	 * cores. Its icon, the ruin sigil, also appears in the list.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SIGIL_CORES = REGISTRY.register("sigil_cores", () -> CreativeModeTab.builder().title(Component.translatable("item_group.arcanum_unbound.sigil_cores")).icon(() -> new ItemStack(ObmeRixModItems.SIGIL_OF_RUIN.get())).displayItems((parameters, tabData) -> {
		acceptAll(tabData,
			// Blank / uninscribed
			ObmeRixModItems.BLANK_SIGIL.get(),
			ObmeRixModItems.SIGIL_OF_RUIN.get(),
			ObmeRixModItems.SIGIL_OF_ANCHOR.get(),
			ObmeRixModItems.SIGIL_OF_TOUCH.get(),
			ObmeRixModItems.SIGIL_OF_SEVER.get(),
			ObmeRixModItems.SIGIL_OF_TIME.get(),
			ObmeRixModItems.SIGIL_OF_SPACE.get(),
			ObmeRixModItems.SIGIL_OF_PULSE.get(),
			ObmeRixModItems.SIGIL_OF_GRASP.get(),
			ObmeRixModItems.SIGIL_OF_BLOOM.get(),
			ObmeRixModItems.SIGIL_OF_VEIL.get(),
			ObmeRixModItems.SIGIL_OF_RESOLVE.get(),
			ObmeRixModItems.SIGIL_OF_THREAD.get(),
			ObmeRixModItems.SIGIL_OF_CHROME.get(),
			ObmeRixModItems.SIGIL_OF_MAW.get(),
			ObmeRixModItems.SIGIL_OF_GYRE.get(),
			// Abyss sigil cores
			ObmeRixModItems.ABYSS_SIGIL_OF_DOMAIN.get(),
			ObmeRixModItems.ABYSS_SIGIL_OF_WOUND.get(),
			ObmeRixModItems.ABYSS_SIGIL_OF_IDOL.get());
	}).build());
	/**
	 * Sigil forms tab with ten entries; the weave sigil is both listed and used as the icon.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SIGIL_FORMS = REGISTRY.register("sigil_forms", () -> CreativeModeTab.builder().title(Component.translatable("item_group.arcanum_unbound.sigil_forms")).icon(() -> new ItemStack(ObmeRixModItems.SIGIL_OF_WEAVE.get())).displayItems((parameters, tabData) -> {
		acceptAll(tabData,
			ObmeRixModItems.SIGIL_OF_BURST.get(),
			ObmeRixModItems.SIGIL_OF_DRAIN.get(),
			ObmeRixModItems.SIGIL_OF_WEAVE.get(),
			ObmeRixModItems.SIGIL_OF_LANCE.get(),
			ObmeRixModItems.SIGIL_OF_WARD.get(),
			ObmeRixModItems.SIGIL_OF_RUNE.get(),
			ObmeRixModItems.SIGIL_OF_CASCADE.get(),
			ObmeRixModItems.SIGIL_OF_ORBIT.get(),
			ObmeRixModItems.SIGIL_OF_SNARE.get(),
			ObmeRixModItems.SIGIL_OF_TRAIL.get());
	}).build());
	/**
	 * Sigil modifiers tab with twelve entries, headed by the fracture sigil that also serves as
	 * its icon.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SIGIL_MODIFIERS = REGISTRY.register("sigil_modifiers", () -> CreativeModeTab.builder().title(Component.translatable("item_group.arcanum_unbound.sigil_modifiers")).icon(() -> new ItemStack(ObmeRixModItems.SIGIL_OF_FRACTURE.get())).displayItems((parameters, tabData) -> {
		acceptAll(tabData,
			ObmeRixModItems.SIGIL_OF_FRACTURE.get(),
			ObmeRixModItems.SIGIL_OF_DECAY.get(),
			ObmeRixModItems.SIGIL_OF_ECHO.get(),
			ObmeRixModItems.SIGIL_OF_PHASE_LAG.get(),
			ObmeRixModItems.SIGIL_OF_RESONANCE.get(),
			ObmeRixModItems.SIGIL_OF_SURGE.get(),
			ObmeRixModItems.SIGIL_OF_SCULK.get(),
			ObmeRixModItems.SIGIL_OF_HOLLOW.get(),
			ObmeRixModItems.SIGIL_OF_VERDICT.get(),
			ObmeRixModItems.SIGIL_OF_MARIONETTE.get(),
			ObmeRixModItems.SIGIL_OF_OVERCLOCK.get(),
			ObmeRixModItems.SIGIL_OF_DRUSE.get());
	}).build());
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BLOCKS_AND_RESOURCES = REGISTRY.register("blocks_and_resources", () -> CreativeModeTab.builder().title(Component.translatable("item_group.arcanum_unbound.blocks_and_resources")).icon(() -> new ItemStack(ObmeRixModItems.BIOFERRITE_SHARD.get())).displayItems((parameters, tabData) -> {
		// Blocks go in through their ItemLike form, so each listed block needs a matching block
		// item. The spawn egg and the abyss items follow the ioperrite entries without a heading
		// of their own.
		acceptAll(tabData,
			// Functional blocks
			ObmeRixModBlocks.PURIFIER.get(),
			ObmeRixModBlocks.MESSURA_ALTAR.get(),
			ObmeRixModBlocks.ABYSS_SYNTHESIZER.get(),
			// Bioferrite line
			ObmeRixModItems.BIOFERRITE_SHARD.get(),
			ObmeRixModBlocks.BIOFERRITE_BLOCK.get(),
			ObmeRixModBlocks.BIOFERRITE_DRUSE.get(),
			// Ioperrite line
			ObmeRixModItems.IOPERRITE_SHARD.get(),
			ObmeRixModBlocks.IOPERRITE_BLOCK.get(),
			ObmeRixModBlocks.IOPERRITE_DRUSE.get(),
			ObmeRixModItems.DEEPWATER_LAMPSPINE_SPAWN_EGG.get(),
			ObmeRixModItems.HEART_OF_ABYSS.get(),
			ObmeRixModItems.PIECE_OF_ABYSS.get(),
			ObmeRixModItems.ENSLAVED_HEART_OF_ABYSS.get(),
			ObmeRixModItems.PURIFIED_HEART_OF_ABYSS.get(),
			ObmeRixModItems.ECHO_OF_THE_ABYSS.get());
	}).build());

	/**
	 * Adds each argument, in order, as a one-item stack with the default visibility, which places
	 * it both on the tab page and in the search tab. An empty argument list adds nothing.
	 */
	private static void acceptAll(CreativeModeTab.Output output, ItemLike... items) {
		for (ItemLike item : items) {
			output.accept(item);
		}
	}
}

/*
 * Declares the mod's items in a deferred item register under the namespace "arcanum_unbound". Most
 * entries construct a custom item class. One entry wraps a block from ObmeRixModBlocks as a
 * placeable item through the block helper. The RegistryObject fields are handles other classes
 * read with get(). They resolve only after the register has run its suppliers, so reading one
 * earlier fails.
 */
package net.obmerix.init;

import net.obmerix.item.BaseManaCoreItem;
import net.obmerix.item.ManaItem;
import net.obmerix.item.ManaOrbItem;
import net.obmerix.item.MasteredManaCoreItem;
import net.obmerix.item.PurifiedManaItem;
import net.obmerix.item.SigilOfBurstItem;
import net.obmerix.item.SigilOfDecayItem;
import net.obmerix.item.SigilOfDrainItem;
import net.obmerix.item.SigilOfEchoItem;
import net.obmerix.item.SigilOfFractureItem;
import net.obmerix.item.SigilOfRuinItem;
import net.obmerix.item.SigilOfTouchItem;
import net.obmerix.item.SoulResonatorItem;
import net.obmerix.item.SoulSliceItem;
import net.obmerix.item.SoulSlicerItem;
import net.obmerix.item.SwordArtifactItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ObmeRixModItems {
	/**
	 * The namespace here must match the one in ObmeRixModBlocks, because the block helper reuses
	 * the block's path as the item name. Registering the same name twice makes DeferredRegister
	 * throw.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "arcanum_unbound");
	/**
	 * Each supplier is deferred, so a new item instance is built once when the item registry
	 * fires, not when this class loads.
	 */
	public static final RegistryObject<Item> MANA_ORB = REGISTRY.register("mana_orb", () -> new ManaOrbItem());
	public static final RegistryObject<Item> MANA = REGISTRY.register("mana", () -> new ManaItem());
	/**
	 * Reading ObmeRixModBlocks.PURIFIER here forces that class to load. The block itself is only
	 * looked up later, inside the helper's supplier.
	 */
	public static final RegistryObject<Item> PURIFIER = block(ObmeRixModBlocks.PURIFIER);
	public static final RegistryObject<Item> PURIFIED_MANA = REGISTRY.register("purified_mana", () -> new PurifiedManaItem());
	public static final RegistryObject<Item> BASE_MANA_CORE = REGISTRY.register("base_mana_core", () -> new BaseManaCoreItem());
	public static final RegistryObject<Item> MASTERED_MANA_CORE = REGISTRY.register("mastered_mana_core", () -> new MasteredManaCoreItem());
	public static final RegistryObject<Item> SOUL_SLICER = REGISTRY.register("soul_slicer", () -> new SoulSlicerItem());
	public static final RegistryObject<Item> SOUL_SLICE = REGISTRY.register("soul_slice", () -> new SoulSliceItem());
	public static final RegistryObject<Item> SWORD_ARTIFACT = REGISTRY.register("sword_artifact", () -> new SwordArtifactItem());
	public static final RegistryObject<Item> SOUL_RESONATOR = REGISTRY.register("soul_resonator", () -> new SoulResonatorItem());
	public static final RegistryObject<Item> SIGIL_OF_RUIN = REGISTRY.register("sigil_of_ruin", () -> new SigilOfRuinItem());
	public static final RegistryObject<Item> SIGIL_OF_DRAIN = REGISTRY.register("sigil_of_drain", () -> new SigilOfDrainItem());
	public static final RegistryObject<Item> SIGIL_OF_TOUCH = REGISTRY.register("sigil_of_touch", () -> new SigilOfTouchItem());
	public static final RegistryObject<Item> SIGIL_OF_BURST = REGISTRY.register("sigil_of_burst", () -> new SigilOfBurstItem());
	public static final RegistryObject<Item> SIGIL_OF_FRACTURE = REGISTRY.register("sigil_of_fracture", () -> new SigilOfFractureItem());
	public static final RegistryObject<Item> SIGIL_OF_DECAY = REGISTRY.register("sigil_of_decay", () -> new SigilOfDecayItem());
	public static final RegistryObject<Item> SIGIL_OF_ECHO = REGISTRY.register("sigil_of_echo", () -> new SigilOfEchoItem());

	// Registers a BlockItem under the same name as the given block
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// For example, a block registered as arcanum_unbound:purifier yields an item named
		// "purifier" in this register. getId() is known before registration, but block.get() would
		// fail outside the supplier. Forge fills the block registry before the item registry, so
		// the block exists by the time this supplier runs.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}

// Stand-in for Minecraft 1.21.1: the vanilla items the mod and its tests name (registered under minecraft:)
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Items {
	public static final Item AIR = registerItem("air", new Item(new Item.Properties()));
	public static final Item DIAMOND = registerItem("diamond", new Item(new Item.Properties()));
	public static final Item EMERALD = registerItem("emerald", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = registerItem("iron_ingot", new Item(new Item.Properties()));
	public static final Item GOLD_INGOT = registerItem("gold_ingot", new Item(new Item.Properties()));
	public static final Item QUARTZ = registerItem("quartz", new Item(new Item.Properties()));
	public static final Item AMETHYST_SHARD = registerItem("amethyst_shard", new Item(new Item.Properties()));
	public static final Item ECHO_SHARD = registerItem("echo_shard", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
	public static final Item REDSTONE = registerItem("redstone", new Item(new Item.Properties()));
	public static final Item GUNPOWDER = registerItem("gunpowder", new Item(new Item.Properties()));
	public static final Item POTION = potion("potion");
	/**
	 * Splash and lingering bottles are drinkable PotionItems here, while in Minecraft they are
	 * thrown items.
	 */
	public static final Item SPLASH_POTION = potion("splash_potion");
	public static final Item LINGERING_POTION = potion("lingering_potion");
	/**
	 * Each weapon here is a plain Item, unlike Minecraft's SwordItem, PickaxeItem, AxeItem,
	 * TridentItem and MaceItem. Only the durability and the main-hand attack modifiers carry over.
	 */
	public static final Item IRON_SWORD = tool("iron_sword", 250, 5, -2.4F);
	public static final Item DIAMOND_SWORD = tool("diamond_sword", 1561, 6, -2.4F);
	public static final Item IRON_PICKAXE = tool("iron_pickaxe", 250, 3, -2.8F);
	public static final Item DIAMOND_PICKAXE = tool("diamond_pickaxe", 1561, 4, -2.8F);
	public static final Item IRON_AXE = tool("iron_axe", 250, 8, -3.1F);
	public static final Item DIAMOND_AXE = tool("diamond_axe", 1561, 8, -3.0F);
	public static final Item TRIDENT = tool("trident", 250, 8, -2.9F);
	public static final Item MACE = tool("mace", 500, 5, -3.4F);

	static {
		// These tags are bound once and hold only these items, unlike Minecraft, where tags come
		// from data packs and list every tier.
		bindTag(ItemTags.SWORDS, IRON_SWORD, DIAMOND_SWORD);
		bindTag(ItemTags.PICKAXES, IRON_PICKAXE, DIAMOND_PICKAXE);
		bindTag(ItemTags.AXES, IRON_AXE, DIAMOND_AXE);
	}

	private static Item potion(String name) {
		return registerItem(name, new PotionItem(new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
	}

	/** A weapon or tool: durability and main-hand attack modifiers (the tool tiers are folded in). */
	private static Item tool(String name, int uses, double damage, float speed) {
		return registerItem(name, new Item(new Item.Properties().durability(uses).attributes(ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.build())));
	}

	public static Item registerItem(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}

	private static void bindTag(TagKey<Item> tag, Item... items) {
		List<Holder<Item>> holders = new ArrayList<>();
		for (Item item : items)
			holders.add(BuiltInRegistries.ITEM.wrapAsHolder(item));
		((MappedRegistry<Item>) BuiltInRegistries.ITEM).bindTag(tag, holders);
	}
}

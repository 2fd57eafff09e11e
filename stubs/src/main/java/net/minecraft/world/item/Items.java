// Stand-in for Minecraft 1.21.1: the vanilla items the mod and its tests name (registered under minecraft:)
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = registerItem("air", new Item(new Item.Properties()));

	public static final Item DIAMOND = registerItem("diamond", new Item(new Item.Properties()));
	public static final Item EMERALD = registerItem("emerald", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = registerItem("iron_ingot", new Item(new Item.Properties()));
	public static final Item GOLD_INGOT = registerItem("gold_ingot", new Item(new Item.Properties()));
	public static final Item NETHERITE_INGOT = registerItem("netherite_ingot", new Item(new Item.Properties()));
	public static final Item QUARTZ = registerItem("quartz", new Item(new Item.Properties()));
	public static final Item AMETHYST_SHARD = registerItem("amethyst_shard", new Item(new Item.Properties()));
	public static final Item ECHO_SHARD = registerItem("echo_shard", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
	public static final Item REDSTONE = registerItem("redstone", new Item(new Item.Properties()));
	public static final Item GLOWSTONE_DUST = registerItem("glowstone_dust", new Item(new Item.Properties()));
	public static final Item GUNPOWDER = registerItem("gunpowder", new Item(new Item.Properties()));
	public static final Item GHAST_TEAR = registerItem("ghast_tear", new Item(new Item.Properties()));
	public static final Item NETHER_WART = registerItem("nether_wart", new Item(new Item.Properties()));
	public static final Item GLASS_BOTTLE = registerItem("glass_bottle", new Item(new Item.Properties()));
	public static final Item DRAGON_BREATH = registerItem("dragon_breath", new Item(new Item.Properties().craftRemainder(GLASS_BOTTLE).rarity(Rarity.UNCOMMON)));
	public static final Item POTION = registerItem("potion", new PotionItem(new Item.Properties().stacksTo(1)
			.component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
	public static final Item SPLASH_POTION = registerItem("splash_potion", new ThrowablePotionItem(new Item.Properties().stacksTo(1)
			.component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
	public static final Item LINGERING_POTION = registerItem("lingering_potion", new ThrowablePotionItem(new Item.Properties().stacksTo(1)
			.component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));

	public static final Item WOODEN_SWORD = registerItem("wooden_sword", new SwordItem(Tiers.WOOD, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.WOOD, 3, -2.4F))));
	public static final Item STONE_SWORD = registerItem("stone_sword", new SwordItem(Tiers.STONE, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.STONE, 3, -2.4F))));
	public static final Item IRON_SWORD = registerItem("iron_sword", new SwordItem(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F))));
	public static final Item GOLDEN_SWORD = registerItem("golden_sword", new SwordItem(Tiers.GOLD, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.GOLD, 3, -2.4F))));
	public static final Item DIAMOND_SWORD = registerItem("diamond_sword", new SwordItem(Tiers.DIAMOND, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.DIAMOND, 3, -2.4F))));
	public static final Item NETHERITE_SWORD = registerItem("netherite_sword", new SwordItem(Tiers.NETHERITE, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4F))));
	public static final Item WOODEN_PICKAXE = registerItem("wooden_pickaxe", new PickaxeItem(Tiers.WOOD, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.WOOD, 1.0F, -2.8F))));
	public static final Item STONE_PICKAXE = registerItem("stone_pickaxe", new PickaxeItem(Tiers.STONE, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.STONE, 1.0F, -2.8F))));
	public static final Item IRON_PICKAXE = registerItem("iron_pickaxe", new PickaxeItem(Tiers.IRON, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.IRON, 1.0F, -2.8F))));
	public static final Item GOLDEN_PICKAXE = registerItem("golden_pickaxe", new PickaxeItem(Tiers.GOLD, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.GOLD, 1.0F, -2.8F))));
	public static final Item DIAMOND_PICKAXE = registerItem("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.DIAMOND, 1.0F, -2.8F))));
	public static final Item NETHERITE_PICKAXE = registerItem("netherite_pickaxe", new PickaxeItem(Tiers.NETHERITE, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.NETHERITE, 1.0F, -2.8F))));
	public static final Item WOODEN_AXE = registerItem("wooden_axe", new AxeItem(Tiers.WOOD, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.WOOD, 6.0F, -3.2F))));
	public static final Item STONE_AXE = registerItem("stone_axe", new AxeItem(Tiers.STONE, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.STONE, 7.0F, -3.2F))));
	public static final Item IRON_AXE = registerItem("iron_axe", new AxeItem(Tiers.IRON, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.IRON, 6.0F, -3.1F))));
	public static final Item GOLDEN_AXE = registerItem("golden_axe", new AxeItem(Tiers.GOLD, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.GOLD, 6.0F, -3.0F))));
	public static final Item DIAMOND_AXE = registerItem("diamond_axe", new AxeItem(Tiers.DIAMOND, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.DIAMOND, 5.0F, -3.0F))));
	public static final Item NETHERITE_AXE = registerItem("netherite_axe", new AxeItem(Tiers.NETHERITE, new Item.Properties().attributes(DiggerItem.createAttributes(Tiers.NETHERITE, 5.0F, -3.0F))));
	public static final Item TRIDENT = registerItem("trident", new Item(new Item.Properties().rarity(Rarity.EPIC).durability(250)
			.attributes(weaponAttributes(8.0D, -2.9F))));
	public static final Item MACE = registerItem("mace", new Item(new Item.Properties().rarity(Rarity.EPIC).durability(500)
			.attributes(weaponAttributes(5.0D, -3.4F))));

	static {
		bindTag(ItemTags.SWORDS, WOODEN_SWORD, STONE_SWORD, IRON_SWORD, GOLDEN_SWORD, DIAMOND_SWORD, NETHERITE_SWORD);
		bindTag(ItemTags.PICKAXES, WOODEN_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE, NETHERITE_PICKAXE);
		bindTag(ItemTags.AXES, WOODEN_AXE, STONE_AXE, IRON_AXE, GOLDEN_AXE, DIAMOND_AXE, NETHERITE_AXE);
	}

	private static ItemAttributeModifiers weaponAttributes(double damage, float speed) {
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
				.build();
	}



	public static Item registerItem(String name, Item item) {
		return registerItem(ResourceLocation.withDefaultNamespace(name), item);
	}

	public static Item registerItem(ResourceLocation id, Item item) {
		return registerItem(ResourceKey.create(Registries.ITEM, id), item);
	}

	public static Item registerItem(ResourceKey<Item> key, Item item) {
		if (item instanceof BlockItem blockItem)
			blockItem.registerBlocks(Item.BY_BLOCK, item);
		return Registry.register(BuiltInRegistries.ITEM, key, item);
	}

	private static void bindTag(TagKey<Item> tag, Item... items) {
		List<Holder<Item>> holders = new ArrayList<>();
		for (Item item : items)
			holders.add(BuiltInRegistries.ITEM.wrapAsHolder(item));
		((MappedRegistry<Item>) BuiltInRegistries.ITEM).bindTag(tag, holders);
	}
}

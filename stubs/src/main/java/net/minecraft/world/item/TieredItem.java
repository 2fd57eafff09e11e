// Stand-in for Minecraft 1.21.1: an item made of a tool material (durability from the tier)
package net.minecraft.world.item;

public class TieredItem extends Item {
	public TieredItem(Tier tier, Item.Properties properties) {
		// The tier is not kept here, unlike Minecraft, which stores it and offers it through
		// getTier.
		super(properties.durability(tier.getUses()));
	}
}

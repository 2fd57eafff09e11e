/*
 * Item that stacks to 64, common rarity, no custom behaviour.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PurifiedManaItem extends Item {
	public PurifiedManaItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
	}
}

/*
 * Item that stacks to 64, uncommon rarity, no custom behaviour.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BaseManaCoreItem extends Item {
	public BaseManaCoreItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.UNCOMMON));
	}
}

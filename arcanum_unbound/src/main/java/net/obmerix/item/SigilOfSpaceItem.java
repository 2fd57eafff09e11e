/*
 * A plain sigil item that stacks to one, with epic rarity.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SigilOfSpaceItem extends Item {
	public SigilOfSpaceItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}

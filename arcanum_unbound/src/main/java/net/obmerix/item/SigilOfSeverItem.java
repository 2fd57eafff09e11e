/*
 * A plain sigil item that stacks to one, with epic rarity.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SigilOfSeverItem extends Item {
	public SigilOfSeverItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}

/*
 * Epic-rarity item limited to one per stack, with no behaviour of its own.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PurifiedHeartOfAbyssItem extends Item {
	public PurifiedHeartOfAbyssItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}

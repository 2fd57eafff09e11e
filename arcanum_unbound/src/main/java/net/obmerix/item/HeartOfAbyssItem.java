/*
 * Epic-rarity item limited to one per stack, with no behaviour.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeartOfAbyssItem extends Item {
	public HeartOfAbyssItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}

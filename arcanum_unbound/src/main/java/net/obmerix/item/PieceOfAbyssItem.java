/*
 * A plain item with no behaviour of its own, stacking to one, with epic rarity.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PieceOfAbyssItem extends Item {
	public PieceOfAbyssItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}

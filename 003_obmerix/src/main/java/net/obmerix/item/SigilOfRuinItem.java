/*
 * Item limited to one per stack, common rarity, no custom behaviour.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SigilOfRuinItem extends Item {
	public SigilOfRuinItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}

/*
 * Plain uncommon-rarity item with no behaviour of its own; it stacks to the default size.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ArmamentImprintTemplateItem extends Item {
	public ArmamentImprintTemplateItem() {
		super(new Item.Properties().rarity(Rarity.UNCOMMON));
	}
}

/*
 * Defines a plain item that stacks to sixteen and has common rarity.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BlankSigilItem extends Item {
    public BlankSigilItem() {
        super(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON));
    }
}

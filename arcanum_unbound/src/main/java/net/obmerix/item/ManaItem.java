/*
 * Stacks to 64 with rare rarity and always shows the enchantment glint on the client.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ManaItem extends Item {
	public ManaItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.RARE));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean isFoil(ItemStack itemstack) {
		return true;
	}
}

/*
 * Single-stack epic item that reports itself as the correct tool for drops from every block state,
 * whatever the stack holds.
 */
package net.obmerix.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

public class EchoOfTheAbyssItem extends Item {
	public EchoOfTheAbyssItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}

	public boolean isCorrectToolForDrops(ItemStack itemstack, BlockState blockstate) {
		return true;
	}
}

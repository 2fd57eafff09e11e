// Stand-in for Minecraft 1.21.1: an entity rendered as an item (thrown item renderer)
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
	ItemStack getItem();
}

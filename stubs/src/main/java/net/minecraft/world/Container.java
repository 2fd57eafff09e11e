// Stand-in for Minecraft 1.21.1: a fixed-size list of item stacks (inventories, block entity storage)
package net.minecraft.world;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container extends Clearable {
	int DEFAULT_DISTANCE_BUFFER = 4;

	int getContainerSize();


	ItemStack getItem(int slot);

	ItemStack removeItem(int slot, int amount);

	ItemStack removeItemNoUpdate(int slot);

	void setItem(int slot, ItemStack stack);

	default int getMaxStackSize() {
		return 99;
	}

	default int getMaxStackSize(ItemStack stack) {
		return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
	}

	void setChanged();




	default boolean canPlaceItem(int slot, ItemStack stack) {
		return true;
	}






}

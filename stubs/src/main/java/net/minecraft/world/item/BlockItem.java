// Stand-in for Minecraft 1.21.1: the item form of a block; places it when used on a block face
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		this.registerBlocks(Item.BY_BLOCK, this);
	}




	@Override
	public String getDescriptionId() {
		return this.getBlock().getDescriptionId();
	}

	public Block getBlock() {
		return this.block;
	}

	public void registerBlocks(Map<Block, Item> blockToItemMap, Item item) {
		blockToItemMap.put(this.getBlock(), item);
	}
}

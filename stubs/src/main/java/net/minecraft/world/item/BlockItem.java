// Stand-in for Minecraft 1.21.1: the item form of a block
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		Item.BY_BLOCK.put(block, this);
	}

	@Override
	public String getDescriptionId() {
		return this.block.getDescriptionId();
	}

	public Block getBlock() {
		return this.block;
	}
}

/*
 * Declares a plain gravel-sounding block with hardness 1 and blast resistance 10, and no
 * interaction or block entity.
 */
package net.obmerix.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SummonSomeThingBlock extends Block {
	public SummonSomeThingBlock() {
		super(BlockBehaviour.Properties.of()
				.sound(SoundType.GRAVEL)
				.strength(1.0f, 10.0f));
	}
}

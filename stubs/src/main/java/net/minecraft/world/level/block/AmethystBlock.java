// Stand-in for Minecraft 1.21.1: the amethyst block (chimes when hit by a projectile; the sound is not played).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AmethystBlock extends Block {

	public AmethystBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

}

/*
 * Defines a block with amethyst sounds, hardness 4, blast resistance 1200 and a light emission of
 * 7 in every state.
 */
package net.obmerix.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AbyssReturnAltarBlock extends Block {
    public AbyssReturnAltarBlock() {
        super(BlockBehaviour.Properties.of()
            .sound(SoundType.AMETHYST)
                .strength(4.0f, 1200f)
            .lightLevel(state -> 7)
        );
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // 15 makes the block stop all light passing through it, even though it emits its own level
        // 7.
        return 15;
    }
}

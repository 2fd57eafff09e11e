// Stand-in for Minecraft 1.21.1: a block that can hold water (its WATERLOGGED property).
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}

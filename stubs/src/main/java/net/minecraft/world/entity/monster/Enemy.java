// Stand-in for Minecraft 1.21.1: the mark of a hostile creature
package net.minecraft.world.entity.monster;

public interface Enemy {
}

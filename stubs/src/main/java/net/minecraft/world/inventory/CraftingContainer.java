// Stand-in for Minecraft 1.21.1: a container laid out as a crafting grid
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}

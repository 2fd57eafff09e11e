// Stand-in for Minecraft 1.21.1: an AI goal (registration only; the stand-in runs no AI)
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}

// Stand-in for Minecraft 1.21.1: a mob's move control (kept, never run)
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
	public MoveControl(Mob mob) {
	}
}

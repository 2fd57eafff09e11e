// Stand-in for Minecraft 1.21.1: look control for swimming mobs (kept, never run)
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class SmoothSwimmingLookControl extends LookControl {
	public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
		super(mob);
	}
}

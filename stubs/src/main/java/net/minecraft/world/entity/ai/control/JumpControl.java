// Stand-in for Minecraft 1.21.1: a mob's jump control (kept, never run)
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl implements Control {
	private final Mob mob;

	public JumpControl(Mob mob) {
		this.mob = mob;
	}


}

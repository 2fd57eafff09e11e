// Stand-in for Minecraft 1.21.1: a mob's look control (kept, never run)
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl implements Control {
	protected final Mob mob;

	public LookControl(Mob mob) {
		this.mob = mob;
	}










}

// Stand-in for Minecraft 1.21.1: the "feet"/"eyes" anchor used when an entity looks at a point.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
	public enum Anchor {
		FEET, EYES;

		public Vec3 apply(Entity entity) {
			return this == EYES ? entity.position().add(0, entity.getEyeHeight(), 0) : entity.position();
		}
	}
}

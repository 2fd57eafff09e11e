// Stand-in for Minecraft 1.21.1: the "feet"/"eyes" anchor used when an entity looks at a point.
package net.minecraft.commands.arguments;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
	public enum Anchor {
		FEET("feet", (position, entity) -> position),
		EYES("eyes", (position, entity) -> new Vec3(position.x, position.y + entity.getEyeHeight(), position.z));

		private final String name;
		private final BiFunction<Vec3, Entity, Vec3> transform;

		Anchor(String name, BiFunction<Vec3, Entity, Vec3> transform) {
			this.name = name;
			this.transform = transform;
		}

		@Nullable
		public static Anchor getByName(String name) {
			for (Anchor anchor : values())
				if (anchor.name.equals(name))
					return anchor;
			return null;
		}

		public Vec3 apply(Entity entity) {
			return transform.apply(entity.position(), entity);
		}
	}
}

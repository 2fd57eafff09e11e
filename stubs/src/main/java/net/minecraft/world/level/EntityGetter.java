// Stand-in for Minecraft 1.21.1: entity queries of a level (box filters, players, nearest player).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface EntityGetter {
	/** Live entities (not removed) whose bounding box intersects the box, except the given one, matching the predicate. */
	List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate);

	<T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate);

	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> predicate) {
		return this.getEntities(EntityTypeTest.forClass(cls), box, predicate);
	}

	List<? extends Player> players();

	default List<Entity> getEntities(@Nullable Entity except, AABB box) {
		return this.getEntities(except, box, entity -> !entity.isSpectator());
	}

	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) {
		return this.getEntitiesOfClass(cls, box, entity -> !entity.isSpectator());
	}

	default boolean isUnobstructed(@Nullable Entity except, VoxelShape shape) {
		if (shape.isEmpty()) {
			return true;
		}
		for (AABB part : shape.toAabbs()) {
			for (Entity entity : this.getEntities(except, part, e -> true)) {
				if (!entity.isRemoved() && entity instanceof LivingEntity && entity.isAlive()) {
					return false;
				}
			}
		}
		return true;
	}





	@Nullable
	default Player getPlayerByUUID(UUID uuid) {
		for (Player player : this.players()) {
			if (uuid.equals(player.getUUID())) {
				return player;
			}
		}
		return null;
	}

}

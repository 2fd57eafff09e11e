// Stand-in for Minecraft 1.21.1: ray tests of a moving entity against the entities in a box
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	private ProjectileUtil() {
	}

	/** The nearest entity (except the shooter) matching the filter whose box the segment start-end crosses, or null. */
	@Nullable
	public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter) {
		return getEntityHitResult(level, projectile, startVec, endVec, boundingBox, filter, 0.3F);
	}

	@Nullable
	public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter,
			float inflationAmount) {
		double best = Double.MAX_VALUE;
		Entity hitEntity = null;
		Vec3 hitPos = null;
		for (Entity candidate : level.getEntities(projectile, boundingBox, filter)) {
			AABB aabb = candidate.getBoundingBox().inflate((double) inflationAmount);
			Optional<Vec3> optional = clip(aabb, startVec, endVec);
			if (optional.isPresent()) {
				double d = startVec.distanceToSqr(optional.get());
				if (d < best) {
					hitEntity = candidate;
					hitPos = optional.get();
					best = d;
				}
			}
		}
		return hitEntity == null ? null : new EntityHitResult(hitEntity, hitPos);
	}



	/** Where the segment from-to first enters the box (slab test), if it does. */
	static Optional<Vec3> clip(AABB box, Vec3 from, Vec3 to) {
		double dx = to.x - from.x;
		double dy = to.y - from.y;
		double dz = to.z - from.z;
		double tMin = 0.0;
		double tMax = 1.0;
		double[] origin = { from.x, from.y, from.z };
		double[] dir = { dx, dy, dz };
		double[] min = { box.minX, box.minY, box.minZ };
		double[] max = { box.maxX, box.maxY, box.maxZ };
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(dir[axis]) < 1.0E-12) {
				if (origin[axis] < min[axis] || origin[axis] > max[axis])
					return Optional.empty();
			} else {
				double t1 = (min[axis] - origin[axis]) / dir[axis];
				double t2 = (max[axis] - origin[axis]) / dir[axis];
				if (t1 > t2) {
					double t = t1;
					t1 = t2;
					t2 = t;
				}
				tMin = Math.max(tMin, t1);
				tMax = Math.min(tMax, t2);
				if (tMin > tMax)
					return Optional.empty();
			}
		}
		return Optional.of(new Vec3(from.x + dx * tMin, from.y + dy * tMin, from.z + dz * tMin));
	}

}

// Stand-in for Minecraft 1.21.1: ray tests of a moving entity against the entities in a box
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	/** The nearest entity (except the projectile) matching the filter whose box (grown by 0.3) the segment crosses, or null. */
	@Nullable
	public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB boundingBox, Predicate<Entity> filter) {
		double best = 2.0;
		Entity hit = null;
		for (Entity candidate : level.getEntities(projectile, boundingBox, filter)) {
			double t = entry(candidate.getBoundingBox().inflate(0.3), from, to);
			if (t < best) {
				best = t;
				hit = candidate;
			}
		}
		// Location is the entry point here; vanilla uses the entity's position.
		return hit == null ? null : new EntityHitResult(hit, from.add(to.subtract(from).scale(best)));
	}

	/** Where (0..1 along the segment) it enters the box, slab test; 2 when it misses. */
	private static double entry(AABB box, Vec3 from, Vec3 to) {
		double[] o = { from.x, from.y, from.z }, d = { to.x - from.x, to.y - from.y, to.z - from.z };
		double[] min = { box.minX, box.minY, box.minZ }, max = { box.maxX, box.maxY, box.maxZ };
		double tMin = 0.0, tMax = 1.0;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-12) {
				if (o[i] < min[i] || o[i] > max[i])
					return 2.0;
				continue;
			}
			double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
			tMin = Math.max(tMin, Math.min(t1, t2));
			tMax = Math.min(tMax, Math.max(t1, t2));
			if (tMin > tMax)
				return 2.0;
		}
		return tMin;
	}
}

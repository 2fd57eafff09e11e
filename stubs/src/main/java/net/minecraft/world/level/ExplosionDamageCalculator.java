// Stand-in for Minecraft 1.21.1: how an explosion weighs blocks and entities (vanilla formulas).
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class ExplosionDamageCalculator {
	public Optional<Float> getBlockExplosionResistance(Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, FluidState fluid) {
		return state.isAir() && fluid.isEmpty() ? Optional.empty() : Optional.of(Math.max(state.getBlock().getExplosionResistance(), fluid.getExplosionResistance()));
	}

	public boolean shouldBlockExplode(Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, float power) {
		return true;
	}

	public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
		return true;
	}

	public float getKnockbackMultiplier(Entity entity) {
		return 1.0F;
	}

	public float getEntityDamageAmount(Explosion explosion, Entity entity) {
		float diameter = explosion.radius() * 2.0F;
		Vec3 center = explosion.center();
		double distance = Math.sqrt(entity.distanceToSqr(center)) / (double) diameter;
		double impact = (1.0D - distance) * (double) Explosion.getSeenPercent(center, entity);
		return (float) ((impact * impact + impact) / 2.0D * 7.0D * (double) diameter + 1.0D);
	}
}

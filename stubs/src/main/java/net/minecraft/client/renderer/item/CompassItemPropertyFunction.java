// Stand-in for Minecraft 1.21.1: the compass "angle" property (points at a target, spins without one)
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CompassItemPropertyFunction implements ClampedItemPropertyFunction {
	public static final int DEFAULT_ROTATION = 0;
	private final CompassTarget compassTarget;

	public CompassItemPropertyFunction(CompassTarget compassTarget) {
		this.compassTarget = compassTarget;
	}

	@Override
	public float unclampedCall(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity livingEntity, int seed) {
		Entity entity = livingEntity;
		if (entity == null)
			return 0.0F;
		if (level == null && entity.level() instanceof ClientLevel clientLevel)
			level = clientLevel;
		return level == null ? 0.0F : this.getCompassRotation(stack, level, seed, entity);
	}

	private float getCompassRotation(ItemStack stack, ClientLevel level, int seed, Entity entity) {
		GlobalPos pos = this.compassTarget.getPos(level, stack, entity);
		long gameTime = level.getGameTime();
		return !this.isValidCompassTargetPos(entity, pos) ? this.getRandomlySpinningRotation(seed, gameTime)
				: this.getRotationTowardsCompassTarget(entity, pos.pos());
	}

	private float getRandomlySpinningRotation(int seed, long gameTime) {
		long hash = (gameTime + seed * 1327217883L) & 0xFFFFL;
		return positiveModulo(hash / 80.0F, 1.0F);
	}

	private float getRotationTowardsCompassTarget(Entity entity, BlockPos pos) {
		double angle = Math.atan2(pos.getZ() + 0.5D - entity.getZ(), pos.getX() + 0.5D - entity.getX()) / (Math.PI * 2.0D);
		double yaw = positiveModulo(entity.getYRot() / 360.0F, 1.0F);
		double rotation = 0.5D - (yaw - 0.25D - angle);
		return positiveModulo((float) rotation, 1.0F);
	}

	private boolean isValidCompassTargetPos(Entity entity, @Nullable GlobalPos pos) {
		if (pos == null || pos.dimension() != entity.level().dimension())
			return false;
		double dx = pos.pos().getX() + 0.5D - entity.getX();
		double dz = pos.pos().getZ() + 0.5D - entity.getZ();
		double dy = pos.pos().getY() + 0.5D - entity.getY();
		return !(dx * dx + dy * dy + dz * dz < 1.0E-5F);
	}

	private static float positiveModulo(float numerator, float denominator) {
		return (numerator % denominator + denominator) % denominator;
	}

	@FunctionalInterface
	public interface CompassTarget {
		@Nullable
		GlobalPos getPos(ClientLevel level, ItemStack stack, Entity entity);
	}
}

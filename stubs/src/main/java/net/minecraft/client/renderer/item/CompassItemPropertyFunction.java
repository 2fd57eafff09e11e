// Stand-in for Minecraft 1.21.1: the compass "angle" property (points at the target; 0 without one)
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CompassItemPropertyFunction implements ClampedItemPropertyFunction {
	private final CompassTarget compassTarget;

	public CompassItemPropertyFunction(CompassTarget compassTarget) {
		this.compassTarget = compassTarget;
	}

	/**
	 * With no target or in another dimension this gives 0, where Minecraft spins the needle; there
	 * is no wobble either.
	 */
	@Override
	public float unclampedCall(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
		GlobalPos pos = entity == null || !(entity.level() instanceof ClientLevel client) ? null : compassTarget.getPos(client, stack, entity);
		if (pos == null || pos.dimension() != entity.level().dimension())
			return 0.0F;
		double angle = Math.atan2(pos.pos().getZ() + 0.5D - entity.getZ(), pos.pos().getX() + 0.5D - entity.getX()) / (Math.PI * 2.0D);
		double rotation = 0.5D - (entity.getYRot() / 360.0D - 0.25D - angle);
		return (float) (rotation - Math.floor(rotation));
	}

	@FunctionalInterface
	public interface CompassTarget {
		@Nullable
		GlobalPos getPos(ClientLevel level, ItemStack stack, Entity entity);
	}
}

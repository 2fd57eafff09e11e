// Stand-in for Minecraft 1.21.1: a compass (points at world spawn, or at its lodestone tracker target)
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;

public class CompassItem extends Item {
	public CompassItem(Item.Properties properties) {
		super(properties);
	}

	@Nullable
	public static GlobalPos getSpawnPosition(Level level) {
		return level.dimension() == Level.OVERWORLD ? GlobalPos.of(level.dimension(), level.getSharedSpawnPos()) : null;
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		return stack.has(DataComponents.LODESTONE_TRACKER) || super.isFoil(stack);
	}

	@Override
	public String getDescriptionId(ItemStack stack) {
		return stack.has(DataComponents.LODESTONE_TRACKER) ? "item.minecraft.lodestone_compass" : super.getDescriptionId(stack);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int itemSlot, boolean isSelected) {
		if (level instanceof ServerLevel serverLevel) {
			LodestoneTracker tracker = stack.get(DataComponents.LODESTONE_TRACKER);
			if (tracker != null) {
				LodestoneTracker ticked = tracker.tick(serverLevel);
				if (ticked != tracker)
					stack.set(DataComponents.LODESTONE_TRACKER, ticked);
			}
		}
	}
}

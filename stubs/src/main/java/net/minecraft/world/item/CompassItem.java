// Stand-in for Minecraft 1.21.1: a compass (points at world spawn, or at its lodestone tracker target)
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.Level;

public class CompassItem extends Item {
	public CompassItem(Item.Properties properties) {
		super(properties);
	}

	@Nullable
	public static GlobalPos getSpawnPosition(Level level) {
		return level.dimension() == Level.OVERWORLD ? GlobalPos.of(level.dimension(), level.getSharedSpawnPos()) : null;
	}
}

// Stand-in for Minecraft 1.21.1: a spawn egg (used on a block, spawns its entity type there or beside it)
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
	private final EntityType<?> defaultType;

	public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(properties);
		this.defaultType = defaultType;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level))
			return InteractionResult.SUCCESS;
		BlockPos pos = context.getClickedPos();
		BlockPos spawnPos = level.getBlockState(pos).getCollisionShape(level, pos).isEmpty() ? pos : pos.relative(context.getClickedFace());
		Entity entity = this.getType(context.getItemInHand()).create(level);
		if (entity != null) {
			entity.moveTo(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D, 0.0F, 0.0F);
			level.addFreshEntity(entity);
			context.getItemInHand().consume(1, context.getPlayer());
		}
		return InteractionResult.CONSUME;
	}

	/**
	 * This ignores the stack, while Minecraft reads the type from the stack's entity data when
	 * that data is present.
	 */
	public EntityType<?> getType(ItemStack stack) {
		return this.defaultType;
	}
}

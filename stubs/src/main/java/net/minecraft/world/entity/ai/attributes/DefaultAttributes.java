// Stand-in for Minecraft 1.21.1: default attribute suppliers per living entity type (vanilla ones, then NeoForge's from EntityAttributeCreationEvent)
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.CommonHooks;

public class DefaultAttributes {
	/**
	 * Only players and zombies get vanilla defaults here; the game covers every vanilla living
	 * type.
	 */
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = Map.of(
			EntityType.PLAYER, Player.createAttributes().build(), EntityType.ZOMBIE, Zombie.createAttributes().build());

	@Nullable
	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> livingEntity) {
		AttributeSupplier supplier = SUPPLIERS.get(livingEntity);
		return supplier != null ? supplier : CommonHooks.getAttributesView().get(livingEntity);
	}
}

/*
 * Husk subtype that keeps all inherited husk behaviour and registers with the zombie attribute
 * set.
 */
package net.obmerix.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class ReliquaryHuskEntity extends Husk {
	public ReliquaryHuskEntity(EntityType<? extends ReliquaryHuskEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Same attributes a zombie registers with, so nothing here changes its stats.
		return Zombie.createAttributes();
	}
}

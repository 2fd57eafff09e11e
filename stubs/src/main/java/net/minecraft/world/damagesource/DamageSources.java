// Stand-in for Minecraft 1.21.1: factory of damage sources over the damage type registry of a RegistryAccess
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
	private final Registry<DamageType> damageTypes;

	public DamageSources(RegistryAccess registryAccess) {
		this.damageTypes = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
	}

	public DamageSource source(ResourceKey<DamageType> damageTypeKey) {
		return this.source(damageTypeKey, null, null);
	}

	private DamageSource source(ResourceKey<DamageType> damageTypeKey, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		return new DamageSource(this.damageTypes.getHolderOrThrow(damageTypeKey), directEntity, causingEntity);
	}

	/**
	 * In this stub each call builds a new source, while Minecraft builds lightningBolt, generic
	 * and magic once in the constructor and then always returns that same object.
	 */
	public DamageSource lightningBolt() {
		return this.source(DamageTypes.LIGHTNING_BOLT);
	}

	public DamageSource generic() {
		return this.source(DamageTypes.GENERIC);
	}

	public DamageSource magic() {
		return this.source(DamageTypes.MAGIC);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return this.source(DamageTypes.MOB_ATTACK, mob, mob);
	}

	public DamageSource playerAttack(Player player) {
		return this.source(DamageTypes.PLAYER_ATTACK, player, player);
	}

	public DamageSource arrow(AbstractArrow arrow, @Nullable Entity shooter) {
		return this.source(DamageTypes.ARROW, arrow, shooter);
	}

	public DamageSource indirectMagic(Entity causingEntity, @Nullable Entity directEntity) {
		return this.source(DamageTypes.INDIRECT_MAGIC, causingEntity, directEntity);
	}

	/** As vanilla: the first entity becomes the direct one, the second the causing one. */
	public DamageSource explosion(@Nullable Entity causingEntity, @Nullable Entity directEntity) {
		return this.source(directEntity != null && causingEntity != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, causingEntity, directEntity);
	}
}

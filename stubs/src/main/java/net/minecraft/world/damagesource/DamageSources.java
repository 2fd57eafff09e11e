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
import net.minecraft.world.phys.Vec3;

public class DamageSources {
	private final Registry<DamageType> damageTypes;
	private final DamageSource inFire;
	private final DamageSource lightningBolt;
	private final DamageSource onFire;
	private final DamageSource lava;
	private final DamageSource hotFloor;
	private final DamageSource inWall;
	private final DamageSource cramming;
	private final DamageSource drown;
	private final DamageSource starve;
	private final DamageSource cactus;
	private final DamageSource fall;
	private final DamageSource flyIntoWall;
	private final DamageSource fellOutOfWorld;
	private final DamageSource generic;
	private final DamageSource magic;
	private final DamageSource wither;
	private final DamageSource dragonBreath;
	private final DamageSource dryOut;
	private final DamageSource sweetBerryBush;
	private final DamageSource freeze;
	private final DamageSource stalagmite;
	private final DamageSource outsideBorder;
	private final DamageSource genericKill;

	public DamageSources(RegistryAccess registryAccess) {
		this.damageTypes = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
		this.inFire = this.source(DamageTypes.IN_FIRE);
		this.lightningBolt = this.source(DamageTypes.LIGHTNING_BOLT);
		this.onFire = this.source(DamageTypes.ON_FIRE);
		this.lava = this.source(DamageTypes.LAVA);
		this.hotFloor = this.source(DamageTypes.HOT_FLOOR);
		this.inWall = this.source(DamageTypes.IN_WALL);
		this.cramming = this.source(DamageTypes.CRAMMING);
		this.drown = this.source(DamageTypes.DROWN);
		this.starve = this.source(DamageTypes.STARVE);
		this.cactus = this.source(DamageTypes.CACTUS);
		this.fall = this.source(DamageTypes.FALL);
		this.flyIntoWall = this.source(DamageTypes.FLY_INTO_WALL);
		this.fellOutOfWorld = this.source(DamageTypes.FELL_OUT_OF_WORLD);
		this.generic = this.source(DamageTypes.GENERIC);
		this.magic = this.source(DamageTypes.MAGIC);
		this.wither = this.source(DamageTypes.WITHER);
		this.dragonBreath = this.source(DamageTypes.DRAGON_BREATH);
		this.dryOut = this.source(DamageTypes.DRY_OUT);
		this.sweetBerryBush = this.source(DamageTypes.SWEET_BERRY_BUSH);
		this.freeze = this.source(DamageTypes.FREEZE);
		this.stalagmite = this.source(DamageTypes.STALAGMITE);
		this.outsideBorder = this.source(DamageTypes.OUTSIDE_BORDER);
		this.genericKill = this.source(DamageTypes.GENERIC_KILL);
	}

	public DamageSource source(ResourceKey<DamageType> damageTypeKey) {
		return new DamageSource(this.damageTypes.getHolderOrThrow(damageTypeKey));
	}

	public DamageSource source(ResourceKey<DamageType> damageTypeKey, @Nullable Entity entity) {
		return new DamageSource(this.damageTypes.getHolderOrThrow(damageTypeKey), entity);
	}

	public DamageSource source(ResourceKey<DamageType> damageTypeKey, @Nullable Entity causingEntity, @Nullable Entity directEntity) {
		return new DamageSource(this.damageTypes.getHolderOrThrow(damageTypeKey), causingEntity, directEntity);
	}



	public DamageSource lightningBolt() {
		return this.lightningBolt;
	}

	public DamageSource onFire() {
		return this.onFire;
	}

	public DamageSource lava() {
		return this.lava;
	}




	public DamageSource drown() {
		return this.drown;
	}






	public DamageSource generic() {
		return this.generic;
	}

	public DamageSource magic() {
		return this.magic;
	}

	public DamageSource wither() {
		return this.wither;
	}




	public DamageSource freeze() {
		return this.freeze;
	}






	public DamageSource mobAttack(LivingEntity mob) {
		return this.source(DamageTypes.MOB_ATTACK, mob);
	}


	public DamageSource playerAttack(Player player) {
		return this.source(DamageTypes.PLAYER_ATTACK, player);
	}

	public DamageSource arrow(AbstractArrow arrow, @Nullable Entity shooter) {
		return this.source(DamageTypes.ARROW, arrow, shooter);
	}









	public DamageSource indirectMagic(Entity causingEntity, @Nullable Entity directEntity) {
		return this.source(DamageTypes.INDIRECT_MAGIC, causingEntity, directEntity);
	}


	public DamageSource explosion(@Nullable Entity causingEntity, @Nullable Entity directEntity) {
		return this.source(directEntity != null && causingEntity != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION,
				causingEntity, directEntity);
	}




}

// Stand-in for Minecraft 1.21.1: one instance of damage (its type holder, causing and direct entity, position)
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
	// Contents of the vanilla damage type tags the stand-in's damage code asks about
	static final Set<ResourceKey<DamageType>> BYPASSES_INVULNERABILITY = Set.of(DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.GENERIC_KILL);
	static final Set<ResourceKey<DamageType>> BYPASSES_RESISTANCE = Set.of(DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.GENERIC_KILL);
	static final Set<ResourceKey<DamageType>> BYPASSES_COOLDOWN = Set.of();
	static final Set<ResourceKey<DamageType>> BYPASSES_ARMOR = Set.of(DamageTypes.ON_FIRE, DamageTypes.IN_WALL, DamageTypes.CRAMMING,
			DamageTypes.DROWN, DamageTypes.FLY_INTO_WALL, DamageTypes.GENERIC, DamageTypes.WITHER, DamageTypes.DRAGON_BREATH,
			DamageTypes.STARVE, DamageTypes.FALL, DamageTypes.FREEZE, DamageTypes.STALAGMITE, DamageTypes.MAGIC,
			DamageTypes.INDIRECT_MAGIC, DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.GENERIC_KILL, DamageTypes.SONIC_BOOM,
			DamageTypes.OUTSIDE_BORDER);
	static final Set<ResourceKey<DamageType>> IS_FIRE = Set.of(DamageTypes.IN_FIRE, DamageTypes.CAMPFIRE, DamageTypes.ON_FIRE,
			DamageTypes.LAVA, DamageTypes.HOT_FLOOR, DamageTypes.UNATTRIBUTED_FIREBALL, DamageTypes.FIREBALL);
	static final Set<ResourceKey<DamageType>> NO_KNOCKBACK = Set.of(DamageTypes.EXPLOSION, DamageTypes.PLAYER_EXPLOSION,
			DamageTypes.BAD_RESPAWN_POINT, DamageTypes.IN_FIRE, DamageTypes.LIGHTNING_BOLT, DamageTypes.ON_FIRE, DamageTypes.LAVA,
			DamageTypes.HOT_FLOOR, DamageTypes.IN_WALL, DamageTypes.CRAMMING, DamageTypes.DROWN, DamageTypes.STARVE, DamageTypes.CACTUS,
			DamageTypes.FALL, DamageTypes.FLY_INTO_WALL, DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.GENERIC, DamageTypes.MAGIC,
			DamageTypes.WITHER, DamageTypes.DRAGON_BREATH, DamageTypes.DRY_OUT, DamageTypes.SWEET_BERRY_BUSH, DamageTypes.FREEZE,
			DamageTypes.STALAGMITE, DamageTypes.OUTSIDE_BORDER, DamageTypes.GENERIC_KILL, DamageTypes.CAMPFIRE);

	private final Holder<DamageType> type;
	@Nullable
	private final Entity causingEntity;
	@Nullable
	private final Entity directEntity;
	@Nullable
	private final Vec3 damageSourcePosition;

	public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 damageSourcePosition) {
		this.type = type;
		this.causingEntity = causingEntity;
		this.directEntity = directEntity;
		this.damageSourcePosition = damageSourcePosition;
	}

	public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this(type, directEntity, causingEntity, null);
	}


	public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null, null, null);
	}


	@Nullable
	public Entity getDirectEntity() {
		return this.directEntity;
	}

	@Nullable
	public Entity getEntity() {
		return this.causingEntity;
	}




	public boolean isCreativePlayer() {
		return this.getEntity() instanceof Player player && player.getAbilities().instabuild;
	}

	@Nullable
	public Vec3 getSourcePosition() {
		if (this.damageSourcePosition != null)
			return this.damageSourcePosition;
		return this.directEntity != null ? this.directEntity.position() : null;
	}



	public boolean is(ResourceKey<DamageType> key) {
		return this.type.is(key);
	}

	public DamageType type() {
		return this.type.value();
	}



	// stand-in extras: the vanilla damage type tag tests the entity code needs, answered from the vanilla tag contents
	public boolean isIn(Set<ResourceKey<DamageType>> keys) {
		for (ResourceKey<DamageType> key : keys) {
			if (this.type.is(key))
				return true;
		}
		return false;
	}

	public boolean bypassesInvulnerability() {
		return this.isIn(BYPASSES_INVULNERABILITY);
	}

	public boolean bypassesResistance() {
		return this.isIn(BYPASSES_RESISTANCE);
	}

	public boolean bypassesArmor() {
		return this.isIn(BYPASSES_ARMOR);
	}

	public boolean bypassesCooldown() {
		return this.isIn(BYPASSES_COOLDOWN);
	}

	public boolean isFire() {
		return this.isIn(IS_FIRE);
	}

	public boolean noKnockback() {
		return this.isIn(NO_KNOCKBACK);
	}

	@Override
	public String toString() {
		return "DamageSource (" + this.type().msgId() + ")";
	}
}

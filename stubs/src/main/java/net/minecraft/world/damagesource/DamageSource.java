// Stand-in for Minecraft 1.21.1: one instance of damage (its type holder, causing and direct entity)
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	@Nullable
	private final Entity causingEntity;
	@Nullable
	private final Entity directEntity;

	public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this.type = type;
		this.causingEntity = causingEntity;
		this.directEntity = directEntity;
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null, null);
	}

	@Nullable
	public Entity getDirectEntity() {
		return this.directEntity;
	}

	@Nullable
	public Entity getEntity() {
		return this.causingEntity;
	}

	public boolean is(ResourceKey<DamageType> key) {
		return this.type.is(key);
	}
}

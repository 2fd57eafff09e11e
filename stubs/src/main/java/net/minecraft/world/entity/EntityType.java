// Stand-in for Minecraft 1.21.1: entity types (factory, category, size, flags) and the vanilla types the mod and stand-in use
package net.minecraft.world.entity;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<EvokerFangs> EVOKER_FANGS = register("evoker_fangs",
			EntityType.Builder.<EvokerFangs>of(EvokerFangs::new, MobCategory.MISC).sized(0.5F, 0.8F).clientTrackingRange(6).updateInterval(2));
	public static final EntityType<Husk> HUSK = register("husk",
			EntityType.Builder.<Husk>of(Husk::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F).clientTrackingRange(8));
	public static final EntityType<ItemEntity> ITEM = register("item",
			EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).eyeHeight(0.2125F).clientTrackingRange(6).updateInterval(20));
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt",
			EntityType.Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).noSave().sized(0.0F, 0.0F).clientTrackingRange(16).updateInterval(Integer.MAX_VALUE));
	public static final EntityType<Zombie> ZOMBIE = register("zombie",
			EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F).clientTrackingRange(8));
	public static final EntityType<Player> PLAYER = register("player",
			EntityType.Builder.<Player>createNothing(MobCategory.MISC).noSave().noSummon().sized(0.6F, 1.8F).eyeHeight(1.62F).clientTrackingRange(32).updateInterval(2));

	static {
		// vanilla tag contents for the types the stand-in has
		if (BuiltInRegistries.ENTITY_TYPE instanceof MappedRegistry<EntityType<?>> mapped) {
			mapped.bindTag(EntityTypeTags.SENSITIVE_TO_SMITE, List.<Holder<EntityType<?>>>of(ZOMBIE.builtInRegistryHolder(), HUSK.builtInRegistryHolder()));
		}
	}

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final boolean serialize;
	private final boolean summon;
	private final boolean fireImmune;
	private final boolean canSpawnFarFromPlayer;
	private final int clientTrackingRange;
	private final int updateInterval;
	@Nullable
	private String descriptionId;
	@Nullable
	private Component description;
	private final EntityDimensions dimensions;
	private final float spawnDimensionsScale;
	private final Predicate<EntityType<?>> velocityUpdateSupplier;

	private static <T extends Entity> EntityType<T> register(String key, EntityType.Builder<T> builder) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(key), builder.build(key));
	}

	@Nullable
	public static ResourceLocation getKey(EntityType<?> entityType) {
		return BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
	}


	public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon, boolean fireImmune,
			boolean canSpawnFarFromPlayer, EntityDimensions dimensions, float spawnDimensionsScale, int clientTrackingRange,
			int updateInterval, Predicate<EntityType<?>> velocityUpdateSupplier) {
		this.factory = factory;
		this.category = category;
		this.canSpawnFarFromPlayer = canSpawnFarFromPlayer;
		this.serialize = serialize;
		this.summon = summon;
		this.fireImmune = fireImmune;
		this.dimensions = dimensions;
		this.spawnDimensionsScale = spawnDimensionsScale;
		this.clientTrackingRange = clientTrackingRange;
		this.updateInterval = updateInterval;
		this.velocityUpdateSupplier = velocityUpdateSupplier;
	}

	/** Makes a new entity of this type in the level (not added to it); null for types without a factory. */
	@Nullable
	public T create(Level level) {
		return this.factory.create(this, level);
	}





	public boolean fireImmune() {
		return this.fireImmune;
	}




	public String getDescriptionId() {
		if (this.descriptionId == null) {
			ResourceLocation id = getKey(this);
			this.descriptionId = id == null ? "entity.unregistered_sadface" : "entity." + id.getNamespace() + "." + id.getPath().replace('/', '.');
		}
		return this.descriptionId;
	}

	public Component getDescription() {
		if (this.description == null)
			this.description = Component.translatable(this.getDescriptionId());
		return this.description;
	}

	@Override
	public String toString() {
		return this.getDescriptionId();
	}




	public EntityDimensions getDimensions() {
		return this.dimensions;
	}






	public boolean is(TagKey<EntityType<?>> tag) {
		Holder.Reference<EntityType<?>> holder = this.registeredHolder();
		return holder != null && holder.is(tag);
	}

	@Nullable
	private Holder.Reference<EntityType<?>> registeredHolder() {
		Optional<ResourceKey<EntityType<?>>> key = BuiltInRegistries.ENTITY_TYPE.getResourceKey(this);
		return key.isPresent() ? BuiltInRegistries.ENTITY_TYPE.getHolderOrThrow(key.get()) : null;
	}

	public Holder.Reference<EntityType<?>> builtInRegistryHolder() {
		Holder.Reference<EntityType<?>> holder = this.registeredHolder();
		if (holder == null)
			throw new IllegalStateException("Entity type is not registered: " + this);
		return holder;
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> entityType, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private boolean serialize = true;
		private boolean summon = true;
		private boolean fireImmune;
		private boolean canSpawnFarFromPlayer;
		private int clientTrackingRange = 5;
		private int updateInterval = 3;
		private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
		private float spawnDimensionsScale = 1.0F;
		private Predicate<EntityType<?>> velocityUpdateSupplier = type -> true;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
			this.canSpawnFarFromPlayer = category == MobCategory.CREATURE || category == MobCategory.MISC;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
			return new Builder<>((type, level) -> null, category);
		}


		public Builder<T> sized(float width, float height) {
			this.dimensions = EntityDimensions.scalable(width, height);
			return this;
		}

		public Builder<T> eyeHeight(float eyeHeight) {
			this.dimensions = this.dimensions.withEyeHeight(eyeHeight);
			return this;
		}





		public Builder<T> noSummon() {
			this.summon = false;
			return this;
		}

		public Builder<T> noSave() {
			this.serialize = false;
			return this;
		}




		public Builder<T> clientTrackingRange(int clientTrackingRange) {
			this.clientTrackingRange = clientTrackingRange;
			return this;
		}

		public Builder<T> updateInterval(int updateInterval) {
			this.updateInterval = updateInterval;
			return this;
		}

		// NeoForge builder additions
		public Builder<T> setUpdateInterval(int interval) {
			return this.updateInterval(interval);
		}

		public Builder<T> setTrackingRange(int range) {
			return this.clientTrackingRange(range);
		}

		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			this.velocityUpdateSupplier = type -> value;
			return this;
		}

		public EntityType<T> build(String key) {
			return new EntityType<>(this.factory, this.category, this.serialize, this.summon, this.fireImmune, this.canSpawnFarFromPlayer,
					this.dimensions, this.spawnDimensionsScale, this.clientTrackingRange, this.updateInterval, this.velocityUpdateSupplier);
		}
	}
}

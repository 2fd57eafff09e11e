/*
 * Declares nine entity types in a deferred register and supplies attribute sets for seven of them
 * when the attribute creation event fires. Each type's EntityType.Builder is configured at class
 * load, but build is only called inside the registry supplier, so the types come into being during
 * registration. The two projectile types extend AbstractArrow, which is not a living entity, so
 * they get no attributes. register(IEventBus) must be called at startup for the attribute listener
 * to be added.
 */
package net.obmerix.init;

import net.obmerix.entity.AbyssalHeartEntity;
import net.obmerix.entity.AbyssalRemnantEntity;
import net.obmerix.entity.DeepwaterLampspineEntity;
import net.obmerix.entity.EnslavedByTheAbyssEntity;
import net.obmerix.entity.MagicProjectileDrainEntity;
import net.obmerix.entity.MagicProjectileEntity;
import net.obmerix.entity.PaleChoristerEntity;
import net.obmerix.entity.ReliquaryHuskEntity;
import net.obmerix.entity.TheCorruptedTraceEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModEntities {
	/**
	 * Every entry is namespaced arcanum_unbound; the register itself must be attached to the mod
	 * bus.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "arcanum_unbound");
	/**
	 * Projectiles sync their position every tick (update interval 1) and use a 0.5 by 0.5 box.
	 * MISC keeps them out of the mob categories.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<MagicProjectileEntity>> MAGIC_PROJECTILE = register("magic_projectile",
			EntityType.Builder.<MagicProjectileEntity>of(MagicProjectileEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.5f, 0.5f));
	public static final DeferredHolder<EntityType<?>, EntityType<MagicProjectileDrainEntity>> MAGIC_PROJECTILE_DRAIN = register("magic_projectile_drain",
			EntityType.Builder.<MagicProjectileDrainEntity>of(MagicProjectileDrainEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).sized(0.5f, 0.5f));
	/**
	 * Mobs sync every third tick (interval 3) and give their box as width then height; this one is
	 * 0.8 wide and 2.2 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<AbyssalRemnantEntity>> ABYSSAL_REMNANT = register("abyssal_remnant",
			EntityType.Builder.<AbyssalRemnantEntity>of(AbyssalRemnantEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.8f, 2.2f));
	public static final DeferredHolder<EntityType<?>, EntityType<AbyssalHeartEntity>> ABYSSAL_HEART = register("abyssal_heart",
			EntityType.Builder.<AbyssalHeartEntity>of(AbyssalHeartEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.9f, 0.9f));
	public static final DeferredHolder<EntityType<?>, EntityType<EnslavedByTheAbyssEntity>> ENSLAVED_BY_THE_ABYSS = register("enslaved_by_the_abyss",
			EntityType.Builder.<EnslavedByTheAbyssEntity>of(EnslavedByTheAbyssEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.6f, 1.95f));
	public static final DeferredHolder<EntityType<?>, EntityType<TheCorruptedTraceEntity>> THE_CORRUPTED_TRACE = register("the_corrupted_trace",
			EntityType.Builder.<TheCorruptedTraceEntity>of(TheCorruptedTraceEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.8f, 2.4f));
	/**
	 * WATER_CREATURE places it under the water creature spawn cap rather than the monster one.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<DeepwaterLampspineEntity>> DEEPWATER_LAMPSPINE = register("deepwater_lampspine",
			EntityType.Builder.<DeepwaterLampspineEntity>of(DeepwaterLampspineEntity::new, MobCategory.WATER_CREATURE).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.9f, 0.6f));
	public static final DeferredHolder<EntityType<?>, EntityType<ReliquaryHuskEntity>> RELIQUARY_HUSK = register("reliquary_husk",
			EntityType.Builder.<ReliquaryHuskEntity>of(ReliquaryHuskEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.6f, 1.95f));
	public static final DeferredHolder<EntityType<?>, EntityType<PaleChoristerEntity>> PALE_CHORISTER = register("pale_chorister",
			EntityType.Builder.<PaleChoristerEntity>of(PaleChoristerEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).sized(0.6f, 1.95f));

	/**
	 * The builder and name stay captured until the registry calls the supplier. The same name is
	 * passed to build, so the type's identifier matches its registry path.
	 */
	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(registryname));
	}

	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModEntities::registerAttributes);
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// get() resolves because this event fires after entity types have been registered.
		event.put(ABYSSAL_REMNANT.get(), AbyssalRemnantEntity.createAttributes().build());
		event.put(ABYSSAL_HEART.get(), AbyssalHeartEntity.createAttributes().build());
		event.put(ENSLAVED_BY_THE_ABYSS.get(), EnslavedByTheAbyssEntity.createAttributes().build());
		event.put(THE_CORRUPTED_TRACE.get(), TheCorruptedTraceEntity.createAttributes().build());
		event.put(DEEPWATER_LAMPSPINE.get(), DeepwaterLampspineEntity.createAttributes().build());
		event.put(RELIQUARY_HUSK.get(), ReliquaryHuskEntity.createAttributes().build());
		event.put(PALE_CHORISTER.get(), PaleChoristerEntity.createAttributes().build());
	}
}

// Stand-in for Minecraft 1.21.1: the static registries. Vanilla content classes (Items, Blocks, ...) register into them when they initialise.
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;

public class BuiltInRegistries {
	private static final MappedRegistry<Registry<?>> WRITABLE_REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Registry.ROOT_REGISTRY_NAME), Lifecycle.stable());
	/** Every static registry by its key; NeoForge's own registries (attachment types...) are added here too. */
	public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;
	/**
	 * Only these seventeen static registries are made in this stub, fewer than Minecraft has, so
	 * REGISTRY holds no entry for others, such as game events, unless one is added through
	 * registerRegistry.
	 */
	public static final Registry<SoundEvent> SOUND_EVENT = registerRegistry(Registries.SOUND_EVENT, null);
	public static final DefaultedRegistry<Fluid> FLUID = registerRegistry(Registries.FLUID, "empty");
	public static final Registry<MobEffect> MOB_EFFECT = registerRegistry(Registries.MOB_EFFECT, null);
	public static final DefaultedRegistry<Block> BLOCK = registerRegistry(Registries.BLOCK, "air");
	public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = registerRegistry(Registries.ENTITY_TYPE, "pig");
	public static final DefaultedRegistry<Item> ITEM = registerRegistry(Registries.ITEM, "air");
	public static final Registry<Potion> POTION = registerRegistry(Registries.POTION, null);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = registerRegistry(Registries.PARTICLE_TYPE, null);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registerRegistry(Registries.BLOCK_ENTITY_TYPE, null);
	public static final Registry<MenuType<?>> MENU = registerRegistry(Registries.MENU, null);
	public static final Registry<RecipeType<?>> RECIPE_TYPE = registerRegistry(Registries.RECIPE_TYPE, null);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = registerRegistry(Registries.RECIPE_SERIALIZER, null);
	public static final Registry<Attribute> ATTRIBUTE = registerRegistry(Registries.ATTRIBUTE, null);
	public static final Registry<Feature<?>> FEATURE = registerRegistry(Registries.FEATURE, null);
	public static final Registry<MapCodec<? extends BiomeSource>> BIOME_SOURCE = registerRegistry(Registries.BIOME_SOURCE, null);
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = registerRegistry(Registries.DATA_COMPONENT_TYPE, null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registerRegistry(Registries.CREATIVE_MODE_TAB, null);

	/** A new static registry (defaulted when a default key is given), in REGISTRY. */
	@SuppressWarnings("unchecked")
	private static <T, R extends Registry<T>> R registerRegistry(ResourceKey<? extends Registry<T>> key, String defaultKey) {
		return (R) registerRegistry(defaultKey == null ? new MappedRegistry<>(key, Lifecycle.stable()) : new DefaultedMappedRegistry<>(defaultKey, key, Lifecycle.stable(), true));
	}

	/** Adds a registry made elsewhere (NeoForge's RegistryBuilder) to REGISTRY, as NeoForge does inside RegistryBuilder.create(). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> Registry<T> registerRegistry(Registry<T> registry) {
		if (!WRITABLE_REGISTRY.containsKey(registry.key().location()))
			WRITABLE_REGISTRY.register((ResourceKey) registry.key(), registry);
		return registry;
	}

	/** Loads the vanilla content classes of the base packages, so their entries are registered before anything looks them up by id. */
	public static void bootStrap() {
		// Only these three classes are loaded, so Items, Blocks and the rest register when first
		// touched; Minecraft's bootStrap also creates every registry's contents, freezes the
		// registries and validates them.
		for (Class<?> content : new Class<?>[] {SoundEvents.class, ParticleTypes.class, DataComponents.class})
			try {
				Class.forName(content.getName(), true, content.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
	}
}

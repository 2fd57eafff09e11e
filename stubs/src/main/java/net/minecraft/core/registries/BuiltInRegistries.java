// Stand-in for Minecraft 1.21.1: the static registries. Vanilla content classes (Items, Blocks, ...) register into them when they initialise.
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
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
	private static final MappedRegistry<Registry<?>> WRITABLE_REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Registries.ROOT_REGISTRY_NAME), Lifecycle.stable());
	/** Every static registry by its key; NeoForge's own registries (attachment types...) are added here too. */
	public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;
	public static final Registry<SoundEvent> SOUND_EVENT = registerSimple(Registries.SOUND_EVENT);
	public static final DefaultedRegistry<Fluid> FLUID = registerDefaulted(Registries.FLUID, "empty");
	public static final Registry<MobEffect> MOB_EFFECT = registerSimple(Registries.MOB_EFFECT);
	public static final DefaultedRegistry<Block> BLOCK = registerDefaulted(Registries.BLOCK, "air");
	public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = registerDefaulted(Registries.ENTITY_TYPE, "pig");
	public static final DefaultedRegistry<Item> ITEM = registerDefaulted(Registries.ITEM, "air");
	public static final Registry<Potion> POTION = registerSimple(Registries.POTION);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = registerSimple(Registries.PARTICLE_TYPE);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = registerSimple(Registries.BLOCK_ENTITY_TYPE);
	public static final Registry<MenuType<?>> MENU = registerSimple(Registries.MENU);
	public static final Registry<RecipeType<?>> RECIPE_TYPE = registerSimple(Registries.RECIPE_TYPE);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = registerSimple(Registries.RECIPE_SERIALIZER);
	public static final Registry<Attribute> ATTRIBUTE = registerSimple(Registries.ATTRIBUTE);
	public static final Registry<Feature<?>> FEATURE = registerSimple(Registries.FEATURE);
	public static final Registry<MapCodec<? extends BiomeSource>> BIOME_SOURCE = registerSimple(Registries.BIOME_SOURCE);
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = registerSimple(Registries.DATA_COMPONENT_TYPE);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = registerSimple(Registries.CREATIVE_MODE_TAB);

	private static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key) {
		return internalRegister(key, new MappedRegistry<>(key, Lifecycle.stable(), false));
	}

	private static <T> DefaultedRegistry<T> registerDefaulted(ResourceKey<? extends Registry<T>> key, String defaultKey) {
		return internalRegister(key, new DefaultedMappedRegistry<>(defaultKey, key, Lifecycle.stable(), true));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <T, R extends Registry<T>> R internalRegister(ResourceKey<? extends Registry<T>> key, R registry) {
		WRITABLE_REGISTRY.register((ResourceKey) key, registry, RegistrationInfo.BUILT_IN);
		return registry;
	}

	/**
	 * Adds a registry made elsewhere (NeoForge's RegistryBuilder) to {@link #REGISTRY}, so it can be found by key.
	 * Stand-in for what NeoForge does inside RegistryBuilder.create().
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> Registry<T> registerRegistry(Registry<T> registry) {
		if (!WRITABLE_REGISTRY.containsKey(registry.key().location()))
			WRITABLE_REGISTRY.register((ResourceKey) registry.key(), registry, RegistrationInfo.BUILT_IN);
		return registry;
	}

	/**
	 * Loads the vanilla content classes of the base packages (sound events, particle types, data component types), so their
	 * entries are in the registries before anything looks them up by id. Items, blocks, entity types... are loaded by the host.
	 */
	public static void bootStrap() {
		for (Class<?> content : new Class<?>[] { SoundEvents.class, ParticleTypes.class, DataComponents.class }) {
			try {
				Class.forName(content.getName(), true, content.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}

/*
 * Exposes vanilla registry keys under constant names, plus a lookup wrapper around the built-in
 * sound event registry that fetches entries by id.
 */
package net.obmerix.compat.neoforge.registries;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final ResourceKey<Registry<Block>> BLOCKS = Registries.BLOCK;
    public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
    public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = Registries.MENU;
    public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = Registries.MOB_EFFECT;
    public static final ResourceKey<Registry<Potion>> POTIONS = Registries.POTION;
    /**
     * Unlike the other constants, this one holds the registry itself, wrapped for lookups, rather
     * than a key.
     */
    public static final RegistryLookup<SoundEvent> SOUND_EVENTS = new RegistryLookup<>(BuiltInRegistries.SOUND_EVENT);

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private ForgeRegistries() {
    }

    public static final class RegistryLookup<T> {
        private final Registry<T> registry;

        /**
         * The constructor is private, so the only instance is the one this class creates for
         * SOUND_EVENTS.
         */
        private RegistryLookup(Registry<T> registry) {
            this.registry = registry;
        }

        /**
         * Returns the registry entry for id; the result is annotated nullable, so callers must
         * handle a missing value.
         */
        @Nullable
        public T getValue(ResourceLocation id) {
            return registry.get(id);
        }
    }
}

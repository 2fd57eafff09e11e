/*
 * Registers the mod's three status effects in a deferred register under the arcanum_unbound
 * namespace. Each holder is created from its effect class's no-argument constructor.
 */
package net.obmerix.init;

import net.obmerix.compat.neoforge.registries.ForgeRegistries;
import net.obmerix.potion.MagiCancerMobEffect;
import net.obmerix.potion.ManaRegenMobEffect;
import net.obmerix.potion.SculkFlashMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "arcanum_unbound");
	/**
	 * MANA_REGEN is passed as a holder to both potions. MAGI_CANCER is resolved with .get() during
	 * client extension registration, which must happen after this register has filled.
	 */
	public static final DeferredHolder<MobEffect, MagiCancerMobEffect> MAGI_CANCER = REGISTRY.register("magi_cancer", MagiCancerMobEffect::new);
	public static final DeferredHolder<MobEffect, ManaRegenMobEffect> MANA_REGEN = REGISTRY.register("mana_regen", ManaRegenMobEffect::new);
	public static final DeferredHolder<MobEffect, SculkFlashMobEffect> SCULK_FLASH = REGISTRY.register("sculk_flash", SculkFlashMobEffect::new);
}

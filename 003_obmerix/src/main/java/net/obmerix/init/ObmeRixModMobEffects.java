/*
 * Registers two mob effects under the arcanum_unbound namespace through a deferred register; the
 * potions registry reads MANA_REGEN from here.
 */
package net.obmerix.init;

import net.obmerix.potion.MagiCancerMobEffect;
import net.obmerix.potion.ManaRegenMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ObmeRixModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "arcanum_unbound");
	public static final RegistryObject<MobEffect> MAGI_CANCER = REGISTRY.register("magi_cancer", () -> new MagiCancerMobEffect());
	/**
	 * Forge fills mob effects before potions, so ObmeRixModPotions can call MANA_REGEN.get()
	 * inside its suppliers safely.
	 */
	public static final RegistryObject<MobEffect> MANA_REGEN = REGISTRY.register("mana_regen", () -> new ManaRegenMobEffect());
}

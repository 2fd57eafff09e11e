/*
 * Registers two potions that both apply the mana regen effect, differing in duration and strength.
 * Each supplier resolves the effect lazily during potion registration.
 */
package net.obmerix.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ObmeRixModPotions {

	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS, "arcanum_unbound");
	/**
	 * At 20 ticks a second, 1600 ticks gives 80 seconds. Amplifier 0 is level I. Ambient false and
	 * visible true shows normal particles.
	 */
	public static final RegistryObject<Potion> MANA_REGENERATION = REGISTRY.register("mana_regeneration", () -> new Potion(new MobEffectInstance(ObmeRixModMobEffects.MANA_REGEN.get(), 1600, 0, false, true)));
	/**
	 * A stronger but shorter effect: amplifier 1 is level II, lasting 400 ticks, or 20 seconds.
	 */
	public static final RegistryObject<Potion> MANA_REGEN_II = REGISTRY.register("mana_regen_ii", () -> new Potion(new MobEffectInstance(ObmeRixModMobEffects.MANA_REGEN.get(), 400, 1, false, true)));
}

/*
 * Registers two potion types that apply the mod's mana regeneration effect at different strengths
 * and durations.
 */
package net.obmerix.init;

import net.obmerix.compat.neoforge.registries.ForgeRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS, "arcanum_unbound");

	public static final DeferredHolder<Potion, Potion> MANA_REGENERATION = REGISTRY.register(
			"mana_regeneration",
			() -> new Potion(new MobEffectInstance(ObmeRixModMobEffects.MANA_REGEN, 1600, 0, false, true))
	);

	public static final DeferredHolder<Potion, Potion> MANA_REGEN_II = REGISTRY.register(
			"mana_regen_ii",
			() -> new Potion(new MobEffectInstance(ObmeRixModMobEffects.MANA_REGEN, 400, 1, false, true))
	);
}

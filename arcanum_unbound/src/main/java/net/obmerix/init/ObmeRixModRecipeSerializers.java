/*
 * Registers the serializer for armament imprint recipes through a deferred register, whose entries
 * are created only once REGISTRY is attached to the mod event bus.
 */
package net.obmerix.init;

import net.obmerix.world.item.crafting.ArmamentImprintRecipe;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ObmeRixModRecipeSerializers {
	public static final DeferredRegister<RecipeSerializer<?>> REGISTRY =
			DeferredRegister.create(Registries.RECIPE_SERIALIZER, "arcanum_unbound");

	// Serializer for the armament imprint recipe.
		public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ArmamentImprintRecipe>> ARMAMENT_IMPRINT =
		REGISTRY.register("armament_imprint", ArmamentImprintRecipe.Serializer::new);

	/**
	 * Private constructor, since the class only holds static registry fields.
	 */
	private ObmeRixModRecipeSerializers() {}
}

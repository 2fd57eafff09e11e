/*
 * Defines a smithing recipe that imprints a material onto the weapon already in the base slot
 * instead of producing a new item. matches needs all three ingredient tests to pass, plus the
 * weapon and material checks from ArmamentImprintEvents. assemble repeats those checks, copies the
 * base weapon, layers the result stack's component patch over it, and records the material key in
 * custom data before the visual imprint is applied. The nested Serializer reads recipes from data
 * through a map codec and sends them to clients through a stream codec.
 */
package net.obmerix.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.obmerix.init.ObmeRixModRecipeSerializers;
import net.obmerix.procedures.ArmamentImprintEvents;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

public class ArmamentImprintRecipe implements SmithingRecipe {
	private final Ingredient template;
	private final Ingredient base;
	private final Ingredient addition;
	private final ItemStack result;

	public ArmamentImprintRecipe(Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
		this.template = template;
		this.base = base;
		this.addition = addition;
		this.result = result;
	}

	@Override
	public boolean matches(SmithingRecipeInput input, Level level) {
		if (!template.test(input.template()) || !base.test(input.base()) || !addition.test(input.addition()))
			return false;
		// An addition item with no material key is rejected here, so passing the addition
		// ingredient alone is not enough to match.
		return ArmamentImprintEvents.isSupportedWeapon(input.base())
				&& !ArmamentImprintEvents.materialKey(input.addition()).isEmpty();
	}

	@Override
	public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
		ItemStack baseStack = input.base();
		// Repeating the checks makes assemble return an empty stack, not an unmarked weapon,
		// whenever the base or the addition fails them.
		if (!ArmamentImprintEvents.isSupportedWeapon(baseStack))
			return ItemStack.EMPTY;
		String materialKey = ArmamentImprintEvents.materialKey(input.addition());
		if (materialKey.isEmpty())
			return ItemStack.EMPTY;
		// Only the result's component patch is used, never its item, so the output keeps the base
		// weapon's item type and any components the patch does not override. The count is forced
		// to 1 even if the base slot holds more.
		ItemStack output = baseStack.copy();
		output.setCount(1);
		output.applyComponents(result.getComponentsPatch());
		CustomData.update(DataComponents.CUSTOM_DATA, output, tag -> {
			tag.putString("auArmamentImprintMaterial", materialKey);
			tag.putBoolean("auArmamentImprintApplied", true);
		});
		ArmamentImprintEvents.applyVisualImprint(output, materialKey);
		return output;
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		// Returns the stored result stack itself, while assemble builds the real output from the
		// base weapon.
		return result;
	}

	@Override
	public boolean isTemplateIngredient(ItemStack stack) {
		return template.test(stack);
	}

	@Override
	public boolean isBaseIngredient(ItemStack stack) {
		return base.test(stack);
	}

	@Override
	public boolean isAdditionIngredient(ItemStack stack) {
		return addition.test(stack);
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return ObmeRixModRecipeSerializers.ARMAMENT_IMPRINT.get();
	}

	@Override
	public boolean isIncomplete() {
		return Stream.of(template, base, addition).anyMatch(Ingredient::hasNoItems);
	}

	public static class Serializer implements RecipeSerializer<ArmamentImprintRecipe> {
		/**
		 * Data recipes must supply template, base, addition and result fields. The four getters
		 * read the fields that the constructor fills, in the same order.
		 */
		private static final MapCodec<ArmamentImprintRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
				.group(
						Ingredient.CODEC.fieldOf("template").forGetter(recipe -> recipe.template),
						Ingredient.CODEC.fieldOf("base").forGetter(recipe -> recipe.base),
						Ingredient.CODEC.fieldOf("addition").forGetter(recipe -> recipe.addition),
						ItemStack.STRICT_CODEC.fieldOf("result").forGetter(recipe -> recipe.result))
				.apply(instance, ArmamentImprintRecipe::new));
		public static final StreamCodec<RegistryFriendlyByteBuf, ArmamentImprintRecipe> STREAM_CODEC = StreamCodec
				.of(ArmamentImprintRecipe.Serializer::toNetwork, ArmamentImprintRecipe.Serializer::fromNetwork);

		public MapCodec<ArmamentImprintRecipe> codec() {
			return CODEC;
		}

		public StreamCodec<RegistryFriendlyByteBuf, ArmamentImprintRecipe> streamCodec() {
			return STREAM_CODEC;
		}

		/**
		 * Reads the fields in the order toNetwork writes them: template, base, addition, then
		 * result. Changing one order without the other breaks recipe sync to clients.
		 */
		private static ArmamentImprintRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
			Ingredient template = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
			Ingredient base = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
			Ingredient addition = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
			ItemStack result = ItemStack.STREAM_CODEC.decode(buffer);
			return new ArmamentImprintRecipe(template, base, addition, result);
		}

		private static void toNetwork(RegistryFriendlyByteBuf buffer, ArmamentImprintRecipe recipe) {
			Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.template);
			Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.base);
			Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.addition);
			ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
		}
	}
}

/*
 * Defines a brewing recipe that takes a plain Regeneration potion (normal, splash or lingering)
 * plus the MANA item and yields MANA_REGENERATION in the same bottle type. That result is exactly
 * what the gunpowder recipe accepts as its input.
 */
package net.obmerix.recipes.brewing;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.init.ObmeRixModPotions;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class RCManaRegenBrewingRecipe implements IBrewingRecipe {
   @SubscribeEvent
   public static void init(RegisterBrewingRecipesEvent registerBrewingRecipesEvent) {
      registerBrewingRecipesEvent.getBuilder().addRecipe(new RCManaRegenBrewingRecipe());
   }

   public boolean isInput(ItemStack input) {
      Item inputItem = input.getItem();
      PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
      // Only the base Potions.REGENERATION holder matches, so long or strong Regeneration potions
      // are not accepted.
      return (inputItem == Items.POTION || inputItem == Items.SPLASH_POTION || inputItem == Items.LINGERING_POTION) && contents != null && contents.is(Potions.REGENERATION);
   }

   public boolean isIngredient(ItemStack ingredient) {
      // MANA.get() is resolved and a new Ingredient is built on every check, so the item must
      // already be registered whenever the stand tests a slot.
      return Ingredient.of(new ItemStack[]{new ItemStack(ObmeRixModItems.MANA.get())}).test(ingredient);
   }

   public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
      // Both checks are repeated here because getOutput can be called with any pair, and a
      // mismatch must give EMPTY rather than a potion.
      if (isInput(input) && isIngredient(ingredient)) {
         return PotionContents.createItemStack(input.getItem(), ObmeRixModPotions.MANA_REGENERATION);
      } else {
         return ItemStack.EMPTY;
      }
   }
}

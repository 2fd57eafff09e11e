/*
 * Static queries over an entity's Curios inventory: whether, how often and in which slot type
 * given items are equipped, and which stacks hold them. Every method first asks CuriosApi for the
 * entity's inventory. When the entity has none, it falls back to zero, ItemStack.EMPTY or an empty
 * list, so callers need no null checks. The two boolean checks only compare the matching count
 * with zero.
 */
package net.obmerix.compat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public final class CuriosArtifactHelper {

    private CuriosArtifactHelper() {}

    public static boolean isEquipped(LivingEntity living, Item item) {
        return countEquipped(living, item) > 0;
    }

    public static boolean isEquippedInSlot(LivingEntity living, Item item, String slotType) {
        return countEquippedInSlot(living, item, slotType) > 0;
    }

    /**
     * Counts matching slot results, not item quantity: one ring in each of two slots gives 2.
     */
    public static int countEquipped(LivingEntity living, Item item) {
        return CuriosApi.getCuriosInventory(living)
                .map(inventory -> inventory.findCurios(item).size())
                .orElse(0);
    }

    public static int countEquippedInSlot(LivingEntity living, Item item, String slotType) {
        return CuriosApi.getCuriosInventory(living)
                .map(inventory -> {
                    // Matching uses stack.is(item), so stacks of the same item with different data
                    // all count; the boolean argument is passed to Curios unchanged.
                    List<SlotResult> results = inventory.findCurios(stack -> stack.is(item), false, slotType);
                    return results == null ? 0 : results.size();
                })
                .orElse(0);
    }

    /**
     * Returns the first match Curios finds, or ItemStack.EMPTY, never null.
     */
    public static ItemStack firstCurioInSlot(LivingEntity living, Item item, String slotType) {
        return CuriosApi.getCuriosInventory(living)
                .map(inventory -> inventory.findFirstCurio(stack -> stack.is(item), slotType)
                        .map(SlotResult::stack)
                        .orElse(ItemStack.EMPTY))
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Stacks come out grouped in the iteration order of allowedItems, and an item listed twice
     * adds its stacks twice. The fallback List.of() is immutable, while a found result is a
     * mutable ArrayList.
     */
    public static List<ItemStack> equippedStacks(LivingEntity living, Collection<Item> allowedItems) {
        return CuriosApi.getCuriosInventory(living)
                .map(inventory -> {
                    List<ItemStack> values = new ArrayList<>();
                    for (Item item : allowedItems) {
                        List<SlotResult> results = inventory.findCurios(item);
                        if (results == null || results.isEmpty()) {
                            continue;
                        }
                        for (SlotResult result : results) {
                            values.add(result.stack());
                        }
                    }
                    return values;
                })
                .orElse(List.of());
    }
}

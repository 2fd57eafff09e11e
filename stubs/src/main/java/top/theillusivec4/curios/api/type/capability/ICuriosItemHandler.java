// Stand-in for the Curios API: an entity's curio inventory, by slot type, with the look-ups mods use.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
	/** The slot types of the wearer, in order, with their stacks. */
	Map<String, ICurioStacksHandler> getCurios();

	/** The first equipped stack the filter accepts in slots of the given type. */
	Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter, String identifier);

	List<SlotResult> findCurios(Item item);

	List<SlotResult> findCurios(Predicate<ItemStack> filter);

	/** The stacks the filter accepts in slots of the given type; {@code cosmetic} picks the cosmetic stacks instead (as the mod calls it). */
	List<SlotResult> findCurios(Predicate<ItemStack> filter, boolean cosmetic, String identifier);
}

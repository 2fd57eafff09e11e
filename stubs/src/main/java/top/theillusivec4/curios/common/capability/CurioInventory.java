// Stand-in for the Curios API: an entity's curio inventory (slot types from the registered slot types, with stacks).
package top.theillusivec4.curios.common.capability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.common.inventory.CurioStacksHandler;

public class CurioInventory implements ICuriosItemHandler {
	private final LivingEntity wearer;
	private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

	public CurioInventory(LivingEntity wearer) {
		this.wearer = wearer;
	}

	/** Brings the slot types and sizes in line with the given slot types (stacks in removed slots are lost). */
	public void updateSlots(Map<String, ISlotType> types) {
		curios.keySet().removeIf(id -> !types.containsKey(id));
		for (ISlotType type : types.values()) {
			ICurioStacksHandler handler = curios.get(type.getIdentifier());
			if (handler == null)
				curios.put(type.getIdentifier(), new CurioStacksHandler(type));
			else if (handler.getSlots() != type.getSize())
				handler.resize(type.getSize());
		}
	}

	/** Makes this inventory hold copies of another one's stacks (the client copy of the server's). */
	public void copyFrom(ICuriosItemHandler other) {
		for (Map.Entry<String, ICurioStacksHandler> entry : other.getCurios().entrySet()) {
			ICurioStacksHandler mine = curios.get(entry.getKey());
			if (mine == null)
				continue;
			copyStacks(entry.getValue().getStacks(), mine.getStacks());
			copyStacks(entry.getValue().getCosmeticStacks(), mine.getCosmeticStacks());
		}
	}

	private static void copyStacks(IDynamicStackHandler from, IDynamicStackHandler to) {
		for (int i = 0; i < to.getSlots(); i++)
			to.setStackInSlot(i, i < from.getSlots() ? from.getStackInSlot(i).copy() : ItemStack.EMPTY);
	}

	@Override
	public Map<String, ICurioStacksHandler> getCurios() {
		return Collections.unmodifiableMap(curios);
	}










	@Override
	public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter, String identifier) {
		List<SlotResult> found = find(filter, false, Collections.singletonList(identifier), true);
		return found.isEmpty() ? Optional.empty() : Optional.of(found.get(0));
	}

	@Override
	public List<SlotResult> findCurios(Item item) {
		return findCurios(stack -> stack.is(item));
	}

	@Override
	public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
		return find(filter, false, null, false);
	}


	@Override
	public List<SlotResult> findCurios(Predicate<ItemStack> filter, boolean cosmetic, String identifier) {
		return find(filter, cosmetic, Collections.singletonList(identifier), false);
	}


	private List<SlotResult> find(Predicate<ItemStack> filter, boolean cosmetic, List<String> identifiers, boolean firstOnly) {
		List<SlotResult> results = new ArrayList<>();
		for (Map.Entry<String, ICurioStacksHandler> entry : curios.entrySet()) {
			if (identifiers != null && !identifiers.contains(entry.getKey()))
				continue;
			ICurioStacksHandler handler = entry.getValue();
			IDynamicStackHandler stacks = cosmetic ? handler.getCosmeticStacks() : handler.getStacks();
			for (int i = 0; i < stacks.getSlots(); i++) {
				ItemStack stack = stacks.getStackInSlot(i);
				if (!stack.isEmpty() && filter.test(stack)) {
					results.add(new SlotResult(new SlotContext(entry.getKey(), wearer, i, cosmetic, handler.isVisible()), stack));
					if (firstOnly)
						return results;
				}
			}
		}
		return results;
	}
}

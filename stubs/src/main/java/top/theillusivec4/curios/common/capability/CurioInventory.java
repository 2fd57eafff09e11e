// Stand-in for the Curios API: an entity's curio inventory (slot types from the registered slot types, with stacks).
package top.theillusivec4.curios.common.capability;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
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
	private final Map<String, CurioStacksHandler> curios = new LinkedHashMap<>();

	public CurioInventory(LivingEntity wearer) {
		this.wearer = wearer;
	}

	/** Brings the slot types and sizes in line with the registered ones (stacks in removed slots are lost). */
	public void updateSlots(Map<String, ISlotType> types) {
		curios.keySet().retainAll(types.keySet());
		types.forEach((id, type) -> curios.computeIfAbsent(id, k -> new CurioStacksHandler()).resize(type.getSize()));
	}

	/** Makes this inventory hold copies of another one's stacks (the client copy of the server's). */
	public void copyFrom(ICuriosItemHandler other) {
		other.getCurios().forEach((id, from) -> {
			CurioStacksHandler to = curios.get(id);
			for (int i = 0; to != null && i < to.getSlots(); i++) {
				to.getStacks().setStackInSlot(i, i < from.getSlots() ? from.getStacks().getStackInSlot(i).copy() : ItemStack.EMPTY);
				to.getCosmeticStacks().setStackInSlot(i, i < from.getSlots() ? from.getCosmeticStacks().getStackInSlot(i).copy() : ItemStack.EMPTY);
			}
		});
	}

	@Override
	public Map<String, ICurioStacksHandler> getCurios() {
		return new LinkedHashMap<>(curios);
	}

	@Override
	public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter, String identifier) {
		return findCurios(filter, false, identifier).stream().findFirst();
	}

	@Override
	public List<SlotResult> findCurios(Item item) {
		return findCurios(stack -> stack.is(item));
	}

	@Override
	public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
		return find(filter, false, null);
	}

	@Override
	public List<SlotResult> findCurios(Predicate<ItemStack> filter, boolean cosmetic, String identifier) {
		return find(filter, cosmetic, identifier);
	}

	private List<SlotResult> find(Predicate<ItemStack> filter, boolean cosmetic, @Nullable String identifier) {
		List<SlotResult> results = new ArrayList<>();
		curios.forEach((id, handler) -> {
			IDynamicStackHandler stacks = cosmetic ? handler.getCosmeticStacks() : handler.getStacks();
			// This stub marks each result visible (the last SlotContext argument is fixed at
			// true), whereas Curios takes that flag from the slot's render setting.
			for (int i = 0; (identifier == null || identifier.equals(id)) && i < stacks.getSlots(); i++)
				if (!stacks.getStackInSlot(i).isEmpty() && filter.test(stacks.getStackInSlot(i)))
					results.add(new SlotResult(new SlotContext(id, wearer, i, cosmetic, true), stacks.getStackInSlot(i)));
		});
		return results;
	}
}

// Stand-in for the Curios API: entry point (an entity's curio inventory, the slot types).
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.capability.CurioInventory;

public final class CuriosApi {
	/** Players have a curio inventory with every registered slot type, other entities none. */
	public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
		if (!(livingEntity instanceof Player))
			return Optional.empty();
		CurioInventory inventory = livingEntity.getData(Curios.INVENTORY);
		inventory.updateSlots(Curios.getSlotTypes());
		return Optional.of(inventory);
	}

	public static Map<String, ISlotType> getPlayerSlots(Player player) {
		return Curios.getSlotTypes();
	}
}

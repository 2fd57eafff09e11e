// Stand-in for the Curios API: a slot of the Curios screen, over one slot of one slot type of the wearer's curio inventory.
package top.theillusivec4.curios.common.inventory;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioSlot extends SlotItemHandler {
	private final String identifier;

	public CurioSlot(IDynamicStackHandler handler, int index, String identifier, int xPosition, int yPosition) {
		super(handler, index, xPosition, yPosition);
		this.identifier = identifier;
	}

	/** Takes a stack only if the loaded item tag curios:<slot type> or curios:curio holds it. */
	@Override
	public boolean mayPlace(ItemStack stack) {
		// Unlike Curios, only tags decide here; the item's canEquip is never asked.
		return super.mayPlace(stack) && (stack.is(tag(this.identifier)) || stack.is(tag("curio")));
	}

	private static TagKey<Item> tag(String path) {
		return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(Curios.MODID, path));
	}
}

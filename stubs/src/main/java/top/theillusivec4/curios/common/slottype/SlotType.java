// Stand-in for the Curios API: a registered slot type.
package top.theillusivec4.curios.common.slottype;

import net.minecraft.resources.ResourceLocation;
import top.theillusivec4.curios.api.type.ISlotType;

public class SlotType implements ISlotType {
	private final String identifier;
	private final ResourceLocation icon;
	private final int order;
	private final int size;
	private final boolean visible;
	private final boolean cosmetic;
	private final boolean renderToggle;

	public SlotType(String identifier, ResourceLocation icon, int order, int size, boolean visible, boolean cosmetic, boolean renderToggle) {
		this.identifier = identifier;
		this.icon = icon;
		this.order = order;
		this.size = size;
		this.visible = visible;
		this.cosmetic = cosmetic;
		this.renderToggle = renderToggle;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public ResourceLocation getIcon() {
		return icon;
	}

	@Override
	public int getOrder() {
		return order;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public boolean hasCosmetic() {
		return cosmetic;
	}

	@Override
	public boolean canToggleRendering() {
		return renderToggle;
	}

	@Override
	public String toString() {
		return "SlotType[" + identifier + ", size " + size + "]";
	}
}

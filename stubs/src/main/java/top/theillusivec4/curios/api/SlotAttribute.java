// Stand-in for the Curios API: the attribute whose modifiers add slots of one slot type.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class SlotAttribute extends Attribute {
	private static final Map<String, Holder<Attribute>> SLOT_ATTRIBUTES = new ConcurrentHashMap<>();

	private final String identifier;

	public static Holder<Attribute> getOrCreate(String id) {
		return SLOT_ATTRIBUTES.computeIfAbsent(id, k -> Holder.direct(new SlotAttribute(k)));
	}

	protected SlotAttribute(String identifier) {
		super("curios.slot." + identifier, 0);
		this.identifier = identifier;
	}

}

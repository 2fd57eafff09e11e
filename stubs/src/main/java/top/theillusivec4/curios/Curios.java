// Stand-in for the Curios API: the Curios mod itself (mod id "curios"): reads the slot type IMC messages and keeps the slot types.
package top.theillusivec4.curios;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.event.lifecycle.InterModProcessEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.api.type.ISlotType;
import top.theillusivec4.curios.common.capability.CurioInventory;
import top.theillusivec4.curios.common.slottype.SlotType;

public class Curios {
	public static final String MODID = "curios";
	/** Slot types by identifier (all have the default order, so they sort by identifier). */
	private static final Map<String, ISlotType> SLOT_TYPES = new TreeMap<>();
	/** The curio inventory of a living entity (kept as a data attachment, like Curios does). */
	public static final AttachmentType<CurioInventory> INVENTORY = AttachmentType.<CurioInventory>builder(holder -> new CurioInventory((LivingEntity) holder)).build();

	public Curios(IEventBus modBus) {
		modBus.addListener(InterModProcessEvent.class, event -> InterModComms.getMessages(MODID, method -> true).forEach(message -> {
			SlotTypeMessage msg = (SlotTypeMessage) message.messageSupplier().get();
			ISlotType existing = SLOT_TYPES.get(msg.getIdentifier());
			boolean register = message.method().equals(SlotTypeMessage.REGISTER_TYPE);
			int size = register && existing != null ? Math.max(msg.getSize(), existing.getSize()) : msg.getSize();
			SLOT_TYPES.put(msg.getIdentifier(), new SlotType(msg.getIdentifier(), 1000, size));
		}));
	}

	public static Map<String, ISlotType> getSlotTypes() {
		return new LinkedHashMap<>(SLOT_TYPES);
	}
}

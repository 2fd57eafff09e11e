// Stand-in for the Curios API: the Curios mod itself (mod id "curios"): reads the slot type IMC messages and keeps the slot types.
package top.theillusivec4.curios;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.resources.ResourceLocation;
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
	private static final Logger LOGGER = LogManager.getLogger();
	private static final ResourceLocation GENERIC_ICON = ResourceLocation.fromNamespaceAndPath(MODID, "slot/empty_curio_slot");

	private static final Map<String, ISlotType> SLOT_TYPES = new LinkedHashMap<>();

	/** The curio inventory of a living entity (kept as a data attachment, like Curios does). */
	public static final AttachmentType<CurioInventory> INVENTORY = AttachmentType.<CurioInventory>builder(holder -> new CurioInventory((LivingEntity) holder)).build();

	public Curios(IEventBus modBus) {
		modBus.addListener(this::process);
	}

	private void process(InterModProcessEvent event) {
		processMessages(InterModComms.getMessages(MODID, method -> method.equals(SlotTypeMessage.REGISTER_TYPE) || method.equals(SlotTypeMessage.MODIFY_TYPE))
				.toList());
	}

	private static void processMessages(java.util.List<InterModComms.IMCMessage> messages) {
		synchronized (SLOT_TYPES) {
			for (InterModComms.IMCMessage message : messages) {
				Object payload = message.messageSupplier().get();
				if (!(payload instanceof SlotTypeMessage msg)) {
					LOGGER.error("Curios: {} sent {} with a {} instead of a SlotTypeMessage", message.senderModId(), message.method(), payload == null ? "null" : payload.getClass().getName());
					continue;
				}
				ISlotType existing = SLOT_TYPES.get(msg.getIdentifier());
				int size = msg.getSize();
				if (existing != null && message.method().equals(SlotTypeMessage.REGISTER_TYPE))
					size = Math.max(size, existing.getSize());
				int order = msg.getPriority().orElse(existing != null ? existing.getOrder() : 1000);
				ResourceLocation icon = msg.getIcon().orElse(existing != null ? existing.getIcon() : GENERIC_ICON);
				SLOT_TYPES.put(msg.getIdentifier(), new SlotType(msg.getIdentifier(), icon, order, size, msg.isVisible(), msg.hasCosmetic(), msg.canToggleRendering()));
			}
		}
	}

	/** The registered slot types, ordered. */
	public static Map<String, ISlotType> getSlotTypes() {
		synchronized (SLOT_TYPES) {
			Map<String, ISlotType> sorted = new LinkedHashMap<>();
			SLOT_TYPES.values().stream().sorted().forEach(type -> sorted.put(type.getIdentifier(), type));
			return Collections.unmodifiableMap(sorted);
		}
	}
}

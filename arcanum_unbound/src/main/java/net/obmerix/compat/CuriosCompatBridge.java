/*
 * Once Curios is loaded, asks it over inter-mod messaging during the enqueue event to set up four
 * slot types, each with a slot count and an empty-slot icon. Each slot type is built once and
 * handed to Curios under both the register and modify methods. A failure for one slot type is only
 * logged and does not stop the rest.
 */
package net.obmerix.compat;

import net.obmerix.ObmeRixMod;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypeMessage;

@EventBusSubscriber(modid = "arcanum_unbound", bus = EventBusSubscriber.Bus.MOD)
public class CuriosCompatBridge {
    private static final String CURIOS_MODID = "curios";

    @SubscribeEvent
    public static void enqueueIMC(InterModEnqueueEvent event) {
        // Without Curios the handler returns before building or sending any message.
        if (!ModList.get().isLoaded(CURIOS_MODID)) {
            return;
        }

        // Charm and ring get two slots each; bodyart and necklace get one.
        registerOrModifySlotType("charm", 2, "curios:slot/empty_charm_slot");
        registerOrModifySlotType("bodyart", 1, "curios:slot/empty_body_slot");
        registerOrModifySlotType("necklace", 1, "curios:slot/empty_necklace_slot");
        registerOrModifySlotType("ring", 2, "curios:slot/empty_ring_slot");
    }

    private static void registerOrModifySlotType(String slotId, int size, String iconLocation) {
        try {
            SlotTypeMessage msg = new SlotTypeMessage.Builder(slotId)
                    .size(size)
                    .icon(ResourceLocation.parse(iconLocation))
                    .build();
            // Sent as both a registration and a modification of the slot type.
            InterModComms.sendTo(CURIOS_MODID, "register_type", () -> msg);
            InterModComms.sendTo(CURIOS_MODID, "modify_type", () -> msg);
        } catch (Throwable t) {
            ObmeRixMod.LOGGER.warn("Curios detected, but slot registration bridge failed: {}", t.getMessage());
        }
    }
}

/*
 * Defines the G key binding and runs a sigil action on each fresh press. The action is sent to the
 * server as a GSigilMessage and also applied at once to the local player. A client tick listener
 * separately drains the key's click counter while no screen is open.
 */
package net.obmerix.init;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.GSigilMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ObmeRixModKeyMappings {
	public static final KeyMapping G_SIGIL = new KeyMapping("key.arcanum_unbound.g_sigil", GLFW.GLFW_KEY_G, "key.categories.inventory") {
		// Holds the previous down state so that setDown can detect the change from released to
		// pressed.
		private boolean isDownOld = false;

		// Fires the sigil action once on each new press
		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			// Only the false-to-true transition triggers the action, so repeated setDown(true)
			// calls while the key is held do nothing more.
			if (isDownOld != isDown && isDown) {
				ObmeRixMod.PACKET_HANDLER.sendToServer(new GSigilMessage(0, 0));
				GSigilMessage.pressAction(Minecraft.getInstance().player, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(G_SIGIL);
	}

	@EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(ClientTickEvent.Post event) {
			if (Minecraft.getInstance().screen == null) {
				// consumeClick removes at most one pending click per tick. The action itself comes
				// from setDown, not from this counter.
				G_SIGIL.consumeClick();
			}
		}
	}
}

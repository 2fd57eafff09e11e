package net.obmerix.init;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.GSigilMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ObmeRixModKeyMappings {
	public static final KeyMapping G_SIGIL = new KeyMapping("key.arcanum_unbound.g_sigil", GLFW.GLFW_KEY_G, "key.categories.inventory") {
		private boolean isDownOld = false;

		// Fires the sigil action once on each new press
		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				ObmeRixMod.PACKET_HANDLER.sendToServer(new GSigilMessage(0, 0));
				GSigilMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(G_SIGIL);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				G_SIGIL.m_90859_();
			}
		}
	}
}

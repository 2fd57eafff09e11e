/*
 * Registers client-side renderers for two projectile entity types. Both are drawn with the vanilla
 * thrown-item renderer when the mod event bus fires the renderer registration event.
 */
package net.obmerix.init;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this subscriber from loading on a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ObmeRixModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(ObmeRixModEntities.MAGIC_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.MAGIC_PROJECTILE_DRAIN.get(), ThrownItemRenderer::new);
	}
}

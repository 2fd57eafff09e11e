/*
 * Client-side wiring that binds the mod's entity types to the renderers that draw them, and adds
 * two extra render layers to the player renderers. register attaches both handlers to the mod
 * event bus. The bus first fires RegisterRenderers, which only binds factories, and later
 * AddLayers, once the player renderers exist and can take layers. The wide and slim skin models
 * each have their own renderer instance, so each receives both layers.
 */
package net.obmerix.init;

import net.obmerix.client.renderer.AbyssalHeartRenderer;
import net.obmerix.client.renderer.AbyssalRemnantRenderer;
import net.obmerix.client.renderer.DeepwaterLampspineRenderer;
import net.obmerix.client.renderer.EnslavedByTheAbyssRenderer;
import net.obmerix.client.renderer.PaleChoristerRenderer;
import net.obmerix.client.renderer.ReliquaryHuskRenderer;
import net.obmerix.client.renderer.TheCorruptedTraceRenderer;
import net.obmerix.client.renderer.layer.ChronoBodyArtLayer;
import net.obmerix.client.renderer.layer.SkinInfectionLayer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ObmeRixModEntityRenderers {
	public static void register(IEventBus modBus) {
		modBus.addListener(ObmeRixModEntityRenderers::registerEntityRenderers);
		modBus.addListener(ObmeRixModEntityRenderers::addPlayerLayers);
	}

	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Both magic projectiles reuse the vanilla thrown-item renderer, which draws the entity as
		// a camera-facing item sprite. That renderer requires the entity to supply the item it
		// shows.
		event.registerEntityRenderer(ObmeRixModEntities.MAGIC_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.MAGIC_PROJECTILE_DRAIN.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.ABYSSAL_REMNANT.get(), AbyssalRemnantRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.ABYSSAL_HEART.get(), AbyssalHeartRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.ENSLAVED_BY_THE_ABYSS.get(), EnslavedByTheAbyssRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.THE_CORRUPTED_TRACE.get(), TheCorruptedTraceRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.DEEPWATER_LAMPSPINE.get(), DeepwaterLampspineRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.RELIQUARY_HUSK.get(), ReliquaryHuskRenderer::new);
		event.registerEntityRenderer(ObmeRixModEntities.PALE_CHORISTER.get(), PaleChoristerRenderer::new);
	}

	@SubscribeEvent
	public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
		// Layers render in the order they are added, so the body art layer is drawn after the
		// infection layer on each skin model.
		addInfectionLayer(event, PlayerSkin.Model.WIDE);
		addInfectionLayer(event, PlayerSkin.Model.SLIM);
		addChronoBodyArtLayer(event, PlayerSkin.Model.WIDE);
		addChronoBodyArtLayer(event, PlayerSkin.Model.SLIM);
	}

	private static void addInfectionLayer(EntityRenderersEvent.AddLayers event, PlayerSkin.Model skinModel) {
		// getSkin can return null when no renderer exists for that skin model, so that model is
		// skipped instead of throwing.
		PlayerRenderer renderer = event.getSkin(skinModel);
		if (renderer != null)
			renderer.addLayer(new SkinInfectionLayer(renderer));
	}

	/**
	 * Uses the same lookup as addInfectionLayer. Each call constructs a new layer bound to that
	 * specific renderer, so wide and slim never share a layer instance.
	 */
	private static void addChronoBodyArtLayer(EntityRenderersEvent.AddLayers event, PlayerSkin.Model skinModel) {
		PlayerRenderer renderer = event.getSkin(skinModel);
		if (renderer != null)
			renderer.addLayer(new ChronoBodyArtLayer(renderer));
	}
}

// Stand-in for NeoForge 21.1: mod-bus events for layer definitions, entity renderers and extra render layers
package net.neoforged.neoforge.client.event;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.ClientHooks;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
	public static class RegisterLayerDefinitions extends EntityRenderersEvent {
		public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
			ClientHooks.registerLayerDefinition(layerLocation, supplier);
		}
	}

	public static class RegisterRenderers extends EntityRenderersEvent {
		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider) {
			EntityRenderers.register(entityType, entityRendererProvider);
		}
	}

	/** Stand-in constructor: over the client's renderers (built on first use); layers added here stay on them. */
	public static class AddLayers extends EntityRenderersEvent {
		/**
		 * AddLayers offers only getSkin, while NeoForge's event also gives getRenderer by entity
		 * type and the context.
		 */
		@Nullable
		@SuppressWarnings("unchecked")
		public <R extends EntityRenderer<? extends Player>> R getSkin(PlayerSkin.Model skinModel) {
			return (R) Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().get(skinModel);
		}
	}
}

// Stand-in for Minecraft 1.21.1: the table of entity renderer providers (filled through EntityRenderersEvent.RegisterRenderers)
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

	public static <T extends Entity> void register(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
		PROVIDERS.put(entityType, provider);
	}



	public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
		Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
		PROVIDERS.forEach((entityType, provider) -> {
			try {
				renderers.put(entityType, provider.create(context));
			} catch (Exception exception) {
				throw new IllegalArgumentException("Failed to create model for " + entityType, exception);
			}
		});
		return renderers;
	}

	public static Map<PlayerSkin.Model, EntityRenderer<? extends Player>> createPlayerRenderers(EntityRendererProvider.Context context) {
		Map<PlayerSkin.Model, EntityRenderer<? extends Player>> renderers = new LinkedHashMap<>();
		renderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(context, false));
		renderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(context, true));
		return renderers;
	}

}

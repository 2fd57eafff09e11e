// Stand-in for Minecraft 1.21.1: holds the built entity and player renderers and renders entities through them
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Collections;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
	private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
	private Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers = Map.of();
	private final Font font;
	private final EntityModelSet entityModels;
	private boolean built;
	public boolean shouldRenderShadow = true;

	public EntityRenderDispatcher(Font font, EntityModelSet entityModels) {
		this.font = font;
		this.entityModels = entityModels;
	}



	/** Builds every renderer again from the registered providers (as a resource reload does). */
	public void onResourceManagerReload(@Nullable ResourceManager resourceManager) {
		EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, resourceManager, this.entityModels, this.font);
		this.renderers = EntityRenderers.createEntityRenderers(context);
		this.playerRenderers = EntityRenderers.createPlayerRenderers(context);
		this.built = true;
	}

	/** Stand-in: builds the renderers once, if not built yet. */
	public void ensureBuilt() {
		if (!this.built)
			this.onResourceManagerReload(null);
	}

	/** Stand-in: a renderer context over this dispatcher. */
	public EntityRendererProvider.Context createContext(@Nullable ResourceManager resourceManager) {
		return new EntityRendererProvider.Context(this, resourceManager, this.entityModels, this.font);
	}

	public Map<PlayerSkin.Model, EntityRenderer<? extends Player>> getSkinMap() {
		this.ensureBuilt();
		return Collections.unmodifiableMap(this.playerRenderers);
	}

	/** Stand-in: the built renderers by entity type. */
	public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
		this.ensureBuilt();
		return Collections.unmodifiableMap(this.renderers);
	}


}

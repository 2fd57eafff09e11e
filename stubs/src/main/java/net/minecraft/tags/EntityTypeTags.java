// Stand-in for Minecraft 1.21.1: vanilla entity type tag keys the mod names (contents are bound by the owner of the content class).
package net.minecraft.tags;

import net.minecraft.world.entity.EntityType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class EntityTypeTags {
	public static final TagKey<EntityType<?>> SENSITIVE_TO_SMITE = create("sensitive_to_smite");

	private static TagKey<EntityType<?>> create(String name) {
		return TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name));
	}
}

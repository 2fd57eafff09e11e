// Stand-in for NeoForge 21.1: hooks NeoForge adds to vanilla code (here: the attribute sets mods give their entity types).
package net.neoforged.neoforge.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

public class CommonHooks {
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new HashMap<>();

	/** What mods gave through EntityAttributeCreationEvent (DefaultAttributes asks here for non-vanilla types). */
	public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
		return FORGE_ATTRIBUTES;
	}

	/** Posts EntityAttributeCreationEvent on the mod buses (the loader calls it once registration is done). */
	public static void modifyAttributes() {
		standin.Game.postModBusEvent(new EntityAttributeCreationEvent(FORGE_ATTRIBUTES));
	}
}

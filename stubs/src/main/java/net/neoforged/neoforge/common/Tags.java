// Stand-in for NeoForge 21.1: the common ("c") tags; their contents are bound by the owners of the content classes.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Tags {
	private Tags() {
	}

	public static class Blocks {
		public static final TagKey<Block> ORES = tag("ores");

		private Blocks() {
		}

		private static TagKey<Block> tag(String name) {
			return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", name));
		}
	}


}

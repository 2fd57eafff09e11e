/*
 * A compass that points at the nearest structure in the fracture_anchor_target structure tag. On
 * the server, for a player's inventory, inventoryTick throttles a structure search using a
 * game-time stamp stored in the stack's custom data. It writes each found position into the
 * lodestone tracker component that the vanilla compass reads to aim its needle. A held compass
 * searches every tick, while one in another slot searches at most once per cooldown. A failed
 * search leaves the previous target in place.
 */
package net.obmerix.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureCompassItem extends CompassItem {
	/**
	 * This custom-data key holds the game time of the last search. A stack without it reads as 0.
	 */
	private static final String TAG_LAST_SEARCH_TICK = "AuStructureCompassLastSearch";
	/**
	 * At the standard 20 ticks per second, this is 10 seconds between searches for an unheld
	 * compass.
	 */
	private static final long SEARCH_COOLDOWN_TICKS = 200L;
	/**
	 * Passed as the search radius to findNearestMapStructure.
	 */
	private static final int SEARCH_RADIUS_CHUNKS = 256;
	private static final TagKey<Structure> TARGET_STRUCTURES = TagKey.create(Registries.STRUCTURE,
			ResourceLocation.parse("arcanum_unbound:fracture_anchor_target"));

	public StructureCompassItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
	}

	@Override
	public void inventoryTick(ItemStack itemStack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemStack, world, entity, slot, selected);
		// The client and non-player holders do nothing here, so the needle only moves when the
		// server changes the tracker.
		if (!(world instanceof ServerLevel serverLevel) || !(entity instanceof Player player))
			return;

		// While held the search runs every tick; otherwise it waits for the cooldown.
		long gameTime = serverLevel.getGameTime();
		// Take an unheld compass last stamped at 900. At time 1000 the gap is 100 < 200, so it
		// skips, and at 1100 it searches. A fresh stamp of 0 in a world younger than 200 ticks
		// also waits.
		if (!selected && gameTime - getLastSearchTick(itemStack) < SEARCH_COOLDOWN_TICKS)
			return;

		// The stamp is written before searching, so a search that finds nothing still waits the
		// full cooldown.
		setLastSearchTick(itemStack, gameTime);
		// Passing false keeps structures that were already found in the results.
		BlockPos structurePos = serverLevel.findNearestMapStructure(TARGET_STRUCTURES, player.blockPosition(), SEARCH_RADIUS_CHUNKS, false);
		// A null result means nothing in range, and the existing tracker is kept.
		if (structurePos == null)
			return;

		GlobalPos globalPos = GlobalPos.of(serverLevel.dimension(), structurePos);
		LodestoneTracker currentTracker = itemStack.get(DataComponents.LODESTONE_TRACKER);
		// The component is rewritten only when there is no tracker, no target, a different target,
		// or a tracked flag. Writing tracked=false stops vanilla from clearing the target because
		// no lodestone block is there. Skipping equal targets avoids setting the component on
		// every tick.
		if (currentTracker == null || currentTracker.target().isEmpty() || !currentTracker.target().get().equals(globalPos) || currentTracker.tracked())
			itemStack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(globalPos), false));
	}

	@Override
	public void appendHoverText(ItemStack itemStack, Item.TooltipContext context, List<Component> lines, TooltipFlag flag) {
		super.appendHoverText(itemStack, context, lines, flag);
		// One translated description line is added after the vanilla lines.
		lines.add(Component.translatable("item.arcanum_unbound.structure_compass.description_0"));
	}

	private static long getLastSearchTick(ItemStack itemStack) {
		// A stack with no custom data falls back to the empty tag, where getLong returns 0.
		CompoundTag tag = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		return tag.getLong(TAG_LAST_SEARCH_TICK);
	}

	private static void setLastSearchTick(ItemStack itemStack, long tick) {
		// The update copies the stack's tag, sets the key and stores it back, keeping any other
		// custom-data keys.
		CustomData.update(DataComponents.CUSTOM_DATA, itemStack,
				tag -> tag.putLong(TAG_LAST_SEARCH_TICK, tick));
	}
}

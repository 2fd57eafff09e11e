/*
 * Epic single-stack item with no use action that only shapes how it is displayed. Its tooltip adds
 * four translated lines in a fixed order: two gold hints, then a gray description and a dark gray
 * one. On the client it always renders with the enchantment glint.
 */
package net.obmerix.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ChronoClockArtifactItem extends Item {
	public ChronoClockArtifactItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.translatable("item.arcanum_unbound.chrono_clock_artifact.slot_hint").withStyle(ChatFormatting.GOLD));
		tooltip.add(Component.translatable("item.arcanum_unbound.chrono_clock_artifact.bonus_hint").withStyle(ChatFormatting.GOLD));
		tooltip.add(Component.translatable("item.arcanum_unbound.chrono_clock_artifact.description_0").withStyle(ChatFormatting.GRAY));
		tooltip.add(Component.translatable("item.arcanum_unbound.chrono_clock_artifact.description_1").withStyle(ChatFormatting.DARK_GRAY));
	}

	/**
	 * Returns true for every stack, so each copy shows the glint even without enchantments.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean isFoil(ItemStack stack) {
		return true;
	}
}

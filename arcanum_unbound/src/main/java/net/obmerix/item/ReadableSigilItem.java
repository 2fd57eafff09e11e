/*
 * A sigil item whose category decides both its rarity and the first tooltip line. The second
 * tooltip line comes from the item's own description key with ".tooltip" appended.
 */
package net.obmerix.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

/**
 * A sigil whose tooltip shows its category and a description line read from the
 * item's {@code .tooltip} translation key.
 */
public class ReadableSigilItem extends Item {
	/**
	 * Set once at construction, and read both for rarity and for each tooltip render.
	 */
	private final SigilCategory category;

	public ReadableSigilItem(SigilCategory category) {
		// The rarity comes from the category, and every sigil stacks to one.
		super(new Item.Properties().stacksTo(1).rarity(category.rarity()));
		this.category = category;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		// The category line uses that category's own translation key and colour.
		tooltip.add(Component.translatable(category.translationKey()).withStyle(category.color()));
		// For a description id of the form item.arcanum_unbound.<name>, the key looked up is
		// item.arcanum_unbound.<name>.tooltip.
		tooltip.add(Component.translatable(getDescriptionId(stack) + ".tooltip").withStyle(ChatFormatting.GRAY));
	}

	/**
	 * Each category pairs a tooltip key, a text colour and an item rarity. CORE is rare, while
	 * FORM and MODIFIER are uncommon.
	 */
	public enum SigilCategory {
		CORE("tooltip.arcanum_unbound.sigil.category.core", ChatFormatting.GOLD, Rarity.RARE),
		FORM("tooltip.arcanum_unbound.sigil.category.form", ChatFormatting.AQUA, Rarity.UNCOMMON),
		MODIFIER("tooltip.arcanum_unbound.sigil.category.modifier", ChatFormatting.LIGHT_PURPLE, Rarity.UNCOMMON);

		private final String translationKey;
		private final ChatFormatting color;
		private final Rarity rarity;

		SigilCategory(String translationKey, ChatFormatting color, Rarity rarity) {
			this.translationKey = translationKey;
			this.color = color;
			this.rarity = rarity;
		}

		public String translationKey() {
			return translationKey;
		}

		public ChatFormatting color() {
			return color;
		}

		public Rarity rarity() {
			return rarity;
		}
	}
}

package net.obmerix.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.obmerix.procedures.RelicArtifactData;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Base item for relic accessories.
 *
 * Effects are rolled on craft and generated on the server if the stack has none yet.
 * The tooltip shows slot and bonus hints first, then the effect lore (with a roman numeral
 * level except for unique effects).
 */
public class RelicAccessoryItem extends Item {
	/** Every relic instance constructed. */
	private static final List<Item> REGISTERED_RELICS = new ArrayList<>();

	private final List<String> uniquePositiveEffects;
	private final String uniqueNegativeEffect;

	public RelicAccessoryItem(Rarity rarity, String[] uniquePositiveEffects, String uniqueNegativeEffect) {
		super(new Item.Properties().stacksTo(1).rarity(rarity));
		// List.of copies the array into an immutable list and throws on null elements.
		this.uniquePositiveEffects = List.of(uniquePositiveEffects);
		this.uniqueNegativeEffect = uniqueNegativeEffect;
		// The list is static and never cleared, so every construction adds an entry, even a second
		// instance of the same relic.
		REGISTERED_RELICS.add(this);
	}

	/** Crafting rolls a fresh set of effects. */
	@Override
	public void onCraftedBy(ItemStack stack, Level world, Player player) {
		super.onCraftedBy(stack, world, player);
		// Crafting discards any effects the stack already had.
		RelicArtifactData.rollNewEffects(stack);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(stack, world, entity, slot, selected);
		// Generation happens only on the server; clients read whatever the server stored on the
		// stack.
		if (!world.isClientSide())
			RelicArtifactData.ensureGenerated(stack);
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
		String key = getDescriptionId(stack);
		tooltip.add(Component.translatable(key + ".slot_hint").withStyle(ChatFormatting.GOLD));
		tooltip.add(Component.translatable(key + ".bonus_hint").withStyle(ChatFormatting.GOLD));

		// The resonance line is only shown when a family is set.
		String resonance = RelicArtifactData.getResonanceFamily(stack);
		if (!resonance.isEmpty())
			tooltip.add(Component.translatable("item.arcanum_unbound.relic_accessory.resonance",
					Component.translatable("relic_family.arcanum_unbound." + resonance))
					.withStyle(ChatFormatting.DARK_AQUA));

		tooltip.add(Component.translatable("item.arcanum_unbound.relic_accessory.lore_header").withStyle(ChatFormatting.GOLD));
		if (RelicArtifactData.isMessuraInfused(stack))
			tooltip.add(Component.translatable("item.arcanum_unbound.relic_accessory.messura_infused").withStyle(ChatFormatting.LIGHT_PURPLE));

		List<String> effects = RelicArtifactData.getEffects(stack);
		// With no effects rolled, one placeholder line replaces the whole effect list.
		if (effects.isEmpty()) {
			tooltip.add(Component.translatable("item.arcanum_unbound.relic_accessory.unawakened").withStyle(ChatFormatting.DARK_GRAY));
			return;
		}
		int positiveCount = RelicArtifactData.getPositiveCount(stack);
		for (int i = 0; i < effects.size(); i++) {
			String id = effects.get(i);
			// Effects past the positive slots are judged by the effect itself.
			boolean positive = i < positiveCount || RelicArtifactData.isPositive(id);
			ChatFormatting color = positive ? ChatFormatting.GREEN : ChatFormatting.RED;
			String icon = positive ? "+ " : "- ";
			Component name = RelicArtifactData.effectName(id);
			if (!RelicArtifactData.isUniqueEffect(stack, id))
				name = name.copy().append(Component.literal(" [" + toRoman(RelicArtifactData.getEffectLevel(stack, id)) + "]"));
			tooltip.add(Component.literal(icon).append(name).withStyle(color));
			tooltip.add(Component.empty().append(RelicArtifactData.effectDescription(id)).withStyle(ChatFormatting.GRAY));
		}
	}

	/** Relics always render with the enchantment glint. */
	@Override
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(ItemStack stack) {
		return true;
	}

	public List<String> getUniquePositiveEffects() {
		return uniquePositiveEffects;
	}

	public String getUniqueNegativeEffect() {
		return uniqueNegativeEffect;
	}

	public boolean isUniquePositive(String effectId) {
		return uniquePositiveEffects.contains(effectId);
	}

	/** Every relic instantiated this run (read-only view). */
	public static Collection<Item> getRegisteredRelics() {
		// Callers get a live read-only view, not a snapshot.
		return Collections.unmodifiableList(REGISTERED_RELICS);
	}

	/**
	 * Only levels 2 to 5 get their own numeral. Anything else, including 0, negatives or 7, shows
	 * "I".
	 */
	private static String toRoman(int level) {
		return switch (level) {
			case 2 -> "II";
			case 3 -> "III";
			case 4 -> "IV";
			case 5 -> "V";
			default -> "I";
		};
	}
}

/*
 * Draws the altar's client screen and turns clicks and key presses into one apply request for the
 * server. The stack in menu slot 0 decides which effect-id lists are offered: sword, pickaxe and
 * relic items each ask their own data class, and any other stack gives empty lists. Upgrade and
 * infuse modes keep separate cursor indexes into those lists. The lists are rebuilt from the stack
 * on every query, so each read clamps its index with floorMod. Init, mode changes, cycling and
 * every container tick refresh which buttons are active, and applying sends the mode, the block
 * position and both selected ids.
 */
package net.obmerix.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;

import net.obmerix.ObmeRixMod;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.item.RelicAccessoryItem;
import net.obmerix.network.MessuraAltarButtonMessage;
import net.obmerix.procedures.PickaxeArtifactData;
import net.obmerix.procedures.RelicArtifactData;
import net.obmerix.procedures.SwordArtifactData;
import net.obmerix.world.inventory.MessuraAltarMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MessuraAltarScreen extends AbstractContainerScreen<MessuraAltarMenu> {
	/**
	 * Mode values. selectedMode is passed unchanged as the first field of the button message, so
	 * these numbers are what the message carries.
	 */
	private static final int ACTION_UPGRADE = 0;
	private static final int ACTION_INFUSE = 1;
	private static final int TEXT_COLOR = 0x303030;
	private static final int PANEL_COLOR = 0xFFF3E0D0;
	private static final int PANEL_SHADOW = 0xFFEED98C;
	private static final int PANEL_BORDER = 0xFF33461E;
	private static final ResourceLocation TEXTURE = ResourceLocation
			.parse("arcanum_unbound:textures/screens/messura_altar_gui.png");
	private static final ResourceLocation ICON_ARTIFACT = ResourceLocation
			.parse("arcanum_unbound:textures/screens/messura_icon_artifact_gray.png");
	private static final ResourceLocation ICON_MANA = ResourceLocation
			.parse("arcanum_unbound:textures/screens/messura_icon_mana_gray.png");
	/**
	 * Static map shared with the menu class; this screen only removes its own button keys from it
	 * in init.
	 */
	private final static HashMap<String, Object> guistate = MessuraAltarMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private int selectedMode = ACTION_UPGRADE;
	/**
	 * Cursor into getUpgradeablePool, kept apart from the infuse cursor so switching modes leaves
	 * the other mode's choice alone. After the artifact changes it may point past the end until
	 * the next getter call clamps it.
	 */
	private int selectedUpgradeIndex = 0;
	private int selectedInfuseIndex = 0;
	private Button upgradeModeButton;
	private Button infuseModeButton;
	private Button applyButton;
	private Button prevChoiceButton;
	private Button nextChoiceButton;

	public MessuraAltarScreen(MessuraAltarMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The 320x220 panel size is used for centring by the superclass and, in renderBg, as the
		// full size of the texture file, so the texture must have these dimensions.
		this.imageWidth = 320;
		this.imageHeight = 220;
		// Places the player inventory label far outside the drawn panel so it is not seen.
		this.inventoryLabelY = 1000;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: background first, then the superclass draws the panel, slots, labels and
		// widgets, and the tooltip comes last so it sits on top.
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the shader colour so a tint left by earlier drawing does not colour the panel;
		// blending lets transparent texture pixels show through.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth,
				this.imageHeight);
		// The icons are drawn whole, because the drawn size and the texture size are both 16.
		guiGraphics.blit(ICON_ARTIFACT, this.leftPos + 14, this.topPos + 44, 0, 0, 16, 16, 16, 16);
		guiGraphics.blit(ICON_MANA, this.leftPos + 14, this.topPos + 82, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Each handled key returns true so the superclass does not also act on it; any other key
		// falls through to super.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		if (key == 49) {
			setMode(ACTION_UPGRADE);
			return true;
		}
		if (key == 50) {
			setMode(ACTION_INFUSE);
			return true;
		}
		if (key == 263) {
			cycleChoice(-1);
			return true;
		}
		if (key == 262) {
			cycleChoice(1);
			return true;
		}
		if (key == 257 || key == 335) {
			sendApplyAction();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, Component.translatable("block.arcanum_unbound.messura_altar"), 14, 11,
				TEXT_COLOR, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.messura_altar.mode_prefix"), 84,
				17, TEXT_COLOR, false);
		guiGraphics.drawString(this.font,
				Component.translatable(selectedMode == ACTION_UPGRADE ? "gui.arcanum_unbound.messura_altar.mode_upgrade_short"
						: "gui.arcanum_unbound.messura_altar.mode_infuse_short"),
				186, 17, TEXT_COLOR, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.arcanum_unbound.messura_altar.selector_label"),
				84, 55, TEXT_COLOR, false);

		// The label uses the current mode's id. An empty id, from an empty slot, an unknown item
		// or an empty pool, shows the "none" text instead.
		String selectedId = selectedMode == ACTION_UPGRADE ? getSelectedUpgradeEffectId() : getSelectedInfuseEffectId();
		Component selectedEffect = selectedId.isEmpty()
				? Component.translatable("gui.arcanum_unbound.messura_altar.none")
				: getEffectName(getArtifactStack(), selectedId);
		// In upgrade mode the current and next level are appended, with the next level capped at
		// 5: level 2 shows [II -> III] and level 5 shows [V -> V]. Levels outside 2..5 print as I,
		// so level 0 shows [I -> I].
		if (selectedMode == ACTION_UPGRADE && !selectedId.isEmpty()) {
			int level = getEffectLevel(getArtifactStack(), selectedId);
			selectedEffect = selectedEffect.copy()
					.append(Component.literal(" [" + toRoman(level) + " -> " + toRoman(Math.min(5, level + 1)) + "]"));
		}
		// Wrapped to 176 px and at most two lines starting at x 108, which fills the gap between
		// the < button (ending at 104) and the > button (starting at 286). Any further lines are
		// dropped.
		drawWrapped(guiGraphics, selectedEffect, 108, 67, 176, 2, TEXT_COLOR);
		// Cut to 224 px from x 84, so the text ends by x 308 inside the 320-wide panel.
		guiGraphics.drawString(this.font, toSingleLine(Component.translatable(selectedMode == ACTION_UPGRADE
				? "gui.arcanum_unbound.messura_altar.apply_upgrade"
				: "gui.arcanum_unbound.messura_altar.apply_infuse"), 224), 84, 82, TEXT_COLOR, false);
		guiGraphics.drawString(this.font,
				toSingleLine(Component.translatable(selectedMode == ACTION_UPGRADE
						? "gui.arcanum_unbound.messura_altar.cost_upgrade"
						: "gui.arcanum_unbound.messura_altar.cost_infuse"), 224),
				84, 92, TEXT_COLOR, false);
		guiGraphics.drawString(this.font,
				toSingleLine(Component.translatable("gui.arcanum_unbound.messura_altar.controls"), 224), 84, 100,
				TEXT_COLOR, false);
	}

	@Override
	public void init() {
		super.init();
		// Clears entries under this screen's button keys from the shared static map; nothing in
		// this screen puts them back.
		this.guistate.remove("button:messura_upgrade_mode");
		this.guistate.remove("button:messura_infuse_mode");
		this.guistate.remove("button:messura_apply");
		this.guistate.remove("button:messura_prev");
		this.guistate.remove("button:messura_next");

		// The two mode buttons sit side by side at y 34, each 88 px wide.
		upgradeModeButton = Button
				.builder(Component.translatable("gui.arcanum_unbound.messura_altar.option_upgrade_mode"),
						b -> setMode(ACTION_UPGRADE))
				.bounds(this.leftPos + 84, this.topPos + 34, 88, 20).build();
		infuseModeButton = Button
				.builder(Component.translatable("gui.arcanum_unbound.messura_altar.option_infuse_mode"),
						b -> setMode(ACTION_INFUSE))
				.bounds(this.leftPos + 176, this.topPos + 34, 88, 20).build();

		prevChoiceButton = Button.builder(Component.literal("<"), b -> cycleChoice(-1))
				.bounds(this.leftPos + 84, this.topPos + 63, 20, 16).build();
		nextChoiceButton = Button.builder(Component.literal(">"), b -> cycleChoice(1))
				.bounds(this.leftPos + 286, this.topPos + 63, 20, 16).build();

		applyButton = Button
				.builder(Component.translatable("gui.arcanum_unbound.messura_altar.apply_button"), b -> sendApplyAction())
				.bounds(this.leftPos + 120, this.topPos + 113, 156, 20).build();

		this.addRenderableWidget(upgradeModeButton);
		this.addRenderableWidget(infuseModeButton);
		this.addRenderableWidget(prevChoiceButton);
		this.addRenderableWidget(nextChoiceButton);
		this.addRenderableWidget(applyButton);
		// Reapplies the stored mode so the matching mode button is disabled. Mode and indexes are
		// fields, so they carry over when init runs again.
		setMode(selectedMode);
		updateButtons();
	}

	@Override
	public void containerTick() {
		super.containerTick();
		// These are called for their side effect. Each getter clamps its cursor against the pool
		// rebuilt from the current slot, so after a swap to an artifact with a shorter list the
		// cursor stays valid: index 3 with 2 effects becomes floorMod(3, 2) = 1.
		getSelectedUpgradeEffectId();
		getSelectedInfuseEffectId();
		updateButtons();
	}

	/**
	 * Only the button for the other mode stays clickable, which marks the current mode. The null
	 * checks let this run before init has built the buttons.
	 */
	private void setMode(int mode) {
		selectedMode = mode;
		if (upgradeModeButton != null)
			upgradeModeButton.active = mode != ACTION_UPGRADE;
		if (infuseModeButton != null)
			infuseModeButton.active = mode != ACTION_INFUSE;
		updateButtons();
	}

	/**
	 * Moves the current mode's cursor with wrap-around. With 3 effects, -1 from index 0 gives
	 * floorMod(-1, 3) = 2, and +1 from index 2 gives 0. An empty pool resets the cursor to 0.
	 */
	private void cycleChoice(int delta) {
		if (selectedMode == ACTION_UPGRADE) {
			List<String> pool = getUpgradeablePool();
			if (pool.isEmpty())
				selectedUpgradeIndex = 0;
			else
				selectedUpgradeIndex = Math.floorMod(selectedUpgradeIndex + delta, pool.size());
		} else {
			List<String> pool = getInfusePool();
			if (pool.isEmpty())
				selectedInfuseIndex = 0;
			else
				selectedInfuseIndex = Math.floorMod(selectedInfuseIndex + delta, pool.size());
		}
		updateButtons();
	}

	/**
	 * Both ids are read, clamping both cursors, whatever the mode, so the message carries both; an
	 * empty string stands for no effect in that mode.
	 */
	private void sendApplyAction() {
		String upgradeId = getSelectedUpgradeEffectId();
		String infuseId = getSelectedInfuseEffectId();
		ObmeRixMod.sendToServer(new MessuraAltarButtonMessage(selectedMode, x, y, z, upgradeId, infuseId, ""));
	}

	private void updateButtons() {
		// Prev, next and apply share one flag: they are enabled only when the current mode's pool
		// has at least one effect.
		boolean hasChoice = selectedMode == ACTION_UPGRADE ? !getUpgradeablePool().isEmpty()
				: !getInfusePool().isEmpty();
		if (prevChoiceButton != null)
			prevChoiceButton.active = hasChoice;
		if (nextChoiceButton != null)
			nextChoiceButton.active = hasChoice;
		if (applyButton != null)
			applyButton.active = hasChoice;
	}

	/**
	 * Returns the cursor's effect id, or an empty string for an empty pool, and stores the clamped
	 * index: index 5 on a pool of 3 becomes 2.
	 */
	private String getSelectedUpgradeEffectId() {
		List<String> pool = getUpgradeablePool();
		if (pool.isEmpty()) {
			selectedUpgradeIndex = 0;
			return "";
		}
		if (selectedUpgradeIndex < 0 || selectedUpgradeIndex >= pool.size())
			selectedUpgradeIndex = Math.floorMod(selectedUpgradeIndex, pool.size());
		return pool.get(selectedUpgradeIndex);
	}

	/**
	 * Same clamping as the upgrade getter, applied to the infuse cursor and pool.
	 */
	private String getSelectedInfuseEffectId() {
		List<String> pool = getInfusePool();
		if (pool.isEmpty()) {
			selectedInfuseIndex = 0;
			return "";
		}
		if (selectedInfuseIndex < 0 || selectedInfuseIndex >= pool.size())
			selectedInfuseIndex = Math.floorMod(selectedInfuseIndex, pool.size());
		return pool.get(selectedInfuseIndex);
	}

	/**
	 * Checks the sword item, then the pickaxe item, then any RelicAccessoryItem, and the first
	 * match picks the data class. Any other stack, an empty slot included, gives an empty list.
	 */
	private List<String> getUpgradeablePool() {
		ItemStack artifact = getArtifactStack();
		if (artifact.is(ObmeRixModItems.SWORD_ARTIFACT.get()))
			return SwordArtifactData.getUpgradeableEffects(artifact);
		if (artifact.is(ObmeRixModItems.PICKAXE_ARTIFACT.get()))
			return PickaxeArtifactData.getUpgradeableEffects(artifact);
		if (artifact.getItem() instanceof RelicAccessoryItem)
			return RelicArtifactData.getUpgradeableEffects(artifact);
		return List.of();
	}

	/**
	 * Same dispatch order as getUpgradeablePool, but asks for infusable positive effects.
	 */
	private List<String> getInfusePool() {
		ItemStack artifact = getArtifactStack();
		if (artifact.is(ObmeRixModItems.SWORD_ARTIFACT.get()))
			return SwordArtifactData.getInfusablePositiveEffects(artifact);
		if (artifact.is(ObmeRixModItems.PICKAXE_ARTIFACT.get()))
			return PickaxeArtifactData.getInfusablePositiveEffects(artifact);
		if (artifact.getItem() instanceof RelicAccessoryItem)
			return RelicArtifactData.getInfusablePositiveEffects(artifact);
		return List.of();
	}

	private ItemStack getArtifactStack() {
		// Slot 0 is treated as the artifact slot. Every pool, name and level lookup reads it
		// fresh, so changes to the slot show up at once.
		return this.menu.slots.get(0).getItem();
	}

	/**
	 * An artifact type matching none of the checks shows the raw id as literal text.
	 */
	private Component getEffectName(ItemStack artifact, String effectId) {
		if (artifact.is(ObmeRixModItems.SWORD_ARTIFACT.get()))
			return SwordArtifactData.effectName(effectId);
		if (artifact.is(ObmeRixModItems.PICKAXE_ARTIFACT.get()))
			return PickaxeArtifactData.effectName(effectId);
		if (artifact.getItem() instanceof RelicAccessoryItem)
			return RelicArtifactData.effectName(effectId);
		return Component.literal(effectId);
	}

	/**
	 * Falls back to level 1 when the artifact type matches none of the three checks.
	 */
	private int getEffectLevel(ItemStack artifact, String effectId) {
		if (artifact.is(ObmeRixModItems.SWORD_ARTIFACT.get()))
			return SwordArtifactData.getEffectLevel(artifact, effectId);
		if (artifact.is(ObmeRixModItems.PICKAXE_ARTIFACT.get()))
			return PickaxeArtifactData.getEffectLevel(artifact, effectId);
		if (artifact.getItem() instanceof RelicAccessoryItem)
			return RelicArtifactData.getEffectLevel(artifact, effectId);
		return 1;
	}

	private String toSingleLine(Component component, int maxWidth) {
		// Works on the plain string, so styling is lost and text past maxWidth pixels is cut off
		// rather than wrapped.
		return this.font.plainSubstrByWidth(component.getString(), maxWidth);
	}

	private void drawWrapped(GuiGraphics guiGraphics, Component component, int x, int y, int width, int maxLines,
			int color) {
		// Lines are drawn 9 px apart; any lines beyond maxLines are not drawn.
		List<FormattedCharSequence> lines = this.font.split(component, width);
		int rendered = 0;
		for (FormattedCharSequence line : lines) {
			if (rendered >= maxLines)
				break;
			guiGraphics.drawString(this.font, line, x, y + rendered * 9, color, false);
			rendered++;
		}
	}

	/**
	 * Maps levels 2 to 5 to numerals; any other value, including 0, negatives and values above 5,
	 * shows as I.
	 */
	private String toRoman(int level) {
		return switch (level) {
		case 2 -> "II";
		case 3 -> "III";
		case 4 -> "IV";
		case 5 -> "V";
		default -> "I";
		};
	}
}

/*
 * Draws the mana HUD text after the vanilla GUI each frame. A label and the mana value from
 * MananubrsProcedure always appear. Four sigil-crafting strings appear only while
 * SigilcraftshowboolProcedure returns true: the current sigil text and label, and the instability
 * value and label. Every position is an offset from the centre of the GUI-scaled window, so the
 * layout keeps its place when the window is resized.
 */
package net.obmerix.client.screens;

import net.obmerix.procedures.InstabilitynubrsProcedure;
import net.obmerix.procedures.MananubrsProcedure;
import net.obmerix.procedures.SigilCraftershowProcedure;
import net.obmerix.procedures.SigilcraftshowboolProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ManaGUIOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Post event) {
		int w = Minecraft.getInstance().getWindow().getGuiScaledWidth();
		int h = Minecraft.getInstance().getWindow().getGuiScaledHeight();
		Level world = null;
		double x = 0;
		double y = 0;
		double z = 0;
		// The player is null when no world is loaded, and the null is still passed to each
		// procedure call below.
		Player entity = Minecraft.getInstance().player;
		if (entity != null) {
			world = entity.level();
			x = entity.getX();
			y = entity.getY();
			z = entity.getZ();
		}
		// The mana label sits right of centre and below it. The value that follows is 9 pixels
		// lower and 15 pixels further left. The final false turns off the text shadow.
		event.getGuiGraphics().drawString(Minecraft.getInstance().font, Component.translatable("gui.arcanum_unbound.mana_gui.label_mana"), w / 2 + 172, h / 2 + 100, -10092340, false);
		event.getGuiGraphics().drawString(Minecraft.getInstance().font, MananubrsProcedure.execute(entity), w / 2 + 157, h / 2 + 109, -16777063, false);
		// The condition is evaluated again for each of the four strings, so the procedure runs
		// four times per frame.
		if (SigilcraftshowboolProcedure.execute(entity))
			event.getGuiGraphics().drawString(Minecraft.getInstance().font, SigilCraftershowProcedure.execute(entity), w / 2 - 211, h / 2 + 70, -1, false);
		if (SigilcraftshowboolProcedure.execute(entity))
			event.getGuiGraphics().drawString(Minecraft.getInstance().font, Component.translatable("gui.arcanum_unbound.mana_gui.label_current_sigil"), w / 2 - 212, h / 2 + 59, -1, false);
		if (SigilcraftshowboolProcedure.execute(entity))
			event.getGuiGraphics().drawString(Minecraft.getInstance().font, InstabilitynubrsProcedure.execute(entity), w / 2 - 213, h / 2 + 94, -1, false);
		if (SigilcraftshowboolProcedure.execute(entity))
			event.getGuiGraphics().drawString(Minecraft.getInstance().font, Component.translatable("gui.arcanum_unbound.mana_gui.label_instability"), w / 2 - 213, h / 2 + 84, -1, false);
	}
}

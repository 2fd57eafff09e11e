/*
 * Builds one line of text naming the entity's resolved sigil setup, in a fixed order: core, form,
 * then modifiers 1 to 3. Each id comes from SigilCastingHelper and is mapped to a translatable
 * item name. Ids with no match map to an empty component, which addIfPresent drops, so only
 * recognised parts appear, joined by " | ". If no part survives, a translatable "current sigil
 * empty" message is returned instead, and a null entity yields an empty component.
 */
package net.obmerix.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;

public class SigilCraftershowProcedure {

    /**
     * The result is a single mutable component with each surviving part appended in turn. For
     * example, core "Ruin", an unknown form and modifier 1 "echo" render as the Ruin name, " | ",
     * then the Echo name, because the form slot is dropped.
     */
    public static Component execute(Entity entity) {
        if (entity == null)
            return Component.empty();

        List<Component> parts = new ArrayList<>();
        // These five calls fix the display order. Reordering them changes the text, not which
        // parts appear.
        addIfPresent(parts, coreName(SigilCastingHelper.getResolvedCoreId(entity)));
        addIfPresent(parts, formName(SigilCastingHelper.getResolvedFormId(entity)));
        addIfPresent(parts, modifierName(SigilCastingHelper.getResolvedModifierId(entity, 1)));
        addIfPresent(parts, modifierName(SigilCastingHelper.getResolvedModifierId(entity, 2)));
        addIfPresent(parts, modifierName(SigilCastingHelper.getResolvedModifierId(entity, 3)));

        // Reached when every id was unmatched or rendered blank, so the player sees a message
        // instead of an empty line.
        if (parts.isEmpty())
            return Component.translatable("gui.arcanum_unbound.mana_gui.current_sigil_empty");

        MutableComponent result = Component.empty();
        // The separator is added only before parts after the first. Three parts give two
        // separators, and one part gives none.
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0)
                result.append(Component.literal(" | "));
            result.append(parts.get(i));
        }
        return result;
    }

    /**
     * A part is skipped if it is null or its rendered string is blank. Blank covers the
     * Component.empty() that the name mappers return for unknown ids.
     */
    private static void addIfPresent(List<Component> parts, Component component) {
        if (component == null)
            return;
        String text = component.getString();
        if (text.isBlank())
            return;
        parts.add(component);
    }

    /**
     * Matching is exact and case-sensitive, and core ids are capitalised ("Ruin"), unlike form and
     * modifier ids. A null id throws NullPointerException, as any switch on a String does. The
     * last three cases use "abyss_sigil_of_" keys rather than "sigil_of_".
     */
    private static Component coreName(String coreId) {
        return switch (coreId) {
            case "Ruin" -> Component.translatable("item.arcanum_unbound.sigil_of_ruin");
            case "Anchor" -> Component.translatable("item.arcanum_unbound.sigil_of_anchor");
            case "Touch" -> Component.translatable("item.arcanum_unbound.sigil_of_touch");
            case "Sever" -> Component.translatable("item.arcanum_unbound.sigil_of_sever");
            case "Time" -> Component.translatable("item.arcanum_unbound.sigil_of_time");
            case "Space" -> Component.translatable("item.arcanum_unbound.sigil_of_space");
            case "Pulse" -> Component.translatable("item.arcanum_unbound.sigil_of_pulse");
            case "Grasp" -> Component.translatable("item.arcanum_unbound.sigil_of_grasp");
            case "Bloom" -> Component.translatable("item.arcanum_unbound.sigil_of_bloom");
            case "Veil" -> Component.translatable("item.arcanum_unbound.sigil_of_veil");
            case "Resolve" -> Component.translatable("item.arcanum_unbound.sigil_of_resolve");
            case "Thread" -> Component.translatable("item.arcanum_unbound.sigil_of_thread");
            case "Chrome" -> Component.translatable("item.arcanum_unbound.sigil_of_chrome");
            case "Maw" -> Component.translatable("item.arcanum_unbound.sigil_of_maw");
            case "Gyre" -> Component.translatable("item.arcanum_unbound.sigil_of_gyre");
            case "Domain" -> Component.translatable("item.arcanum_unbound.abyss_sigil_of_domain");
            case "Wound" -> Component.translatable("item.arcanum_unbound.abyss_sigil_of_wound");
            case "Idol" -> Component.translatable("item.arcanum_unbound.abyss_sigil_of_idol");
            default -> Component.empty();
        };
    }

    /**
     * Form ids are lower-case. Any id not listed, including "", gives an empty component that
     * execute leaves out.
     */
    private static Component formName(String formId) {
        return switch (formId) {
            case "burst" -> Component.translatable("item.arcanum_unbound.sigil_of_burst");
            case "drain" -> Component.translatable("item.arcanum_unbound.sigil_of_drain");
            case "weave" -> Component.translatable("item.arcanum_unbound.sigil_of_weave");
            case "lance" -> Component.translatable("item.arcanum_unbound.sigil_of_lance");
            case "ward" -> Component.translatable("item.arcanum_unbound.sigil_of_ward");
            case "rune" -> Component.translatable("item.arcanum_unbound.sigil_of_rune");
            case "cascade" -> Component.translatable("item.arcanum_unbound.sigil_of_cascade");
            case "orbit" -> Component.translatable("item.arcanum_unbound.sigil_of_orbit");
            case "snare" -> Component.translatable("item.arcanum_unbound.sigil_of_snare");
            case "trail" -> Component.translatable("item.arcanum_unbound.sigil_of_trail");
            default -> Component.empty();
        };
    }

    /**
     * The same mapper serves all three modifier slots, so a repeated modifier id appears once per
     * slot that holds it.
     */
    private static Component modifierName(String modifierId) {
        return switch (modifierId) {
            case "fracture" -> Component.translatable("item.arcanum_unbound.sigil_of_fracture");
            case "decay" -> Component.translatable("item.arcanum_unbound.sigil_of_decay");
            case "echo" -> Component.translatable("item.arcanum_unbound.sigil_of_echo");
            case "phase_lag" -> Component.translatable("item.arcanum_unbound.sigil_of_phase_lag");
            case "resonance" -> Component.translatable("item.arcanum_unbound.sigil_of_resonance");
            case "surge" -> Component.translatable("item.arcanum_unbound.sigil_of_surge");
            case "sculk" -> Component.translatable("item.arcanum_unbound.sigil_of_sculk");
            case "hollow" -> Component.translatable("item.arcanum_unbound.sigil_of_hollow");
            case "verdict" -> Component.translatable("item.arcanum_unbound.sigil_of_verdict");
            case "marionette" -> Component.translatable("item.arcanum_unbound.sigil_of_marionette");
            case "overclock" -> Component.translatable("item.arcanum_unbound.sigil_of_overclock");
            case "druse" -> Component.translatable("item.arcanum_unbound.sigil_of_druse");
            default -> Component.empty();
        };
    }
}

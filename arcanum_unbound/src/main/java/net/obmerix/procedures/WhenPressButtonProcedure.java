/*
 * Rebuilds a player's selected spell from five sigil menu slots: slot 0 gives the core, slot 1 the
 * form and slots 2 to 4 up to three modifiers. Each call first clears the stored selection, then
 * looks up each slot's item in a fixed table and stores the matching name, so only the items
 * currently in the slots count. After that it refreshes the preview values through
 * SigilBalanceMatrix and syncs the player variables, and that order matters because the preview
 * reads the names just written.
 */
package net.obmerix.procedures;

import java.util.List;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WhenPressButtonProcedure {
    /**
     * Item instances are resolved through get() when the class initialises, and lookups below
     * compare items by identity against these entries; core names are capitalised, unlike form and
     * modifier names.
     */
    private static final List<SigilDefinition> CORE_SIGILS = List.of(
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_RUIN.get(), "Ruin"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_ANCHOR.get(), "Anchor"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_TOUCH.get(), "Touch"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_SEVER.get(), "Sever"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_TIME.get(), "Time"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_SPACE.get(), "Space"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_PULSE.get(), "Pulse"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_GRASP.get(), "Grasp"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_BLOOM.get(), "Bloom"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_VEIL.get(), "Veil"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_RESOLVE.get(), "Resolve"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_THREAD.get(), "Thread"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_CHROME.get(), "Chrome"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_MAW.get(), "Maw"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_GYRE.get(), "Gyre"),
            new SigilDefinition(ObmeRixModItems.ABYSS_SIGIL_OF_DOMAIN.get(), "Domain"),
            new SigilDefinition(ObmeRixModItems.ABYSS_SIGIL_OF_WOUND.get(), "Wound"),
            new SigilDefinition(ObmeRixModItems.ABYSS_SIGIL_OF_IDOL.get(), "Idol")
    );

    /**
     * Form names are lowercase and stored as they are in sigil_form.
     */
    private static final List<SigilDefinition> FORM_SIGILS = List.of(
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_BURST.get(), "burst"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_DRAIN.get(), "drain"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_WEAVE.get(), "weave"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_LANCE.get(), "lance"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_WARD.get(), "ward"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_RUNE.get(), "rune"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_CASCADE.get(), "cascade"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_ORBIT.get(), "orbit"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_SNARE.get(), "snare"),
            new SigilDefinition(ObmeRixModItems.SIGIL_OF_TRAIL.get(), "trail")
    );

    /**
     * These names become the stored modifier strings, so they must match the strings other code
     * checks, such as "fracture" and "decay" in the touch procedure.
     */
    private static final List<ModifierDefinition> MODIFIER_SIGILS = List.of(
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_FRACTURE.get(), "fracture"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_DECAY.get(), "decay"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_ECHO.get(), "echo"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_PHASE_LAG.get(), "phase_lag"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_RESONANCE.get(), "resonance"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_SURGE.get(), "surge"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_SCULK.get(), "sculk"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_HOLLOW.get(), "hollow"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_VERDICT.get(), "verdict"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_MARIONETTE.get(), "marionette"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_OVERCLOCK.get(), "overclock"),
            new ModifierDefinition(ObmeRixModItems.SIGIL_OF_DRUSE.get(), "druse")
    );

    /**
     * Does nothing for a null entity or one without the player-variables capability.
     */
    public static void execute(Entity entity) {
        if (entity == null)
            return;

        // Slot indices are fixed: 0 is core, 1 is form, and 2, 3 and 4 feed modifier positions 1,
        // 2 and 3.
        ItemStack coreSigil = ManaSigilMenuSlotHelper.getSlotItem(entity, 0);
        ItemStack formSigil = ManaSigilMenuSlotHelper.getSlotItem(entity, 1);
        ItemStack mod1Sigil = ManaSigilMenuSlotHelper.getSlotItem(entity, 2);
        ItemStack mod2Sigil = ManaSigilMenuSlotHelper.getSlotItem(entity, 3);
        ItemStack mod3Sigil = ManaSigilMenuSlotHelper.getSlotItem(entity, 4);

        ObmeRixModVariables.getCapability(entity).ifPresent(capability -> {
            // Recalculate from the menu slots every time.
            resetSigils(capability);
            applyCoreSigil(capability, coreSigil);
            applyFormSigil(capability, formSigil);
            // The same modifier item may sit in several slots; each position is filled on its own,
            // so duplicates are stored twice.
            applyModifierSigil(capability, mod1Sigil, 1);
            applyModifierSigil(capability, mod2Sigil, 2);
            applyModifierSigil(capability, mod3Sigil, 3);
            // Recompute the preview values for the selected sigils.
            SigilBalanceMatrix.applyPreview(capability, entity);
            // Syncing comes last so the client receives the names and the recomputed preview
            // together.
            capability.syncPlayerVariables(entity);
        });
    }

    /**
     * Empty strings mean no sigil; the apply methods treat a non-empty field as already taken.
     */
    private static void resetSigils(ObmeRixModVariables.PlayerVariables capability) {
        capability.sigil_core = "";
        capability.sigil_form = "";
        capability.sigil_mod1 = "";
        capability.sigil_mod2 = "";
        capability.sigil_mod3 = "";
        capability.manacost = 0;
        capability.SI = 0;
        capability.MC = 0;
    }

    private static void applyCoreSigil(ObmeRixModVariables.PlayerVariables capability, ItemStack stack) {
        // In execute this guard always passes because resetSigils has just cleared the field.
        if (!capability.sigil_core.isEmpty())
            return;

        // A null result means the item is not a core sigil, and the field stays empty; a form or
        // modifier sigil placed here is ignored.
        SigilDefinition sigil = findSigilDefinition(stack, CORE_SIGILS);
        if (sigil != null)
            capability.sigil_core = sigil.name();
    }

    private static void applyFormSigil(ObmeRixModVariables.PlayerVariables capability, ItemStack stack) {
        if (!capability.sigil_form.isEmpty())
            return;

        SigilDefinition sigil = findSigilDefinition(stack, FORM_SIGILS);
        if (sigil != null)
            capability.sigil_form = sigil.name();
    }

    private static void applyModifierSigil(ObmeRixModVariables.PlayerVariables capability, ItemStack stack, int modifierSlot) {
        // Like the core and form guards, this only skips a position that is already filled, which
        // cannot happen right after the reset.
        if (!getModifierValue(capability, modifierSlot).isEmpty())
            return;

        ModifierDefinition sigil = findModifierDefinition(stack);
        if (sigil != null)
            setModifierValue(capability, modifierSlot, sigil.name());
    }

    /**
     * Linear search that returns the first entry whose item is the stack's item, or null when none
     * matches.
     */
    private static SigilDefinition findSigilDefinition(ItemStack stack, List<SigilDefinition> sigils) {
        for (SigilDefinition sigil : sigils) {
            if (stack.getItem() == sigil.item())
                return sigil;
        }
        return null;
    }

    /**
     * Same search as findSigilDefinition, fixed to the modifier table.
     */
    private static ModifierDefinition findModifierDefinition(ItemStack stack) {
        for (ModifierDefinition sigil : MODIFIER_SIGILS) {
            if (stack.getItem() == sigil.item())
                return sigil;
        }
        return null;
    }

    /**
     * Positions outside 1 to 3 read as empty, so applyModifierSigil would go on to
     * setModifierValue, which ignores them.
     */
    private static String getModifierValue(ObmeRixModVariables.PlayerVariables capability, int modifierSlot) {
        return switch (modifierSlot) {
            case 1 -> capability.sigil_mod1;
            case 2 -> capability.sigil_mod2;
            case 3 -> capability.sigil_mod3;
            default -> "";
        };
    }

    /**
     * Writes nothing for a position outside 1 to 3.
     */
    private static void setModifierValue(ObmeRixModVariables.PlayerVariables capability, int modifierSlot, String value) {
        switch (modifierSlot) {
            case 1 -> capability.sigil_mod1 = value;
            case 2 -> capability.sigil_mod2 = value;
            case 3 -> capability.sigil_mod3 = value;
        }
    }

    /**
     * Pairs a menu item with the name stored for it; the two record types have the same shape but
     * keep the core and form tables apart from the modifier table.
     */
    private record SigilDefinition(Item item, String name) {
    }

    private record ModifierDefinition(Item item, String name) {
    }
}

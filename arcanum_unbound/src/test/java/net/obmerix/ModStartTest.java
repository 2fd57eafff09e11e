/*
 * Checks that starting the mod puts its deferred entries into the right registries under its own
 * id, and that messages sent from the client through the mod's packet handler reach the server and
 * change its state. The mod is started once for the class, so all tests share one game.
 */
package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.obmerix.init.ObmeRixModAttachments;
import net.obmerix.init.ObmeRixModBiomeSources;
import net.obmerix.init.ObmeRixModBlockEntities;
import net.obmerix.init.ObmeRixModBlocks;
import net.obmerix.init.ObmeRixModEntities;
import net.obmerix.init.ObmeRixModFeatures;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.init.ObmeRixModMenus;
import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.init.ObmeRixModPotions;
import net.obmerix.init.ObmeRixModRecipeSerializers;
import net.obmerix.init.ObmeRixModTabs;
import net.obmerix.network.GSigilMessage;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.network.SigilPresetCycleMessage;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

class ModStartTest {
	/**
	 * Runs once for the whole class, unlike the per-test start in the job tests, so registrations
	 * are checked against a single startup.
	 */
	@BeforeAll
	static void start() {
		Game.start(ObmeRixMod.class);
	}

	@Test
	void theInitRegistriesHoldTheirEntriesUnderTheModId() {
		assertRegistered(BuiltInRegistries.BLOCK, ObmeRixModBlocks.PURIFIER, "purifier");
		assertRegistered(BuiltInRegistries.ITEM, ObmeRixModItems.MANA, "mana");
		assertRegistered(BuiltInRegistries.ENTITY_TYPE, ObmeRixModEntities.DEEPWATER_LAMPSPINE, "deepwater_lampspine");
		assertRegistered(BuiltInRegistries.BLOCK_ENTITY_TYPE, ObmeRixModBlockEntities.ABYSS_SYNTHESIZER, "abyss_synthesizer");
		assertRegistered(BuiltInRegistries.MOB_EFFECT, ObmeRixModMobEffects.MANA_REGEN, "mana_regen");
		assertRegistered(BuiltInRegistries.POTION, ObmeRixModPotions.MANA_REGENERATION, "mana_regeneration");
		assertRegistered(BuiltInRegistries.MENU, ObmeRixModMenus.PURIFIER_GUI, "purifier_gui");
		assertRegistered(BuiltInRegistries.CREATIVE_MODE_TAB, ObmeRixModTabs.ARCANUM_UNBOUND, "arcanum_unbound");
		assertRegistered(NeoForgeRegistries.ATTACHMENT_TYPES, ObmeRixModAttachments.PLAYER_VARIABLES, "player_variables");
		assertRegistered(BuiltInRegistries.BIOME_SOURCE, ObmeRixModBiomeSources.DEEPWATER_ABYSS_OVERWORLD, "deepwater_abyss_overworld");
		assertRegistered(BuiltInRegistries.FEATURE, ObmeRixModFeatures.DEEPWATER_ABYSS_SHAPER, "deepwater_abyss_shaper");
		assertRegistered(BuiltInRegistries.RECIPE_SERIALIZER, ObmeRixModRecipeSerializers.ARMAMENT_IMPRINT, "armament_imprint");
	}

	/**
	 * Passes only when the holder and the registry lookup under arcanum_unbound plus the path give
	 * the very same object, which shows the holder was registered under that name.
	 */
	private static <R> void assertRegistered(Registry<R> registry, DeferredHolder<R, ? extends R> holder, String path) {
		assertSame(holder.get(), registry.get(ResourceLocation.fromNamespaceAndPath("arcanum_unbound", path)));
	}

	@Test
	void aMessageOnThePacketHandlerIsEncodedDecodedAndHandledOnTheServer() {
		ServerPlayer player = Game.login("Courier");
		// Shift is held on the server side because the menu opening below is expected to depend on
		// the sneak state the server sees.
		Game.runOnServer(() -> player.setShiftKeyDown(true));
		Game.runOnClient(() -> ObmeRixMod.PACKET_HANDLER.sendToServer(new GSigilMessage(0, 0)));
		// The message was sent from the client thread, yet the menu opens on the server player, so
		// the encode, decode and server handling all ran.
		assertInstanceOf(ManaSigilModulianMenu.class, player.containerMenu);
		Game.runOnClient(() -> ObmeRixMod.PACKET_HANDLER.sendToServer(new SigilPresetCycleMessage(1)));
		// The fallback of a new PlayerVariables lets a missing attachment fail on the value check
		// instead of throwing.
		assertEquals(1, (int) ObmeRixModVariables.getCapability(player).orElse(new ObmeRixModVariables.PlayerVariables()).sigilPresetIndex);
	}
}

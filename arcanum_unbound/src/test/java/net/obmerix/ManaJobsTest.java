/*
 * Exercises the mod's per-player mana state from the server player through to the client copy,
 * using the Game helpers to start the mod, log players in and out, and advance ticks. Each test
 * first changes PlayerVariables on the server through setVars, then drives the game and checks the
 * server copy, the client copy or both. The tests cover rolling mana at login, keeping it through
 * death and logout, pulsed regeneration, brewing, the mana orb, HUD text, the purifier menu, two
 * effects and item registration.
 */
package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;

import net.obmerix.client.gui.PurifierGUIScreen;
import net.obmerix.init.ObmeRixModBlocks;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.init.ObmeRixModPotions;
import net.obmerix.item.BaseManaCoreItem;
import net.obmerix.item.ManaItem;
import net.obmerix.item.ManaOrbItem;
import net.obmerix.item.MasteredManaCoreItem;
import net.obmerix.item.PurifiedManaItem;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.network.ObmeRixModVariables.PlayerVariables;
import net.obmerix.world.inventory.PurifierGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class ManaJobsTest {
	/**
	 * Replaced before every test by a fresh login named "Mage", so no test sees another's changes.
	 */
	private ServerPlayer player;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Mage");
	}

	/**
	 * Reads the player's attached variables, or null when none are attached; the tests dereference
	 * the result, so a missing attachment fails with a NullPointerException.
	 */
	private static PlayerVariables vars(net.minecraft.world.entity.player.Player player) {
		return ObmeRixModVariables.getCapability(player).orElse(null);
	}

	/**
	 * Applies the change on the server thread and then syncs, so that a later read of the client
	 * player's copy sees the same values; skipping the sync would leave the client holding the
	 * login values.
	 */
	private void setVars(Consumer<PlayerVariables> change) {
		Game.runOnServer(() -> {
			change.accept(vars(player));
			vars(player).syncPlayerVariables(player);
		});
	}

	/**
	 * Matches only translatable messages by their key, so the check holds whatever language text
	 * the key resolves to.
	 */
	private static boolean isMessage(Component message, String key) {
		return message.getContents() instanceof TranslatableContents contents && contents.getKey().equals(key);
	}

	@Test
	void theStartingPoolIsRolledAtLoginAndSentToTheClient() {
		// The login roll is expected to fill the pool, to be a whole number from 0 to 1000, and to
		// be copied to the client already.
		PlayerVariables server = vars(player);
		assertEquals(server.player_maxmana, server.player_mana);
		assertEquals(Math.rint(server.player_maxmana), server.player_maxmana);
		assertTrue(server.player_maxmana >= 0 && server.player_maxmana <= 1000);
		assertEquals(server.player_maxmana, vars(Game.clientPlayer(player)).player_maxmana);
		assertEquals(server.player_mana, vars(Game.clientPlayer(player)).player_mana);
	}

	@Test
	void theVariablesAreKeptThroughDeathAndSentToTheRespawnedClient() {
		setVars(v -> {
			v.player_maxmana = 321;
			v.sigil_core = "Ruin";
			v.SigilGUIBool = true;
			v.SC = new ItemStack(ObmeRixModItems.MANA.get(), 3);
		});
		// Setting health to zero kills the player on the server, so the respawn below goes through
		// the death copy and not through a fresh login.
		Game.runOnServer(() -> player.setHealth(0));
		ServerPlayer respawned = Game.respawn(player);
		// The same checks run against the server copy of the respawned player and against the
		// client copy.
		for (PlayerVariables v : new PlayerVariables[] { vars(respawned), vars(Game.clientPlayer(respawned)) }) {
			assertEquals(321, v.player_maxmana);
			assertEquals("Ruin", v.sigil_core);
			assertTrue(v.SigilGUIBool);
			assertSame(ObmeRixModItems.MANA.get(), v.SC.getItem());
			assertEquals(3, v.SC.getCount());
		}
	}

	@Test
	void theVariablesAreSavedAtLogoutAndLoadedAndSentToTheClientAtTheNextLogin() {
		setVars(v -> {
			v.player_maxmana = 321;
			v.player_mana = 45.5;
			v.SC = new ItemStack(ObmeRixModItems.MANA.get(), 3);
		});
		// Logging out and back in under the same name loads the saved data, so the fractional 45.5
		// also checks that mana is stored without rounding.
		Game.logout(player);
		ServerPlayer back = Game.login("Mage");
		for (PlayerVariables v : new PlayerVariables[] { vars(back), vars(Game.clientPlayer(back)) }) {
			assertEquals(321, v.player_maxmana);
			assertEquals(45.5, v.player_mana);
			assertSame(ObmeRixModItems.MANA.get(), v.SC.getItem());
			assertEquals(3, v.SC.getCount());
		}
	}

	@Test
	void manaRegeneratesInPulsesOnPlayerTicksAndReachesTheClient() {
		setVars(v -> {
			v.player_maxmana = 100;
			v.player_mana = 10;
			v.mana_regen = 1;
		});
		// With max 100 and regen 1 the first tick already pulses: 10 becomes 11.66.
		Game.tick();
		assertEquals(11.66, vars(player).player_mana, 1e-9);
		assertEquals(11.66, vars(Game.clientPlayer(player)).player_mana, 1e-9);
		// The next 23 ticks add nothing and the 25th tick adds another 1.66 to reach 13.32, so
		// pulses come every 24 ticks after the first.
		Game.tick(23);
		assertEquals(11.66, vars(player).player_mana, 1e-9);
		Game.tick();
		assertEquals(13.32, vars(player).player_mana, 1e-9);
	}

	@Test
	void regenerationStopsAtTheMaximum() {
		setVars(v -> {
			v.player_maxmana = 100;
			v.player_mana = 99.5;
		});
		// 60 ticks hold at least two pulses, yet 99.5 stops at exactly 100.
		Game.tick(60);
		assertEquals(100, vars(player).player_mana);
		// Mana set above the maximum is also expected to be pulled down to 100 on the next tick.
		setVars(v -> v.player_mana = 130);
		Game.tick();
		assertEquals(100, vars(player).player_mana);
	}

	@Test
	void theManaRegenerationEffectRaisesThePulse() {
		setVars(v -> {
			v.player_maxmana = 100;
			v.player_mana = 10;
			v.mana_regen = 1;
		});
		// With the same values as the plain regen test, the effect at amplifier 0 makes the single
		// pulse 3.412 instead of 1.66.
		Game.runOnServer(() -> player.addEffect(new MobEffectInstance(ObmeRixModMobEffects.MANA_REGEN, 200, 0)));
		Game.tick();
		assertEquals(13.412, vars(player).player_mana, 1e-9);
	}

	@Test
	void bothBrewingRecipesBrewTheirPotions() {
		PotionBrewing brewing = Game.server().potionBrewing();
		ItemStack mana = new ItemStack(ObmeRixModItems.MANA.get());
		// A splash Regeneration potion with mana brewed in becomes splash Mana Regeneration, and
		// gunpowder then turns that into Mana Regen II while keeping the splash bottle.
		ItemStack first = brewing.getOutput(PotionContents.createItemStack(Items.SPLASH_POTION, Potions.REGENERATION), mana);
		assertSame(Items.SPLASH_POTION, first.getItem());
		assertTrue(first.get(DataComponents.POTION_CONTENTS).is(ObmeRixModPotions.MANA_REGENERATION));
		ItemStack second = brewing.getOutput(first, new ItemStack(Items.GUNPOWDER));
		assertSame(Items.SPLASH_POTION, second.getItem());
		assertTrue(second.get(DataComponents.POTION_CONTENTS).is(ObmeRixModPotions.MANA_REGEN_II));
		// A drinkable Long Regeneration potion is not an input for mana, so the output is an empty
		// stack.
		assertTrue(brewing.getOutput(PotionContents.createItemStack(Items.POTION, Potions.LONG_REGENERATION), mana).isEmpty());
	}

	@Test
	void theManaOrbTurns150ManaIntoAManaCrystal() {
		// 200 mana minus the orb's 150 cost leaves 50, and exactly one mana crystal is summed over
		// the whole inventory.
		setVars(v -> v.player_mana = 200);
		useOrb();
		assertEquals(50, vars(player).player_mana);
		assertEquals(1, player.getInventory().items.stream().filter(s -> s.is(ObmeRixModItems.MANA.get())).mapToInt(ItemStack::getCount).sum());
		assertEquals(50, vars(Game.clientPlayer(player)).player_mana);
	}

	@Test
	void theManaOrbRefusesBelow150ManaAndLeavesManaUntouched() {
		// 149 is one short of the cost, so nothing is taken, no crystal appears, and exactly one
		// not-enough-mana message is shown.
		setVars(v -> v.player_mana = 149);
		useOrb();
		assertEquals(149, vars(player).player_mana);
		assertTrue(player.getInventory().items.stream().noneMatch(s -> s.is(ObmeRixModItems.MANA.get())));
		assertEquals(1, player.shownMessages.size());
		assertTrue(isMessage(player.shownMessages.get(0), "message.arcanum_unbound.not_enough_mana"));
	}

	/**
	 * Puts a new orb in the main hand and uses it on the server thread, as a right-click would.
	 */
	private void useOrb() {
		Game.runOnServer(() -> {
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ObmeRixModItems.MANA_ORB.get()));
			player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
		});
	}

	@Test
	void theHudDrawsManaAndTheInstabilityLine() {
		setVars(v -> {
			v.player_maxmana = 250;
			v.player_mana = 125;
		});
		// The mana line is drawn as current/max with one decimal each, so 125 of 250 reads
		// "125.0/250.0".
		GuiGraphics before = renderHud();
		assertTrue(before.drawnText.contains("125.0/250.0"), before.drawnText.toString());
		// Before the sigil flag is set, no "12.5" is drawn, so the later match comes from the
		// instability line and not from another part of the HUD.
		assertTrue(before.drawnText.stream().noneMatch(s -> s.equals("12.5")));
		setVars(v -> {
			v.SigilGUIBool = true;
			v.SI = 12.5;
		});
		GuiGraphics after = renderHud();
		assertTrue(after.drawnText.contains("12.5"), after.drawnText.toString());
	}

	/**
	 * Posts the post-render GUI event with a new GuiGraphics and returns it, so its drawnText
	 * holds everything the HUD handlers wrote.
	 */
	private static GuiGraphics renderHud() {
		Minecraft minecraft = Minecraft.getInstance();
		GuiGraphics graphics = new GuiGraphics(minecraft);
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, minecraft.getTimer()));
		return graphics;
	}

	/**
	 * Places a purifier, right-clicks its top face without an item, and requires that the server
	 * player's open menu is then the purifier menu.
	 */
	private PurifierGUIMenu openPurifier(BlockPos pos) {
		Game.runOnServer(() -> {
			player.level().setBlock(pos, ObmeRixModBlocks.PURIFIER.get().defaultBlockState(), 3);
			player.level().getBlockState(pos).useWithoutItem(player.level(), player, new BlockHitResult(new Vec3(pos.getX(), pos.getY(), pos.getZ()), Direction.UP, pos, false));
		});
		return assertInstanceOf(PurifierGUIMenu.class, player.containerMenu);
	}

	@Test
	void thePurifierOpensAtItsPositionAndMakesPurifiedManaWhileOpen() {
		BlockPos pos = new BlockPos(3, 70, 3);
		PurifierGUIMenu menu = openPurifier(pos);
		// The menu stores the block position it was opened at, and the client screen's menu
		// carries the same position.
		assertEquals(pos, new BlockPos(menu.x, menu.y, menu.z));
		PurifierGUIScreen screen = assertInstanceOf(PurifierGUIScreen.class, Minecraft.getInstance().screen);
		assertEquals(pos, new BlockPos(screen.getMenu().x, screen.getMenu().y, screen.getMenu().z));
		setVars(v -> {
			v.player_maxmana = 50;
			v.player_mana = 50;
		});
		Game.runOnServer(() -> {
			// Slot 0 and slot 1 are the two inputs and slot 2 is the output, filled here on the
			// server.
			menu.get().get(0).set(new ItemStack(Items.AMETHYST_SHARD, 2));
			menu.get().get(1).set(new ItemStack(ObmeRixModItems.MANA.get(), 2));
		});
		// 19 ticks are not enough for a cycle; the 20th finishes one, taking one of each input and
		// about 20 mana, so 50 becomes 30.
		Game.tick(19);
		assertTrue(menu.get().get(2).getItem().isEmpty());
		Game.tick();
		assertSame(ObmeRixModItems.PURIFIED_MANA.get(), menu.get().get(2).getItem().getItem());
		assertEquals(1, menu.get().get(0).getItem().getCount());
		assertEquals(1, menu.get().get(1).getItem().getCount());
		assertEquals(30, vars(player).player_mana, 1);
		// Another 20 ticks run a second cycle and stack a second purified mana in the output.
		Game.tick(20);
		assertEquals(2, menu.get().get(2).getItem().getCount());

		// a full output stops the cycle before it takes anything
		setVars(v -> v.player_mana = 50);
		ItemStack full = new ItemStack(ObmeRixModItems.PURIFIED_MANA.get());
		full.setCount(full.getMaxStackSize());
		Game.runOnServer(() -> {
			menu.get().get(0).set(new ItemStack(Items.AMETHYST_SHARD));
			menu.get().get(1).set(new ItemStack(ObmeRixModItems.MANA.get()));
			menu.get().get(2).set(full);
		});
		// 40 ticks would be two cycles, but with a full output stack neither the inputs nor the
		// mana move.
		Game.tick(40);
		assertEquals(full.getMaxStackSize(), menu.get().get(2).getItem().getCount());
		assertEquals(1, menu.get().get(0).getItem().getCount());
		assertEquals(50, vars(player).player_mana, 1);
	}

	@Test
	void thePurifierCraftButtonRunsOneStepOnTheServer() {
		PurifierGUIMenu menu = openPurifier(new BlockPos(3, 70, 3));
		setVars(v -> v.player_mana = 50);
		Game.runOnServer(() -> {
			menu.get().get(0).set(new ItemStack(Items.AMETHYST_SHARD));
			menu.get().get(1).set(new ItemStack(Items.AMETHYST_SHARD));
		});
		((Button) PurifierGUIMenu.guistate.get("button:button_craft")).onPress();
		assertEquals(1, player.getPersistentData().getDouble("AU_PurifierProgress"));
	}

	@Test
	void thePurifierNeedsBothInputsAndWarnsOnceWhenManaIsShort() {
		PurifierGUIMenu menu = openPurifier(new BlockPos(3, 70, 3));
		setVars(v -> {
			v.player_maxmana = 50;
			v.player_mana = 50;
		});
		// Only the first input is filled, so 25 ticks pass without any progress or output.
		Game.runOnServer(() -> menu.get().get(0).set(new ItemStack(Items.AMETHYST_SHARD)));
		Game.tick(25);
		assertTrue(menu.get().get(2).getItem().isEmpty());
		assertEquals(0, player.getPersistentData().getDouble("AU_PurifierProgress"));
		setVars(v -> {
			// With 19 mana, one short of the 20 a cycle took above, both inputs are in place but
			// nothing is consumed.
			v.player_maxmana = 19;
			v.player_mana = 19;
		});
		Game.runOnServer(() -> menu.get().get(1).set(new ItemStack(Items.AMETHYST_SHARD)));
		Game.tick(40);
		assertTrue(menu.get().get(2).getItem().isEmpty());
		assertEquals(1, menu.get().get(0).getItem().getCount());
		assertEquals(19, vars(player).player_mana);
		assertEquals(1, player.shownMessages.size());
		assertTrue(isMessage(player.shownMessages.get(0), "message.arcanum_unbound.purifier_not_enough_mana"));
		// Exactly one warning stands after 40 ticks and a second appears on the very next tick, so
		// the warning is repeated at intervals rather than shown on every tick.
		Game.tick();
		assertEquals(2, player.shownMessages.size());
	}

	@Test
	void magiCancerDrainsManaAndMaximumEachPulse() {
		setVars(v -> {
			v.player_maxmana = 200;
			v.player_mana = 200;
		});
		// A single tick under the effect lowers both the maximum and current mana, leaves current
		// below the new maximum, raises instability, and syncs the new maximum to the client.
		Game.runOnServer(() -> player.addEffect(new MobEffectInstance(ObmeRixModMobEffects.MAGI_CANCER, 200, 0)));
		Game.tick();
		PlayerVariables v = vars(player);
		assertTrue(v.player_maxmana < 200);
		assertTrue(v.player_mana < v.player_maxmana);
		assertTrue(v.sigil_instability > 0);
		assertEquals(v.player_maxmana, vars(Game.clientPlayer(player)).player_maxmana);
	}

	@Test
	void sculkFlashTicksIntoItsProcedure() {
		setVars(v -> {
			v.player_maxmana = 200;
			v.player_mana = 0;
		});
		// Starting from 0 mana, one tick of the effect adds Darkness and Mana Regen, at least 6
		// mana, and some instability.
		Game.runOnServer(() -> player.addEffect(new MobEffectInstance(ObmeRixModMobEffects.SCULK_FLASH, 200, 0)));
		Game.tick();
		assertTrue(player.hasEffect(MobEffects.DARKNESS));
		assertTrue(player.hasEffect(ObmeRixModMobEffects.MANA_REGEN));
		assertTrue(vars(player).player_mana >= 6);
		assertTrue(vars(player).sigil_instability > 0);
	}

	@Test
	void thePlainManaItemsAndTheBlockItemRegister() {
		assertItem("mana", ManaItem.class);
		assertItem("mastered_mana_core", MasteredManaCoreItem.class);
		assertItem("base_mana_core", BaseManaCoreItem.class);
		assertItem("purified_mana", PurifiedManaItem.class);
		assertItem("mana_orb", ManaOrbItem.class);
		assertSame(ObmeRixModBlocks.PURIFIER.get(), assertItem("purifier", BlockItem.class).getBlock());
	}

	/**
	 * Looks the item up by path under the arcanum_unbound namespace and fails unless it is of the
	 * given class, returning it cast so the caller can inspect it further.
	 */
	private static <T extends Item> T assertItem(String path, Class<T> type) {
		return assertInstanceOf(type, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("arcanum_unbound", path)));
	}
}

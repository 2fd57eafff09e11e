/*
 * Drives the mod's sigil casting end to end. Before each test it starts the game with the mod,
 * logs in a player named Caster and pairs it with its client-side player. Tests then act through
 * key presses, right-clicks and GUI buttons. Server state is changed only inside Game.runOnServer
 * so it happens on the server thread, and variables are read back through the capability on both
 * sides to show that sync reached the client. The helpers set up the kept sigils, the mana pool,
 * targets placed along +Z and the Modulian's slots. Assertions then check mana, cooldown,
 * messages, entities and drawn text.
 */
package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.obmerix.client.gui.ManaSigilModulianScreen;
import net.obmerix.entity.MagicProjectileDrainEntity;
import net.obmerix.entity.MagicProjectileEntity;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.init.ObmeRixModKeyMappings;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.world.inventory.ManaSigilModulianMenu;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import com.mojang.blaze3d.platform.InputConstants;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class SigilJobsTest {
	/**
	 * Fetched through getOrCreate, which returns one Key object per type and code, so
	 * KeyMapping.set on it reaches the mapping bound to that key by identity.
	 */
	private static final InputConstants.Key G = InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_G);
	private ServerPlayer player;
	private LocalPlayer client;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Caster");
		// The LocalPlayer that mirrors player; assertions on vars(client) show that
		// syncPlayerVariables reached the client side.
		client = Game.clientPlayer(player);
	}

	private static ObmeRixModVariables.PlayerVariables vars(Player entity) {
		// Returns null when the entity has no variables capability, so any caller that
		// dereferences the result would throw; every caller here passes a logged-in player.
		return ObmeRixModVariables.getCapability(entity).orElse(null);
	}

	// The G key as the keyboard sets it; crouching is what the client reports to the server
	private void pressG(boolean crouching) {
		// The flag is set on the server copy directly and on the client, so whichever side reads
		// it during the key event sees the same crouch state.
		Game.runOnServer(() -> player.setShiftKeyDown(crouching));
		client.setShiftKeyDown(crouching);
		KeyMapping.set(G, true);
		// Releasing right after pressing leaves the mapping up again, so the next pressG starts
		// from a released key.
		KeyMapping.set(G, false);
	}

	// A right-click on the server thread, as ServerPlayerGameMode.useItem does it
	private void rightClick(Item item) {
		// Calls Item.use directly and writes the returned stack back into the hand; that
		// write-back is what empties the hand when the item is consumed.
		Game.runOnServer(() -> {
			// A fresh one-item stack each time, so an earlier use never leaves the hand empty
			// before the call.
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
			ItemStack result = player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND).getObject();
			player.setItemInHand(InteractionHand.MAIN_HAND, result);
		});
	}

	// Keeps the core and form as closing the Mana Sigil Modulian leaves them, and sets the mana
	private void keep(Item core, Item form, double mana) {
		setMana(player, mana, 1000);
		Game.runOnServer(() -> {
			// SC and SF hold the core and form stacks; the sync after them lets vars(client) see
			// them too.
			vars(player).SC = new ItemStack(core);
			vars(player).SF = new ItemStack(form);
			vars(player).syncPlayerVariables(player);
		});
	}

	private void castReady(Item core, Item form, double mana) {
		// The resonator must come first: before it, G with kept sigils spends nothing and says
		// nothing, as the first test shows.
		rightClick(ObmeRixModItems.SOUL_RESONATOR.get());
		keep(core, form, mana);
	}

	/**
	 * Static so that another player's pool can be set as well, as the drain test does for Target;
	 * max and current go in within one server task and are synced once.
	 */
	private static void setMana(ServerPlayer target, double mana, double max) {
		Game.runOnServer(() -> {
			vars(target).player_maxmana = max;
			vars(target).player_mana = mana;
			vars(target).syncPlayerVariables(target);
		});
	}

	/**
	 * Places a new zombie at the player's X and Y, offset by distance along +Z, with yaw and pitch
	 * 0, and returns it from the server thread.
	 */
	private Zombie zombieAhead(double distance) {
		return Game.callOnServer(() -> {
			Zombie zombie = new Zombie(EntityType.ZOMBIE, Game.serverLevel());
			zombie.moveTo(player.getX(), player.getY(), player.getZ() + distance, 0, 0);
			Game.serverLevel().addFreshEntity(zombie);
			return zombie;
		});
	}

	/**
	 * Slot i gets sigil i, and null leaves a slot alone; for example RUIN, WEAVE, ECHO, four
	 * nulls, TIME fills slots 0, 1, 2 and 7. broadcastChanges then sends the contents to the
	 * client menu.
	 */
	private void putSigils(Item... sigils) {
		Game.runOnServer(() -> {
			for (int i = 0; i < sigils.length; i++) {
				if (sigils[i] != null)
					player.containerMenu.slots.get(i).set(new ItemStack(sigils[i]));
			}
			player.containerMenu.broadcastChanges();
		});
	}

	private static String lastMessage(Player entity) {
		// Takes the newest message and throws when none was shown yet, so call it only after a
		// message is expected.
		Component message = entity.shownMessages.get(entity.shownMessages.size() - 1);
		// Translatable messages become their key followed by the bracketed arguments, e.g. the
		// cooldown message with argument 1 reads "message.arcanum_unbound.cast_on_cooldown[1]";
		// other messages give their plain text.
		return message.getContents() instanceof TranslatableContents t ? t.getKey() + Arrays.toString(t.getArgs()) : message.getString();
	}

	private static int cooldown(Entity entity) {
		// getInt yields 0 when the key is absent, so a player that never cast reads as having no
		// cooldown.
		return entity.getPersistentData().getInt("auSigilCastCooldown");
	}

	private <T extends Entity> List<T> around(Class<T> type) {
		// Finds entities of the type within 8 blocks of the player's box on every side; used to
		// find projectiles right after a cast.
		return Game.callOnServer(() -> Game.serverLevel().getEntitiesOfClass(type, player.getBoundingBox().inflate(8)));
	}

	@Test
	void theSoulResonatorUnlocksCastingAndIsUsedUpOnlyTheFirstTime() {
		keep(ObmeRixModItems.SIGIL_OF_SEVER.get(), ObmeRixModItems.SIGIL_OF_BURST.get(), 500);
		pressG(false);
		assertEquals(500, vars(player).player_mana);
		assertTrue(client.shownMessages.isEmpty());

		// The first use sets SigilGUIBool on both sides and consumes the item.
		rightClick(ObmeRixModItems.SOUL_RESONATOR.get());
		assertTrue(vars(player).SigilGUIBool);
		assertTrue(vars(client).SigilGUIBool);
		assertTrue(player.getMainHandItem().isEmpty());
		assertEquals("You feel something in your soul", lastMessage(client));
		pressG(false);
		// Sever with burst costs 84 mana: 500 - 84 = 416.
		assertEquals(416, vars(player).player_mana, 1e-9);

		// A second resonator is not consumed and only answers with a message.
		rightClick(ObmeRixModItems.SOUL_RESONATOR.get());
		assertEquals(1, player.getMainHandItem().getCount());
		assertEquals("Nothing happend", lastMessage(client));
	}

	@Test
	void crouchingGOpensTheModulianWhoseButtonMakesTheSigilAndShowsItsCostAndInstability() {
		// The mapping must be in the options' key list for the G press to reach it.
		assertTrue(Arrays.asList(Minecraft.getInstance().options.keyMappings).contains(ObmeRixModKeyMappings.G_SIGIL));
		pressG(true);
		assertInstanceOf(ManaSigilModulianMenu.class, player.containerMenu);
		ManaSigilModulianScreen screen = assertInstanceOf(ManaSigilModulianScreen.class, Minecraft.getInstance().screen);
		putSigils(ObmeRixModItems.SIGIL_OF_RUIN.get(), ObmeRixModItems.SIGIL_OF_WEAVE.get(), ObmeRixModItems.SIGIL_OF_ECHO.get());

		((Button) ManaSigilModulianMenu.guistate.get("button:button_make_sigil")).onPress();
		ObmeRixModVariables.PlayerVariables v = vars(player);
		assertEquals("Ruin weave echo", v.sigil_core + " " + v.sigil_form + " " + v.sigil_mod1);
		// Ruin, weave and echo give a mana cost of 82.4 and instability 56.4, and MC must match
		// manacost.
		assertEquals(82.4, v.MC, 1e-9);
		assertEquals(v.MC, v.manacost);
		assertEquals(56.4, v.SI, 1e-9);
		GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
		screen.render(graphics, 0, 0, 0);
		// Rendering the open screen must draw both numbers as text.
		assertTrue(graphics.drawnText.containsAll(List.of("82.4", "56.4")), graphics.drawnText.toString());
		// the sigils stay in the slots
		assertSame(ObmeRixModItems.SIGIL_OF_RUIN.get(), player.containerMenu.slots.get(0).getItem().getItem());
	}

	@Test
	void theSigilsAreKeptAcrossClosingAndReopeningAndShownOnTheHud() {
		rightClick(ObmeRixModItems.SOUL_RESONATOR.get());
		pressG(true);
		Item kept = ObmeRixModItems.SIGIL_OF_TIME.get();
		// Slot 7 holds a sigil outside the first three; it is kept as SS3.
		putSigils(ObmeRixModItems.SIGIL_OF_RUIN.get(), ObmeRixModItems.SIGIL_OF_WEAVE.get(), ObmeRixModItems.SIGIL_OF_ECHO.get(), null, null, null, null, kept);
		((Button) ManaSigilModulianMenu.guistate.get("button:button_make_sigil")).onPress();
		// Escape closes the screen and the server menu; the sigils do not fall into the inventory
		// but stay in SC through SS3.
		Minecraft.getInstance().screen.keyPressed(InputConstants.KEY_ESCAPE, 0, 0);

		assertSame(player.inventoryMenu, player.containerMenu);
		assertTrue(player.getInventory().items.stream().allMatch(ItemStack::isEmpty));
		assertSame(ObmeRixModItems.SIGIL_OF_RUIN.get(), vars(client).SC.getItem());
		assertSame(kept, vars(player).SS3.getItem());
		GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
		// Posting the post-render GUI event draws the HUD: the three sigil names joined by " | ",
		// the current-sigil label and the instability.
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, Minecraft.getInstance().getTimer()));
		assertTrue(graphics.drawnText.containsAll(List.of("item.arcanum_unbound.sigil_of_ruin | item.arcanum_unbound.sigil_of_weave | item.arcanum_unbound.sigil_of_echo",
				"gui.arcanum_unbound.mana_gui.label_current_sigil", "56.4")), graphics.drawnText.toString());

		// Reopening puts each kept sigil back in its slot on both the server menu and the client
		// menu.
		pressG(true);
		assertSame(ObmeRixModItems.SIGIL_OF_WEAVE.get(), player.containerMenu.slots.get(1).getItem().getItem());
		assertSame(kept, player.containerMenu.slots.get(7).getItem().getItem());
		assertSame(ObmeRixModItems.SIGIL_OF_ECHO.get(), client.containerMenu.slots.get(2).getItem().getItem());
	}

	@Test
	void mawGyreAndDruseAreMadeIntoTheSigilAndNamedOnTheHud() {
		rightClick(ObmeRixModItems.SOUL_RESONATOR.get());
		pressG(true);
		putSigils(ObmeRixModItems.SIGIL_OF_MAW.get(), ObmeRixModItems.SIGIL_OF_BURST.get(), ObmeRixModItems.SIGIL_OF_DRUSE.get());
		((Button) ManaSigilModulianMenu.guistate.get("button:button_make_sigil")).onPress();
		ObmeRixModVariables.PlayerVariables v = vars(player);
		assertEquals("Maw burst druse", v.sigil_core + " " + v.sigil_form + " " + v.sigil_mod1);
		Minecraft.getInstance().screen.keyPressed(InputConstants.KEY_ESCAPE, 0, 0);
		GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, Minecraft.getInstance().getTimer()));
		assertTrue(graphics.drawnText.contains("item.arcanum_unbound.sigil_of_maw | item.arcanum_unbound.sigil_of_burst | item.arcanum_unbound.sigil_of_druse"),
				graphics.drawnText.toString());

		pressG(true);
		// A lone sigil in slot 0 still makes a sigil, naming only the core.
		putSigils(ObmeRixModItems.SIGIL_OF_GYRE.get());
		((Button) ManaSigilModulianMenu.guistate.get("button:button_make_sigil")).onPress();
		assertEquals("Gyre", vars(player).sigil_core);
	}

	@Test
	void theSigilsInTheOpenModulianAreKeptWhenThePlayerLogsOut() {
		rightClick(ObmeRixModItems.SOUL_RESONATOR.get());
		pressG(true);
		putSigils(ObmeRixModItems.SIGIL_OF_PULSE.get(), ObmeRixModItems.SIGIL_OF_DRAIN.get());
		Game.tick();
		Game.logout(player);
		// Logging in again under the same name yields new player objects, so both fields are
		// replaced before use.
		player = Game.login("Caster");
		client = Game.clientPlayer(player);

		pressG(true);
		assertSame(ObmeRixModItems.SIGIL_OF_PULSE.get(), player.containerMenu.slots.get(0).getItem().getItem());
		assertSame(ObmeRixModItems.SIGIL_OF_DRAIN.get(), client.containerMenu.slots.get(1).getItem().getItem());
		Minecraft.getInstance().screen.keyPressed(InputConstants.KEY_ESCAPE, 0, 0);
		setMana(player, 500, 1000);
		// A cast with pulse and drain kept from before logout still works and sets a 32-tick
		// cooldown.
		pressG(false);
		assertTrue(vars(player).player_mana < 500);
		assertEquals(32, cooldown(player));
	}

	@Test
	void gCastsTheKeptSigilPayingManaSettingTheCooldownAndCuttingTheTarget() {
		castReady(ObmeRixModItems.SIGIL_OF_SEVER.get(), ObmeRixModItems.SIGIL_OF_BURST.get(), 100);
		Zombie zombie = zombieAhead(2);
		pressG(false);
		// 100 less the 84 cost leaves 16 on both sides; the zombie 2 blocks ahead drops below its
		// full 20 health.
		assertEquals(16, vars(player).player_mana, 1e-9);
		assertEquals(16, vars(client).player_mana, 1e-9);
		assertEquals(50, cooldown(player));
		assertTrue(zombie.getHealth() < 20);
	}

	@Test
	void aCastIsRefusedWithTooLittleManaAndOnCooldownUntilTheCooldownRunsOut() {
		// 83.9 is just under the 84 cost, so the cast is refused with no mana taken and no
		// cooldown set.
		castReady(ObmeRixModItems.SIGIL_OF_SEVER.get(), ObmeRixModItems.SIGIL_OF_BURST.get(), 83.9);
		pressG(false);
		assertEquals("message.arcanum_unbound.cast_not_enough_mana[]", lastMessage(client));
		assertEquals(83.9, vars(player).player_mana);
		assertEquals(0, cooldown(player));

		setMana(player, 84, 1000);
		pressG(false);
		// Exactly 84 is enough and leaves 0, so a cast only needs mana equal to the cost.
		assertEquals(0, vars(player).player_mana, 1e-9);
		// After 49 of the 50 cooldown ticks one remains, shown as the message argument, and the
		// refused cast leaves mana at 500.
		Game.tick(49);
		setMana(player, 500, 1000);
		pressG(false);
		assertEquals("message.arcanum_unbound.cast_on_cooldown[1]", lastMessage(client));
		assertEquals(500, vars(player).player_mana, 1e-9);

		// The 50th tick ends the cooldown, so the next cast succeeds and sets it to 50 again.
		Game.tick();
		pressG(false);
		assertEquals(50, cooldown(player));
	}

	@Test
	void aRuinCastFiresProjectilesWhoseHitsHarmAndDrain() {
		castReady(ObmeRixModItems.SIGIL_OF_RUIN.get(), ObmeRixModItems.SIGIL_OF_BURST.get(), 500);
		Zombie zombie = zombieAhead(4);
		pressG(false);
		// The ruin cast spawns a projectile owned by the caster; within 5 ticks it hits the zombie
		// 4 blocks ahead and is removed.
		MagicProjectileEntity shot = around(MagicProjectileEntity.class).get(0);
		assertSame(player, shot.getOwner());
		Game.tick(5);
		assertTrue(zombie.getHealth() < 20);
		assertTrue(shot.isRemoved());

		Game.runOnServer(zombie::discard);
		Game.tick(40);
		ServerPlayer target = Game.login("Target");
		Game.runOnServer(() -> target.teleportTo(player.getX(), player.getY(), player.getZ() + 4));
		setMana(target, 100, 100);
		setMana(player, 500, 1000);
		// Only the form changes to drain, which makes the cast fire a drain projectile instead.
		Game.runOnServer(() -> vars(player).SF = new ItemStack(ObmeRixModItems.SIGIL_OF_DRAIN.get()));
		pressG(false);
		assertEquals(1, around(MagicProjectileDrainEntity.class).size());
		double casterBefore = 0;
		// Ticks until the target's mana first drops, at most 10, keeping the caster's mana from
		// the tick before the hit.
		for (int i = 0; i < 10 && vars(target).player_mana == 100; i++) {
			casterBefore = vars(player).player_mana;
			Game.tick();
		}
		// The hit takes about 34 of the target's 100 mana, and the caster gains at least 34 × 1.05
		// = 35.7.
		assertEquals(66, vars(target).player_mana, 1);
		assertTrue(vars(player).player_mana >= casterBefore + 34 * 1.05 - 1e-9);
	}

	@Test
	void aTimeCastFreezesTheTargetsButNotTheCaster() {
		castReady(ObmeRixModItems.SIGIL_OF_TIME.get(), ObmeRixModItems.SIGIL_OF_BURST.get(), 500);
		Zombie zombie = zombieAhead(3);
		double zombieX = zombie.getX();
		pressG(false);
		// Time with burst costs 152: 500 - 152 = 348.
		assertEquals(348, vars(player).player_mana, 1e-9);
		// Both are moved 2 blocks along X; on the next tick the frozen zombie is back where it
		// stood, while the caster keeps the new spot and never gets the timeFrozen tag.
		Game.runOnServer(() -> {
			zombie.teleportTo(zombieX + 2, zombie.getY(), zombie.getZ());
			player.teleportTo(player.getX() + 2, player.getY(), player.getZ());
		});
		double casterX = player.getX();
		Game.tick();
		assertEquals(zombieX, zombie.getX());
		assertEquals(casterX, player.getX());
		assertFalse(player.getPersistentData().contains("timeFrozen"));

		// 61 more ticks end the freeze: the flag reads false and a teleport now sticks.
		Game.tick(61);
		assertFalse(zombie.getPersistentData().getBoolean("timeFrozen"));
		Game.runOnServer(() -> zombie.teleportTo(zombieX + 2, zombie.getY(), zombie.getZ()));
		Game.tick();
		assertEquals(zombieX + 2, zombie.getX());
	}

	@Test
	void aFracturedSpaceCastSlowsTheTargetsUntilItsTimeRunsOut() {
		castReady(ObmeRixModItems.SIGIL_OF_SPACE.get(), ObmeRixModItems.SIGIL_OF_BURST.get(), 900);
		// SM1 is the first modifier slot; fracture is written after the sync in castReady,
		// directly on the server copy that casts.
		Game.runOnServer(() -> vars(player).SM1 = new ItemStack(ObmeRixModItems.SIGIL_OF_FRACTURE.get()));
		Zombie zombie = zombieAhead(3);
		AttributeInstance speed = zombie.getAttribute(Attributes.MOVEMENT_SPEED);
		double base = speed.getBaseValue();
		pressG(false);
		Game.tick();
		// One tick after the cast the zombie's base speed is 22 % of its own; 90 ticks after the
		// cast it is back to the exact original value.
		assertEquals(base * 0.22, speed.getBaseValue(), 1e-9);
		Game.tick(89);
		assertEquals(base, speed.getBaseValue(), 1e-9);
	}

	@Test
	void sigilTooltipsNameTheirCategoryAndDescription() {
		List<Component> lines = new ItemStack(ObmeRixModItems.SIGIL_OF_ECHO.get()).getTooltipLines(Item.TooltipContext.EMPTY, client, TooltipFlag.NORMAL);
		assertEquals("tooltip.arcanum_unbound.sigil.category.modifier", lines.get(1).getString());
		assertEquals("item.arcanum_unbound.sigil_of_echo.tooltip", lines.get(2).getString());
	}
}

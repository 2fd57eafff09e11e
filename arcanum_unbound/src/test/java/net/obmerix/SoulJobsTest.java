package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.obmerix.client.gui.SlicerGUIScreen;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.world.inventory.SlicerGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Game;

/**
 * Tests the Soul Slicer and eating soul slices. Each test starts a fresh game with "Carver" and
 * that player's client-side copy.
 */
class SoulJobsTest {
	private ServerPlayer player;
	private LocalPlayer client;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Carver");
		client = Game.clientPlayer(player);
	}

	private static ObmeRixModVariables.PlayerVariables vars(Player entity) {
		return ObmeRixModVariables.getCapability(entity).orElse(null);
	}

	private void setPool(double mana, double max) {
		Game.runOnServer(() -> {
			vars(player).player_mana = mana;
			vars(player).player_maxmana = max;
			vars(player).syncPlayerVariables(player);
			// the next regeneration pulse is far off
			player.getPersistentData().putInt("auManaRegenPulseTimer", 1000);
		});
	}

	// A right-click on the server thread, as ServerPlayerGameMode.useItem does it
	private void rightClick(ItemStack stack) {
		Game.runOnServer(() -> {
			player.setItemInHand(InteractionHand.MAIN_HAND, stack);
			ItemStack result = stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND).getObject();
			player.setItemInHand(InteractionHand.MAIN_HAND, result);
		});
	}

	// Opens the slicer from the held item with the given stack in the amethyst slot
	private SlicerGUIScreen openSlicer(ItemStack amethyst) {
		rightClick(new ItemStack(ObmeRixModItems.SOUL_SLICER.get()));
		assertInstanceOf(SlicerGUIMenu.class, player.containerMenu);
		Game.runOnServer(() -> {
			// Slot 0 is the amethyst slot.
			player.containerMenu.slots.get(0).set(amethyst);
			player.containerMenu.broadcastChanges();
		});
		return assertInstanceOf(SlicerGUIScreen.class, Minecraft.getInstance().screen);
	}

	private static void press(int... keys) {
		for (int key : keys)
			assertTrue(Minecraft.getInstance().screen.keyPressed(key, 0, 0));
	}

	private int count(Item item) {
		// Counts the main inventory only.
		return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
	}

	private static String lastMessage(Player entity) {
		return text(entity.shownMessages.get(entity.shownMessages.size() - 1));
	}

	private static String text(Component message) {
		return message.getContents() instanceof TranslatableContents t ? t.getKey() + Arrays.toString(t.getArgs()) : message.getString();
	}

	private static ItemStack slice(double power) {
		ItemStack stack = new ItemStack(ObmeRixModItems.SOUL_SLICE.get());
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
			tag.putDouble("SoulPower", power);
			tag.putString("SoulOwnerUuid", "owner-uuid");
		});
		return stack;
	}

	private void eat(ItemStack stack) {
		rightClick(stack);
		// Uses the item, then ticks long enough for eating to finish.
		Game.tick(32);
	}

	@Test
	void eachKeyModeCarvesItsShareOfTheMaxManaIntoASliceUsingTheAmethystAndTheSlicer() {
		int[] keys = { GLFW.GLFW_KEY_1, GLFW.GLFW_KEY_2, GLFW.GLFW_KEY_3 };
		double[] shares = { 0.33, 0.5, 0.66 };
		int[] weakness = { 0, 120, 300 };
		for (int mode = 0; mode < 3; mode++) {
			// A fresh game per mode, so effects and cooldowns from the last mode do not carry
			// over.
			start();
			setPool(900, 1000);
			openSlicer(new ItemStack(Items.AMETHYST_SHARD));
			// Mode 2 confirms with keypad Enter; the other modes use the main Enter key.
			press(keys[mode], mode == 1 ? GLFW.GLFW_KEY_KP_ENTER : GLFW.GLFW_KEY_ENTER);

			// From 1000 max mana: 330, 500 or 660. Max mana drops to 670, 500 or 340, and mana is
			// cut to the new max when it is above it.
			double carved = 1000 * shares[mode];
			assertEquals(1000 - carved, vars(player).player_maxmana, 1e-9);
			assertEquals(Math.min(900, 1000 - carved), vars(player).player_mana, 1e-9);
			assertEquals(1000 - carved, vars(client).player_maxmana, 1e-9);
			assertTrue(player.containerMenu.slots.get(0).getItem().isEmpty());
			// The slicer and the amethyst are both used up.
			assertEquals(0, count(ObmeRixModItems.SOUL_SLICER.get()) + count(Items.AMETHYST_SHARD));
			ItemStack slice = player.getInventory().items.stream().filter(s -> s.is(ObmeRixModItems.SOUL_SLICE.get())).findFirst().orElseThrow();
			assertEquals(1, slice.getCount());
			CompoundTag tag = slice.get(DataComponents.CUSTOM_DATA).copyTag();
			assertEquals(carved, tag.getDouble("SoulPower"), 1e-9);
			assertEquals(shares[mode], tag.getDouble("SoulFraction"));
			assertEquals(player.getStringUUID() + " Carver", tag.getString("SoulOwnerUuid") + " " + tag.getString("SoulOwnerName"));
			assertTrue(player.getCooldowns().isOnCooldown(ObmeRixModItems.SOUL_SLICE.get()));
			// Both message args are rounded: 330 and 33 for the first mode.
			assertEquals("message.arcanum_unbound.soul_slice_created[" + Math.round(carved) + ", " + Math.round(shares[mode] * 100) + "]", lastMessage(client));
			assertEquals(1, client.shownMessages.size());
			MobEffectInstance weak = player.getEffect(MobEffects.WEAKNESS);
			// Weakness lasts 0, 120 or 300 ticks, and only the third mode blinds. For the first
			// mode the check cannot tell amplifier 0 from no Harm effect.
			assertEquals(weakness[mode], weak == null ? 0 : weak.getDuration());
			assertEquals(mode == 2, player.hasEffect(MobEffects.BLINDNESS));
			MobEffectInstance harm = player.getEffect(MobEffects.HARM);
			assertEquals(mode, harm == null ? 0 : harm.getAmplifier());
		}
	}

	@Test
	void theSlicerRefusesWithoutOneAmethystOrBelow500MaxManaAndSaysWhatIsMissing() {
		// Max mana, amethyst slot stack and the expected reason. 500 max mana is the least the
		// slicer accepts.
		Object[][] cases = { { 1000.0, ItemStack.EMPTY, "need_amethyst" }, { 499.0, new ItemStack(Items.AMETHYST_SHARD), "need_mana" },
				{ 400.0, ItemStack.EMPTY, "need_both" } };
		for (Object[] c : cases) {
			start();
			setPool(100, (double) c[0]);
			openSlicer((ItemStack) c[1]);
			press(GLFW.GLFW_KEY_3, GLFW.GLFW_KEY_ENTER);
			assertEquals("message.arcanum_unbound.soul_slice_" + c[2] + "[]", lastMessage(client));
			assertEquals(1, client.shownMessages.size());
			// A refusal changes nothing: max mana, the amethyst, the held slicer and the slice
			// count all stay as they were.
			assertEquals((double) c[0], vars(player).player_maxmana);
			assertEquals(((ItemStack) c[1]).getCount(), player.containerMenu.slots.get(0).getItem().getCount());
			assertTrue(player.getMainHandItem().is(ObmeRixModItems.SOUL_SLICER.get()));
			assertEquals(0, count(ObmeRixModItems.SOUL_SLICE.get()));
		}
	}

	@Test
	void theSlicerOpensAtThePlayerAndHandsTheAmethystBackOnClose() {
		Game.runOnServer(() -> player.teleportTo(12.5, 70, -7.5));
		openSlicer(new ItemStack(Items.AMETHYST_SHARD));
		SlicerGUIMenu menu = (SlicerGUIMenu) client.containerMenu;
		// The menu holds the player's block position: 12.5 and -7.5 floor to 12 and -8.
		assertEquals("12 70 -8", menu.x + " " + menu.y + " " + menu.z);
		press(GLFW.GLFW_KEY_ESCAPE);
		assertSame(player.inventoryMenu, player.containerMenu);
		assertNull(Minecraft.getInstance().screen);
		// Closing returns the amethyst to the inventory.
		assertEquals(1, count(Items.AMETHYST_SHARD));
	}

	@Test
	void eatingASliceAddsItsPowerToThePoolAndReadiesCheatDeath() {
		setPool(100, 200);
		eat(slice(330));
		assertTrue(player.getMainHandItem().isEmpty());
		ObmeRixModVariables.PlayerVariables v = vars(client);
		// Max mana rises by the full power (200 + 330). Mana rises by a fifth of it, 66.
		assertEquals(530, v.player_maxmana);
		assertEquals(166, v.player_mana, 1e-9);
		assertEquals(330, v.soul_slice_stored_power);
		assertTrue(v.soul_slice_cheat_death_ready);
		assertEquals("owner-uuid", v.soul_slice_source_uuid);
		assertEquals(List.of("message.arcanum_unbound.soul_slice_consumed[330]", "message.arcanum_unbound.soul_slice_cheat_death_ready[]"),
				client.shownMessages.stream().map(SoulJobsTest::text).toList());
	}

	@Test
	void anEmptySliceOnlySaysSoAndAWeakOneStillGivesTenMana() {
		setPool(100, 200);
		// A slice with no custom data is still eaten but gives nothing and leaves cheat death off.
		eat(new ItemStack(ObmeRixModItems.SOUL_SLICE.get()));
		assertEquals("message.arcanum_unbound.soul_slice_empty[]", lastMessage(client));
		assertEquals(200, vars(player).player_maxmana);
		assertFalse(vars(player).soul_slice_cheat_death_ready);
		assertTrue(player.getMainHandItem().isEmpty());

		eat(slice(20));
		assertEquals(220, vars(player).player_maxmana);
		// A fifth of 20 would be 4, but mana still rises by 10.
		assertEquals(110, vars(player).player_mana);
	}
}

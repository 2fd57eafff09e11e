/*
 * Checks the mod's other equipment. That covers the armament imprint smithing recipe and its
 * attribute, on-hit and respawn effects, the structure compass, the guidebook screen, and the
 * registration of every item, block, creative tab, compass property and render layer. Each test
 * starts a new game with a player named Smith. Helpers look up and assemble a smithing recipe,
 * read a stack's custom data, and hold a stack for one tick so its attribute modifiers are in
 * place before the player's attributes are read.
 */
package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.obmerix.client.gui.ArcanumGuidebookScreen;
import net.obmerix.init.ObmeRixModBlocks;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.init.ObmeRixModTabs;
import net.obmerix.world.inventory.ArcanumGuidebookMenu;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class EquipmentJobsTest {
	private ServerPlayer player;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Smith");
	}

	private static ServerLevel level() {
		return Game.serverLevel();
	}

	/** The smithing table's part: the first smithing recipe that matches, assembled (empty when none matches). */
	private static ItemStack smith(Item template, Item base, Item addition) {
		return Game.callOnServer(() -> {
			SmithingRecipeInput input = new SmithingRecipeInput(new ItemStack(template), new ItemStack(base), new ItemStack(addition));
			// getRecipeFor gives the first matching smithing recipe, and assemble builds its
			// result from the same three inputs.
			return level().getRecipeManager().getRecipeFor(RecipeType.SMITHING, input, level()).map(recipe -> recipe.value().assemble(input, level().registryAccess()))
					.orElse(ItemStack.EMPTY);
		});
	}

	private static ItemStack imprint(Item base, Item addition) {
		return smith(ObmeRixModItems.ARMAMENT_IMPRINT_TEMPLATE.get(), base, addition);
	}

	private static CompoundTag customData(ItemStack stack) {
		// Stacks without custom data read as an empty tag. copyTag returns a copy, so reading it
		// leaves the stack alone.
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
	}

	private void hold(ItemStack stack) {
		Game.runOnServer(() -> player.setItemInHand(InteractionHand.MAIN_HAND, stack));
		// The tick lets the player notice the equipment change, so the held item's attribute
		// modifiers apply before any reads.
		Game.tick();
	}

	@Test
	void imprintingASwordInTheSmithingTableAddsItsBonusAndTooltip() {
		ItemStack sword = imprint(Items.IRON_SWORD, Items.DIAMOND);
		assertSame(Items.IRON_SWORD, sword.getItem());
		assertEquals(1, sword.getCount());
		// The imprint records the material's name and an applied flag in custom data, and with
		// diamond the sword's model data becomes 1003.
		assertEquals("diamond", customData(sword).getString("auArmamentImprintMaterial"));
		assertTrue(customData(sword).getBoolean("auArmamentImprintApplied"));
		assertEquals(1003, sword.get(DataComponents.CUSTOM_MODEL_DATA).value());

		hold(new ItemStack(Items.IRON_SWORD));
		double plain = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
		double plainSpeed = player.getAttributeValue(Attributes.ATTACK_SPEED);
		hold(sword);
		// A diamond imprint adds 1.8 attack damage and leaves attack speed unchanged.
		assertEquals(plain + 1.8, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
		assertEquals(plainSpeed, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
		hold(new ItemStack(Items.IRON_AXE));
		double axe = player.getAttributeValue(Attributes.ATTACK_KNOCKBACK);
		hold(imprint(Items.IRON_AXE, ObmeRixModItems.IOPERRITE_SHARD.get()));
		// An ioperrite imprint on an axe adds 0.35 attack knockback instead.
		assertEquals(axe + 0.35, player.getAttributeValue(Attributes.ATTACK_KNOCKBACK), 1e-9);

		List<String> lines = sword.getTooltipLines(Item.TooltipContext.of(level()), player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
		// The lines read back as raw translation keys: the imprinted header, the material's name
		// and its description.
		assertTrue(lines.containsAll(List.of("item.arcanum_unbound.armament_imprint_template.imprinted", "armament_imprint.arcanum_unbound.diamond",
				"armament_imprint.arcanum_unbound.diamond.desc")), lines.toString());
		assertFalse(new ItemStack(Items.IRON_SWORD).getTooltipLines(Item.TooltipContext.of(level()), player, TooltipFlag.NORMAL).stream()
				.anyMatch(line -> line.getString().contains("armament_imprint")));
	}

	@Test
	void theImprintRecipeTakesOnlyTheTemplateSupportedWeaponsAndTheNineMaterials() {
		// A diamond in the template slot, a potion as the base and an echo shard as the material
		// each find no recipe, so the result is empty.
		assertTrue(smith(Items.DIAMOND, Items.IRON_SWORD, Items.DIAMOND).isEmpty());
		assertTrue(imprint(Items.POTION, Items.DIAMOND).isEmpty());
		assertTrue(imprint(Items.IRON_SWORD, Items.ECHO_SHARD).isEmpty());
		// A mace with redstone is accepted and gets model data 1006.
		assertEquals(1006, imprint(Items.MACE, Items.REDSTONE).get(DataComponents.CUSTOM_MODEL_DATA).value());
		// the mod's own weapon is imprinted without the vanilla model data
		ItemStack artifact = imprint(ObmeRixModItems.SWORD_ARTIFACT.get(), ObmeRixModItems.BIOFERRITE_SHARD.get());
		assertEquals("bioferrite", customData(artifact).getString("auArmamentImprintMaterial"));
		assertNull(artifact.get(DataComponents.CUSTOM_MODEL_DATA));
	}

	@Test
	void hitsWithAnImprintedWeaponAddTheMaterialsEffect() {
		// The second player is a non-zombie target: quartz adds 2 damage against the zombie and
		// nothing against a player.
		ServerPlayer other = Game.login("Target");
		Zombie zombie = Game.callOnServer(() -> {
			Zombie made = EntityType.ZOMBIE.create(level());
			made.setPos(player.getX() + 2, player.getY(), player.getZ());
			level().addFreshEntity(made);
			return made;
		});
		hold(imprint(Items.IRON_SWORD, Items.QUARTZ));
		float damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
		assertEquals(damage + 2, hit(zombie), 1e-4);
		assertEquals(damage, hit(other), 1e-4);

		hold(imprint(Items.IRON_SWORD, Items.EMERALD));
		damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
		assertEquals(damage, hit(zombie), 1e-4);
		Game.runOnServer(() -> zombie.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200)));
		// emerald adds nothing against a plain zombie and 1.6 once it is glowing.
		assertEquals(damage + 1.6, hit(zombie), 1e-4);

		hold(imprint(Items.IRON_SWORD, Items.AMETHYST_SHARD));
		// amethyst adds a flat 1 against the zombie.
		assertEquals(player.getAttributeValue(Attributes.ATTACK_DAMAGE) + 1, hit(zombie), 1e-4);

		hold(imprint(Items.IRON_SWORD, ObmeRixModItems.BIOFERRITE_SHARD.get()));
		// Twenty ticks pass before the first bioferrite hit, which summons three evoker fangs
		// around the zombie. The hit right after adds none.
		Game.tick(20);
		hit(zombie);
		assertEquals(3, level().getEntitiesOfClass(EvokerFangs.class, zombie.getBoundingBox().inflate(3)).size());
		hit(zombie);
		assertEquals(3, level().getEntitiesOfClass(EvokerFangs.class, zombie.getBoundingBox().inflate(3)).size());

		// a relog does not hold the jaws' cooldown
		Game.logout(player);
		player = Game.login("Smith");
		hold(imprint(Items.IRON_SWORD, ObmeRixModItems.BIOFERRITE_SHARD.get()));
		// After the relog, twenty ticks and one hit again add exactly three fangs to those already
		// present.
		Game.tick(20);
		int fangs = level().getEntitiesOfClass(EvokerFangs.class, zombie.getBoundingBox().inflate(3)).size();
		hit(zombie);
		assertEquals(fangs + 3, level().getEntitiesOfClass(EvokerFangs.class, zombie.getBoundingBox().inflate(3)).size());

		// the ioperrite burst at the target spares the attacker beside it
		hold(imprint(Items.IRON_SWORD, ObmeRixModItems.IOPERRITE_SHARD.get()));
		// ioperrite deals more than the attack damage, yet the attacker standing two blocks away
		// keeps full health.
		assertTrue(hit(zombie) > player.getAttributeValue(Attributes.ATTACK_DAMAGE));
		assertEquals(player.getMaxHealth(), player.getHealth());
	}

	/** A melee hit on the server; answers the health the target lost. */
	private float hit(LivingEntity target) {
		return Game.callOnServer(() -> {
			// Health is reset to max before the attack, so the returned loss covers this hit
			// alone.
			target.setHealth(target.getMaxHealth());
			player.attack(target);
			return target.getMaxHealth() - target.getHealth();
		});
	}

	@Test
	void aRespawnRepairsTheImprintsOfEveryCarriedWeapon() {
		ItemStack byModel = new ItemStack(Items.IRON_SWORD);
		// Model data 1005 alone marks this sword, and a respawn turns it into a quartz imprint
		// with the applied flag.
		byModel.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(1005));
		ItemStack byTag = new ItemStack(Items.IRON_AXE);
		// The axe in the offhand has only a gold material tag. A respawn sets its applied flag and
		// gives it model data 1002, so the offhand is repaired too.
		CustomData.update(DataComponents.CUSTOM_DATA, byTag, tag -> tag.putString("auArmamentImprintMaterial", "gold"));
		ItemStack notAWeapon = new ItemStack(Items.DIAMOND);
		// A diamond with the same model data is no weapon, so its custom data stays empty after
		// the respawn.
		notAWeapon.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(1005));
		Game.runOnServer(() -> {
			player.getInventory().items.set(3, byModel);
			player.getInventory().offhand.set(0, byTag);
			player.getInventory().items.set(4, notAWeapon);
		});
		ServerPlayer respawned = Game.respawn(player);

		ItemStack sword = respawned.getInventory().items.get(3);
		assertEquals("quartz", customData(sword).getString("auArmamentImprintMaterial"));
		assertTrue(customData(sword).getBoolean("auArmamentImprintApplied"));
		ItemStack axe = respawned.getInventory().offhand.get(0);
		assertTrue(customData(axe).getBoolean("auArmamentImprintApplied"));
		assertEquals(1002, axe.get(DataComponents.CUSTOM_MODEL_DATA).value());
		assertTrue(customData(respawned.getInventory().items.get(4)).isEmpty());
	}

	private ItemStack clientCompass(int slot) {
		return Game.clientPlayer(player).getInventory().items.get(slot);
	}

	private float needle(int slot) {
		// Reads the vanilla "angle" item property from the client's copy of the compass, with the
		// client's level and player.
		return ItemProperties.getProperty(clientCompass(slot), ResourceLocation.withDefaultNamespace("angle")).call(clientCompass(slot), Game.clientLevel(),
				Game.clientPlayer(player), 0);
	}

	@Test
	void theHeldCompassPointsAtTheNearestFractureAnchorStructureOrElseAtSpawn() {
		Game.runOnServer(() -> {
			// The player stands at x 100.5 and no structure exists yet, so the compass gets no
			// lodestone tracker.
			player.teleportTo(100.5, 0, 0.5);
			player.getInventory().items.set(0, new ItemStack(ObmeRixModItems.STRUCTURE_COMPASS.get()));
		});
		Game.tick(2);
		assertNull(player.getInventory().items.get(0).get(DataComponents.LODESTONE_TRACKER));
		// spawn lies west of the player
		assertEquals(0.25F, needle(0), 1e-4);

		BlockPos city = new BlockPos(100, -20, -400);
		Game.runOnServer(() -> level().placeStructure(BuiltinStructures.ANCIENT_CITY, city));
		Game.tick();
		// Once the ancient city is placed it becomes the target, as a lodestone tracker on the
		// overworld position with tracking off, and the needle reads 0.5.
		assertEquals(new LodestoneTracker(Optional.of(GlobalPos.of(Level.OVERWORLD, city)), false), player.getInventory().items.get(0).get(DataComponents.LODESTONE_TRACKER));
		// the city lies north
		assertEquals(0.5F, needle(0), 1e-4);

		// This city is 200 blocks away against the first one's 400, so it replaces the target on
		// the next tick.
		BlockPos nearer = new BlockPos(300, 10, 0);
		Game.runOnServer(() -> level().placeStructure(BuiltinStructures.ANCIENT_CITY, nearer));
		Game.tick();
		assertEquals(nearer, player.getInventory().items.get(0).get(DataComponents.LODESTONE_TRACKER).target().get().pos());
	}

	@Test
	void aCompassOutOfHandSearchesOnlyEvery200Ticks() {
		Game.runOnServer(() -> {
			level().placeStructure(BuiltinStructures.ANCIENT_CITY, new BlockPos(0, 0, 500));
			player.getInventory().items.set(5, new ItemStack(ObmeRixModItems.STRUCTURE_COMPASS.get()));
		});
		Game.tick(10);
		long searched = level().getGameTime();
		// Ten ticks in, game time is still below 200, so the compass in slot 5, out of the hand,
		// has not searched yet.
		assertTrue(searched < 200);
		assertNull(player.getInventory().items.get(5).get(DataComponents.LODESTONE_TRACKER));
		// The first search happens at game time 200 and finds the city at z 500.
		Game.tick((int) (200 - searched));
		assertEquals(new BlockPos(0, 0, 500), player.getInventory().items.get(5).get(DataComponents.LODESTONE_TRACKER).target().get().pos());
		Game.runOnServer(() -> level().placeStructure(BuiltinStructures.ANCIENT_CITY, new BlockPos(0, 0, 100)));
		Game.tick(199);
		// The nearer city is found only at game time 400, not on any of the 199 ticks before it.
		assertEquals(new BlockPos(0, 0, 500), player.getInventory().items.get(5).get(DataComponents.LODESTONE_TRACKER).target().get().pos());
		Game.tick();
		assertEquals(new BlockPos(0, 0, 100), player.getInventory().items.get(5).get(DataComponents.LODESTONE_TRACKER).target().get().pos());
	}

	private static List<String> drawn(ArcanumGuidebookScreen screen) {
		GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance());
		// Renders one frame and returns the text strings drawn in it.
		screen.render(graphics, 0, 0, 0);
		return graphics.drawnText;
	}

	private static Button button(String name) {
		// Buttons are looked up in the menu's guistate map under "button:guidebook_" plus their
		// name.
		return (Button) ArcanumGuidebookMenu.guistate.get("button:guidebook_" + name);
	}

	@Test
	void theGuidebookOpensAndPagesThroughItsInfoAndRecipePages() {
		Game.runOnServer(() -> {
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ObmeRixModItems.ARCANUM_GUIDEBOOK.get()));
			player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
		});
		assertInstanceOf(ArcanumGuidebookMenu.class, player.containerMenu);
		ArcanumGuidebookScreen screen = assertInstanceOf(ArcanumGuidebookScreen.class, Minecraft.getInstance().screen);
		assertTrue(drawn(screen).contains("gui.arcanum_unbound.arcanum_guidebook.page_1"));
		// On page 1 the previous button is disabled, and the crafts bookmark shows only on page 1.
		assertFalse(button("previous").active);
		assertTrue(button("bookmark_crafts").visible);

		button("next").onPress();
		assertTrue(drawn(screen).contains("gui.arcanum_unbound.arcanum_guidebook.page_2"));
		assertFalse(button("bookmark_crafts").visible);
		assertTrue(button("previous").active);
		button("previous").onPress();

		// the crafts bookmark opens the recipe pages: the one shipped recipe is the last page
		button("bookmark_crafts").onPress();
		List<String> recipes = drawn(screen);
		assertTrue(recipes.containsAll(List.of("gui.arcanum_unbound.arcanum_guidebook.recipes_header", new ItemStack(Items.IRON_SWORD).getHoverName().getString())),
				recipes.toString());
		assertFalse(button("next").active);
		int turns = 0;
		// Previous is pressed until it disables. 24 presses from the last recipe page reach the
		// first one, so there are 25 recipe pages.
		for (; button("previous").active; turns++)
			button("previous").onPress();
		assertEquals(24, turns);

		// Escape closes the book, returning the player to the inventory menu and the client to no
		// screen.
		screen.keyPressed(InputConstants.KEY_ESCAPE, 0, 0);
		assertSame(player.inventoryMenu, player.containerMenu);
		assertNull(Minecraft.getInstance().screen);
	}

	private static <T> Set<T> registered(Registry<T> registry) {
		// Collects every entry whose id is in the arcanum_unbound namespace.
		Set<T> entries = new HashSet<>();
		for (ResourceLocation id : registry.keySet())
			if (id.getNamespace().equals("arcanum_unbound"))
				entries.add(registry.get(id));
		return entries;
	}

	@Test
	void everyItemAndBlockIsRegisteredWithItsTabsPropertyAndRenderLayer() throws IllegalAccessException {
		Set<Item> items = new HashSet<>();
		// Every public DeferredHolder field must resolve to the registry's entry for its id, and
		// together the fields must equal all the mod's registered items.
		for (Field field : ObmeRixModItems.class.getFields()) {
			if (field.get(null) instanceof DeferredHolder<?, ?> holder) {
				assertSame(holder.get(), BuiltInRegistries.ITEM.get(holder.getId()), holder.getId().toString());
				items.add((Item) holder.get());
			}
		}
		assertEquals(registered(BuiltInRegistries.ITEM), items);
		Set<Block> blocks = new HashSet<>();
		for (Field field : ObmeRixModBlocks.class.getFields()) {
			if (field.get(null) instanceof DeferredHolder<?, ?> holder) {
				Block block = (Block) holder.get();
				assertSame(block, BuiltInRegistries.BLOCK.get(holder.getId()));
				// Each block's item must be a BlockItem that points back to that same block.
				assertSame(block, assertInstanceOf(BlockItem.class, block.asItem()).getBlock());
				blocks.add(block);
			}
		}
		assertEquals(registered(BuiltInRegistries.BLOCK), blocks);

		List<CreativeModeTab> tabs = new ArrayList<>();
		for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
			if (id.getNamespace().equals("arcanum_unbound"))
				tabs.add(BuiltInRegistries.CREATIVE_MODE_TAB.get(id));
		// The mod has six creative tabs. Each one is built, must be non-empty and may list only
		// the mod's own items.
		assertEquals(6, tabs.size());
		for (CreativeModeTab tab : tabs) {
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS, false, Game.registryAccess()));
			assertFalse(tab.getDisplayItems().isEmpty());
			assertTrue(tab.getDisplayItems().stream().allMatch(stack -> items.contains(stack.getItem())));
		}
		assertTrue(ObmeRixModTabs.ARCANUM_UNBOUND.get().getDisplayItems().stream().anyMatch(stack -> stack.is(ObmeRixModItems.ARMAMENT_IMPRINT_TEMPLATE.get())));

		assertNotNull(ItemProperties.getProperty(new ItemStack(ObmeRixModItems.STRUCTURE_COMPASS.get()), ResourceLocation.withDefaultNamespace("angle")));
		// The two druses render with the cutout layer, while the bioferrite block stays solid.
		assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(ObmeRixModBlocks.BIOFERRITE_DRUSE.get().defaultBlockState()));
		assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(ObmeRixModBlocks.IOPERRITE_DRUSE.get().defaultBlockState()));
		assertEquals(RenderType.solid(), ItemBlockRenderTypes.getChunkRenderType(ObmeRixModBlocks.BIOFERRITE_BLOCK.get().defaultBlockState()));
	}
}

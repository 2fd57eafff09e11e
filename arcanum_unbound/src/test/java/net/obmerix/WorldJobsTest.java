/*
 * Checks the mod's world content on a running server with a player named Diver. It covers the
 * spawn egg, the deepwater abyss biome picked by the overworld's biome source, natural lampspine
 * spawns, the abyss terrain features, the pale chorister's mark, the corrupted trace boss and its
 * death rewards, and how each creature renders. Data files are read straight from the server's
 * resource manager and decoded with the game's own codecs, so the shipped JSON is what gets
 * exercised. World edits run on the server thread, and Game.tick advances time before effects are
 * checked.
 */
package net.obmerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.JsonOps;

import net.obmerix.client.gui.AbyssPoemScreen;
import net.obmerix.entity.DeepwaterLampspineEntity;
import net.obmerix.entity.PaleChoristerEntity;
import net.obmerix.entity.TheCorruptedTraceEntity;
import net.obmerix.init.ObmeRixModEntities;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.world.inventory.AbyssPoemMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

class WorldJobsTest {
	/**
	 * Key of the abyss biome, matched against the holders that getNoiseBiome returns.
	 */
	private static final ResourceLocation ABYSS = ResourceLocation.parse("arcanum_unbound:deepwater_abyss");
	private ServerPlayer player;
	private ServerLevel level;

	@BeforeEach
	void start() {
		Game.start(ObmeRixMod.class);
		player = Game.login("Diver");
		level = Game.serverLevel();
	}

	// A data file of the mod as the server's resource manager finds it
	private static JsonObject data(String dir, String id) {
		ResourceLocation at = ResourceLocation.parse(id);
		// For example, "minecraft:overworld" under "dimension" becomes
		// minecraft:dimension/overworld.json.
		ResourceLocation file = ResourceLocation.fromNamespaceAndPath(at.getNamespace(), dir + "/" + at.getPath() + ".json");
		// Takes the single match from listResources; if the file is absent, get returns null and
		// openAsReader throws. IO errors are rethrown unchecked so that server lambdas can call
		// this.
		try (Reader reader = Game.server().getResourceManager().listResources(dir, file::equals).get(file).openAsReader()) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// The biome source the overworld dimension names, read as the game reads a dimension
	private static BiomeSource overworldBiomeSource() {
		JsonObject source = data("dimension", "minecraft:overworld").getAsJsonObject("generator").getAsJsonObject("biome_source");
		// Looks the source type up in the biome source registry and decodes the object with that
		// type's codec and registry-aware ops so that biome ids resolve; getOrThrow stops on a bad
		// file.
		return BuiltInRegistries.BIOME_SOURCE.get(ResourceLocation.parse(source.get("type").getAsString())).codec()
				.parse(RegistryOps.create(JsonOps.INSTANCE, Game.server().registryAccess()), source).getOrThrow();
	}

	// A climate everywhere: temperature and continentalness (deep ocean below -0.455)
	private static Climate.Sampler climate(float temperature, float continentalness) {
		// Every point gets the same target: the given temperature and continentalness, with
		// humidity, erosion, depth and weirdness at 0, each quantized like a real sample.
		return (x, y, z) -> new Climate.TargetPoint(Climate.quantizeCoord(temperature), 0, Climate.quantizeCoord(continentalness), 0, 0, 0);
	}

	/**
	 * Inclusive on both ends; flag 2 sends each change to clients without neighbour updates. Call
	 * it only on the server thread.
	 */
	private void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++)
					level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 2);
	}

	/**
	 * Creates the entity from its type at the exact position with zero rotation, adds it to the
	 * level and returns it from the server thread.
	 */
	private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		return Game.callOnServer(() -> {
			T entity = type.create(level);
			entity.moveTo(x, y, z, 0, 0);
			level.addFreshEntity(entity);
			return entity;
		});
	}

	@Test
	void theSpawnEggUsedOnABlockSpawnsALampspineAboveIt() {
		BlockPos floor = new BlockPos(4, 60, 4);
		Game.runOnServer(() -> {
			level.setBlock(floor, Blocks.STONE.defaultBlockState(), 3);
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ObmeRixModItems.DEEPWATER_LAMPSPINE_SPAWN_EGG.get()));
			// The hit lands on the stone's top face, so the lampspine should appear in the block
			// above, which is the one box searched below.
			player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(4.5, 61, 4.5), Direction.UP, floor, false)));
		});
		List<DeepwaterLampspineEntity> spawned = level.getEntitiesOfClass(DeepwaterLampspineEntity.class, new AABB(floor.above()));
		assertEquals(1, spawned.size());
		// The one-egg stack is used up.
		assertTrue(player.getMainHandItem().isEmpty());
	}

	@Test
	void theOverworldBiomeSourceTurnsDeepOceanPastItsThresholdIntoTheAbyss() {
		BiomeSource source = overworldBiomeSource();
		// The abyss must be among the biomes the source can produce.
		assertTrue(source.possibleBiomes().stream().anyMatch(b -> b.is(ABYSS)));
		// quart 0,0: the wave is high; quart -175,0: a deep ocean just under 1.02, a lukewarm one over 0.82
		assertTrue(source.getNoiseBiome(0, 0, 0, climate(0.0F, -1.0F)).is(ABYSS));
		assertTrue(source.getNoiseBiome(-175, 0, 0, climate(0.0F, -1.0F)).is(Biomes.DEEP_OCEAN));
		assertTrue(source.getNoiseBiome(-175, 0, 0, climate(0.4F, -1.0F)).is(ABYSS));
		// At continentalness -0.3 the plain ocean is left as it is.
		assertTrue(source.getNoiseBiome(0, 0, 0, climate(0.0F, -0.3F)).is(Biomes.OCEAN));
	}

	@Test
	void aLampspineSpawnsNearAPlayerOverAbyssWaterAndNotElsewhere() {
		Game.runOnServer(() -> {
			// A 109 by 109 stone floor at y -42 under nine layers of water up to y -33, with the
			// player in the middle.
			fill(-54, -42, -54, 54, -42, 54, Blocks.STONE);
			fill(-54, -41, -54, 54, -33, 54, Blocks.WATER);
			player.moveTo(0.5, -37, 0.5, 0, 0);
		});
		// With the default biome source, 600 ticks bring no lampspine within 64 blocks.
		Game.tick(600);
		assertTrue(level.getEntitiesOfClass(DeepwaterLampspineEntity.class, new AABB(player.blockPosition()).inflate(64)).isEmpty());
		// the abyss west of block x -32, land east of it: only the abyss part gets lampspines
		Game.runOnServer(() -> level.setBiomeSource(overworldBiomeSource(), (x, y, z) -> climate(0.0F, x < -8 ? -1.0F : 0.5F).sample(x, y, z)));
		List<DeepwaterLampspineEntity> found = List.of();
		// Up to 40 rounds of 60 ticks, stopping as soon as two are found.
		for (int i = 0; i < 40 && found.size() < 2; i++) {
			Game.tick(60);
			found = level.getEntitiesOfClass(DeepwaterLampspineEntity.class, new AABB(player.blockPosition()).inflate(64));
		}
		assertTrue(found.size() >= 2);
		for (DeepwaterLampspineEntity lampspine : found) {
			// Each must be west of x -31, at least 11 blocks below sea level, and in water.
			assertTrue(lampspine.getX() < -31 && lampspine.getY() <= level.getSeaLevel() - 11);
			assertTrue(level.getFluidState(lampspine.blockPosition()).is(FluidTags.WATER));
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	void theAbyssBiomesShaperDeepensAnAbyssColumnAndLeavesOthers() {
		// the abyss west of block x 8 in chunk 0,0; land east of it
		Game.runOnServer(() -> {
			// Quarts below 2 cover blocks below 8, so column x 3 of chunk 0,0 is abyss and column
			// x 12 is not.
			level.setBiomeSource(overworldBiomeSource(), (x, y, z) -> climate(0.0F, x < 2 ? -1.0F : 0.5F).sample(x, y, z));
			// Both columns start alike: stone from y 20 to 30 and water from 31 up to 62.
			for (int x : new int[] { 3, 12 }) {
				fill(x, 20, 3, x, 30, 3, Blocks.STONE);
				fill(x, 31, 3, x, 62, 3, Blocks.WATER);
			}
			// the generator's part: each placed feature of the abyss biome, once for the chunk
			for (JsonElement step : data("worldgen/biome", ABYSS.toString()).getAsJsonArray("features")) {
				for (JsonElement placed : step.getAsJsonArray()) {
					// Resolves each placed feature id to its configured feature, and then to the
					// feature type, across three data files.
					JsonObject configured = data("worldgen/configured_feature", data("worldgen/placed_feature", placed.getAsString()).get("feature").getAsString());
					// The cast expects every abyss feature to take no configuration; place gets no
					// chunk generator and uses the chunk corner at the minimum build height as its
					// origin, and each placement must report success.
					Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>) BuiltInRegistries.FEATURE.get(ResourceLocation.parse(configured.get("type").getAsString()));
					assertTrue(feature.place(new FeaturePlaceContext<>(Optional.empty(), level, null, level.random, new BlockPos(0, level.getMinBuildHeight(), 0), NoneFeatureConfiguration.INSTANCE)));
				}
			}
		});
		// basin strength 1 there: 32 deeper, deepslate floor far below the sea
		assertSame(Blocks.DEEPSLATE, level.getBlockState(new BlockPos(3, -2, 3)).getBlock());
		// Cobbled deepslate lies under the new floor, and water now fills y 30 down to -1 where
		// the stone column was.
		assertSame(Blocks.COBBLED_DEEPSLATE, level.getBlockState(new BlockPos(3, -3, 3)).getBlock());
		assertSame(Blocks.WATER, level.getBlockState(new BlockPos(3, 30, 3)).getBlock());
		assertSame(Blocks.WATER, level.getBlockState(new BlockPos(3, -1, 3)).getBlock());
		// Column 12, outside the abyss, keeps its stone.
		assertSame(Blocks.STONE, level.getBlockState(new BlockPos(12, 30, 3)).getBlock());
	}

	@Test
	void aChoristersMarkDetonatesOnItsDelayWithItsStacks() {
		PaleChoristerEntity chorister = spawn(ObmeRixModEntities.PALE_CHORISTER.get(), 1.5, 0, 0.5);
		Game.runOnServer(() -> chorister.doHurtTarget(player));
		Game.tick(10);
		Game.runOnServer(() -> chorister.doHurtTarget(player));
		float marked = player.getHealth();
		// The two hits give two stacks.
		assertEquals(2, player.getPersistentData().getInt("auPaleChoristerMarkStacks"));
		// the second hit stacks but keeps the first hit's countdown
		Game.tick(29);
		// 29 ticks after the second hit is 39 after the first, and nothing has detonated yet; the
		// 40th tick after the first hit sets the mark off.
		assertEquals(marked, player.getHealth());
		Game.tick();
		// With two stacks it deals 8 health, adds Slowness at amplifier 1 plus Darkness and
		// Weakness, and resets the mark timer to 0.
		assertEquals(marked - 8.0F, player.getHealth(), 1.0E-4);
		assertEquals(1, player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
		assertTrue(player.hasEffect(MobEffects.DARKNESS) && player.hasEffect(MobEffects.WEAKNESS));
		assertEquals(0, player.getPersistentData().getInt("auPaleChoristerMarkTime"));
	}

	@Test
	void theBossCooldownFiresTimeShearAndScalesWithTheNearbyPlayers() {
		ServerPlayer ally = Game.login("Ally");
		// The ally stands 17 blocks from the boss at x 3.5, so it counts among the nearby players.
		Game.runOnServer(() -> ally.moveTo(20.5, 0, 0.5, 0, 0));
		TheCorruptedTraceEntity trace = spawn(ObmeRixModEntities.THE_CORRUPTED_TRACE.get(), 3.5, 0, 0.5);
		// 478 is 2 short of the 480 threshold checked below.
		Game.runOnServer(() -> trace.getPersistentData().putInt("TCT_InstabilityRage", 478));
		Game.tick();
		// two players within 34: 20 % more health, a cooldown 8 ticks shorter, rage twice as fast
		assertEquals(240.0, trace.getAttribute(Attributes.MAX_HEALTH).getBaseValue(), 1.0E-6);
		assertEquals(240.0F, trace.getHealth(), 1.0E-3);
		assertEquals(88, trace.getPersistentData().getInt("TCT_CD"));
		// the time shear reaches 9 + 1.2 per player
		assertEquals(1, player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
		assertTrue(player.hasEffect(MobEffects.DARKNESS) && player.hasEffect(MobEffects.DIG_SLOWDOWN));
		// With two players the shear reaches 9 + 1.2 × 2 = 11.4 blocks, short of the ally at 17.
		assertFalse(ally.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
		// the rage passed 480: both players gain instability
		assertEquals(0, trace.getPersistentData().getInt("TCT_InstabilityRage"));
		// Both players end at 15.4 instability.
		for (ServerPlayer p : List.of(player, ally))
			assertEquals(15.4, ObmeRixModVariables.getCapability(p).orElse(null).sigil_instability, 1.0E-6);
		// After 88 ticks the cooldown reaches 0, and the next tick fires another shear that puts
		// slowness back.
		Game.tick(88);
		assertEquals(0, trace.getPersistentData().getInt("TCT_CD"));
		Game.runOnServer(() -> player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN));
		Game.tick();
		assertTrue(player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
	}

	@Test
	void theBossDeathOpensThePoemAwardsTheVesselAndGivesTheEchoToTheKiller() {
		ServerPlayer far = Game.login("Far");
		// The player at x 30.5 gets neither the poem menu nor the advancement and keeps its
		// inventory menu.
		Game.runOnServer(() -> far.moveTo(30.5, 0, 0.5, 0, 0));
		TheCorruptedTraceEntity trace = spawn(ObmeRixModEntities.THE_CORRUPTED_TRACE.get(), 3.5, 0, 0.5);
		// 1000 damage from a player attack kills the boss in one hit and makes player the killer.
		Game.runOnServer(() -> trace.hurt(player.damageSources().playerAttack(player), 1000.0F));
		assertFalse(trace.isAlive());
		assertInstanceOf(AbyssPoemMenu.class, player.containerMenu);
		assertInstanceOf(AbyssPoemScreen.class, Minecraft.getInstance().screen);
		// The client's poem menu carries x = 3.
		assertEquals(3, ((AbyssPoemMenu) Game.clientPlayer(player).containerMenu).x);
		var vessel = Game.server().getAdvancements().get(ResourceLocation.parse("arcanum_unbound:beyon_the_vessel"));
		assertTrue(player.getAdvancements().getOrStartProgress(vessel).isDone());
		assertFalse(far.getAdvancements().getOrStartProgress(vessel).isDone());
		assertSame(far.inventoryMenu, far.containerMenu);
		// The Echo of the Abyss arrives on the 140th tick after the death, not before.
		Game.tick(139);
		assertFalse(player.getInventory().items.stream().anyMatch(s -> s.is(ObmeRixModItems.ECHO_OF_THE_ABYSS.get())));
		Game.tick();
		assertTrue(player.getInventory().items.stream().anyMatch(s -> s.is(ObmeRixModItems.ECHO_OF_THE_ABYSS.get())));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void everyCreatureIsDrawnByItsRendererWithItsModel() {
		List<RenderType> drawn = new java.util.ArrayList<>();
		// Records every render type requested while still handing out a real buffer, so drawing
		// proceeds as normal.
		MultiBufferSource buffers = type -> {
			drawn.add(type);
			return new MultiBufferSource.BufferSource().getBuffer(type);
		};
		for (EntityType<?> type : List.of(ObmeRixModEntities.MAGIC_PROJECTILE.get(), ObmeRixModEntities.MAGIC_PROJECTILE_DRAIN.get(), ObmeRixModEntities.ABYSSAL_REMNANT.get(),
				ObmeRixModEntities.ABYSSAL_HEART.get(), ObmeRixModEntities.ENSLAVED_BY_THE_ABYSS.get(), ObmeRixModEntities.THE_CORRUPTED_TRACE.get(),
				ObmeRixModEntities.DEEPWATER_LAMPSPINE.get(), ObmeRixModEntities.RELIQUARY_HUSK.get(), ObmeRixModEntities.PALE_CHORISTER.get())) {
			Entity entity = type.create(Game.clientLevel());
			EntityRenderer renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity);
			// Renders at the origin with no rotation or partial tick and full light.
			Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0, 0, 0, 0, 0, new PoseStack(), buffers, 0xF000F0);
			// Living creatures must use textures/entities/<registry path>.png; any other entity
			// must be drawn by a thrown-item renderer.
			if (entity instanceof LivingEntity)
				assertEquals(ResourceLocation.parse("arcanum_unbound:textures/entities/" + BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath() + ".png"), renderer.getTextureLocation(entity));
			else
				assertInstanceOf(ThrownItemRenderer.class, renderer);
		}
		// The chorister and the lampspine each add an eyes layer with their glow texture.
		assertTrue(drawn.contains(RenderType.eyes(ResourceLocation.parse("arcanum_unbound:textures/entities/pale_chorister_glow.png"))));
		assertTrue(drawn.contains(RenderType.eyes(ResourceLocation.parse("arcanum_unbound:textures/entities/deepwater_lampspine_glow.png"))));
	}
}

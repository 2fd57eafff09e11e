// Stand-in loader and game: does what NeoForge and Minecraft do around a mod (buses, loading, server and client, login, ticks, network).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.fml.event.lifecycle.InterModProcessEvent;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.attachment.AttachmentInternals;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.capability.CurioInventory;

/**
 * The loader and the game around a mod, in one JVM, as in single player.
 * <p>
 * {@link #start(Class)} loads the mod the way NeoForge does (mod bus, {@code @Mod} constructor, {@code @EventBusSubscriber}
 * classes, registration, setup events) and makes a world: an integrated server (running on its own "Server thread" in
 * {@link SidedThreadGroups#SERVER}, as the game's does) and a client level. {@link #login(String)} joins a player (a
 * {@link ServerPlayer} and its client twin, a {@link LocalPlayer}); {@link #tick()} runs one server tick and one client
 * tick. Server work is done on the server thread: the host runs it there and waits; tests use
 * {@link #runOnServer(Runnable)} / {@link #callOnServer(Supplier)} to act on the server side the same way. Whatever the
 * server sends to the client (payloads, opened menus, messages) is handled on the calling (client) thread as soon as the
 * server work returns.
 */
public final class Game {
	private static final Logger LOGGER = LogManager.getLogger("standin.Game");
	/** The part of a player's persistent data NeoForge keeps across death. */
	private static final String PERSISTED_NBT_TAG = "PlayerPersisted";
	private static final String SUBSCRIBER_DESCRIPTOR = "Lnet/neoforged/fml/common/EventBusSubscriber;";
	/** Content classes that register themselves into the built-in registries when they initialise (vanilla bootstrap). */
	private static final String[] VANILLA_CONTENT = { "net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids",
			"net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects",
			"net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.world.item.crafting.RecipeType",
			"net.minecraft.world.item.crafting.RecipeSerializer", "net.minecraft.world.inventory.MenuType", "net.minecraft.core.particles.ParticleTypes",
			"net.minecraft.sounds.SoundEvents", "net.minecraft.core.component.DataComponents" };
	/** Registration order: blocks first; what items need (entity types, effects, potions...) before items; the rest after, in registry order. */
	private static final String[] REGISTRATION_ORDER = { "block", "fluid", "attribute", "mob_effect", "potion", "sound_event", "particle_type", "data_component_type",
			"entity_type", "item", "block_entity_type", "menu", "recipe_type", "recipe_serializer", "worldgen/feature", "worldgen/biome_source", "creative_mode_tab" };

	private static Class<?> modClass;
	private static Object modInstance;
	private static IEventBus modBus;
	private static ModContainer modContainer;
	private static final List<ModContainer> modContainers = new ArrayList<>();
	private static ExecutorService serverExecutor;
	private static volatile Thread serverThread;
	private static final ConcurrentLinkedQueue<Runnable> clientQueue = new ConcurrentLinkedQueue<>();

	private static MinecraftServer server;
	private static ClientLevel clientLevel;
	/** Client twin of each logged-in server player, by UUID (in login order). */
	private static final Map<UUID, LocalPlayer> twins = new LinkedHashMap<>();

	private Game() {
	}

	// ---------------------------------------------------------------- loading

	/**
	 * Loads the mod (once per JVM) and makes a fresh world. A second call with the same class only makes a fresh world
	 * (players are logged out, a new server and client level are made); the registries and the mod stay loaded.
	 * Returns the mod instance.
	 */
	public static synchronized Object start(Class<?> modClass) {
		if (Game.modClass != null) {
			if (Game.modClass != modClass)
				throw new IllegalStateException("The stand-in loads one mod per JVM: " + Game.modClass.getName() + " is loaded, not " + modClass.getName());
			newWorld();
			return modInstance;
		}
		Mod mod = modClass.getAnnotation(Mod.class);
		if (mod == null)
			throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
		Game.modClass = modClass;
		try {
			load(modClass, mod.value());
		} catch (RuntimeException | Error e) {
			Game.modClass = null;
			throw e;
		}
		newWorld();
		return modInstance;
	}

	private static void load(Class<?> modClass, String modId) {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.setResourceManager(MultiPackResourceManager.ofClassPath(PackType.CLIENT_RESOURCES));
		serverExecutor = Executors.newSingleThreadExecutor(runnable -> {
			Thread thread = SidedThreadGroups.SERVER.newThread(runnable);
			serverThread = thread;
			return thread;
		});

		// vanilla bootstrap: the built-in registries and their content
		BuiltInRegistries.bootStrap();
		NeoForgeRegistries.init();
		ClassLoader loader = Game.class.getClassLoader();
		for (String name : VANILLA_CONTENT) {
			try {
				Class.forName(name, true, loader);
			} catch (ClassNotFoundException e) {
				LOGGER.debug("Vanilla content class {} not present", name);
			}
		}

		// the mods: minecraft, neoforge, curios and the mod
		IEventBus curiosBus = newModBus();
		ModContainer curiosContainer = new ModContainer(Curios.MODID, curiosBus);
		modBus = newModBus();
		modContainer = new ModContainer(modId, modBus);
		modContainers.clear();
		modContainers.add(curiosContainer);
		modContainers.add(modContainer);
		ModList.setLoadedMods(List.of(new ModContainer("minecraft", null), new ModContainer("neoforge", null), curiosContainer, modContainer));

		ModLoadingContext.get().setActiveContainer(curiosContainer);
		new Curios(curiosBus);
		ModLoadingContext.get().setActiveContainer(modContainer);
		try {
			modInstance = construct(modClass, modBus, modContainer);
			registerSubscribers(modClass, modId);
		} finally {
			ModLoadingContext.get().setActiveContainer(null);
		}

		// registration, then setup
		postRegisterEvents();
		CommonHooks.modifyAttributes();
		postModBusEvent(new RegisterKeyMappingsEvent(minecraft.options));
		postModBusEvent(new RegisterClientExtensionsEvent());
		postLifecycle(FMLCommonSetupEvent::new);
		postLifecycle(FMLClientSetupEvent::new);
		postLifecycle(InterModEnqueueEvent::new);
		postLifecycle(InterModProcessEvent::new);
		postLifecycle(FMLLoadCompleteEvent::new);
		postModBusEvent(new RegisterPayloadHandlersEvent());
		postModBusEvent(new RegisterMenuScreensEvent());
		postModBusEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
		postModBusEvent(new EntityRenderersEvent.RegisterRenderers());
		postModBusEvent(new EntityRenderersEvent.AddLayers());
		LOGGER.info("Loaded mod {} ({})", modId, modClass.getName());
	}

	private static IEventBus newModBus() {
		return BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
	}

	/** Constructs the @Mod class with the arguments FML offers: the mod bus, the mod container, the side. */
	private static Object construct(Class<?> modClass, IEventBus bus, ModContainer container) {
		Constructor<?> chosen = null;
		for (Constructor<?> constructor : modClass.getConstructors()) {
			boolean fits = true;
			for (Class<?> type : constructor.getParameterTypes())
				fits &= type == IEventBus.class || type == ModContainer.class || type == Dist.class;
			if (fits && (chosen == null || constructor.getParameterCount() > chosen.getParameterCount()))
				chosen = constructor;
		}
		if (chosen == null)
			throw new IllegalStateException(modClass.getName() + " has no public constructor taking (IEventBus[, ModContainer][, Dist])");
		Class<?>[] types = chosen.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			args[i] = types[i] == IEventBus.class ? bus : types[i] == ModContainer.class ? container : Dist.CLIENT;
		try {
			return chosen.newInstance(args);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
		}
	}

	/** Registers every @EventBusSubscriber class of the mod (found in the mod class's code source) on its bus. */
	private static void registerSubscribers(Class<?> modClass, String modId) {
		ClassLoader loader = modClass.getClassLoader();
		for (String name : findSubscriberClassNames(modClass)) {
			Class<?> clazz;
			try {
				clazz = Class.forName(name, false, loader);
			} catch (ClassNotFoundException | LinkageError e) {
				LOGGER.warn("Skipping event subscriber {}: {}", name, e.toString());
				continue;
			}
			EventBusSubscriber subscriber = clazz.getAnnotation(EventBusSubscriber.class);
			if (subscriber == null)
				continue;
			if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId))
				continue;
			// both sides run here, so client-only subscribers are registered too
			IEventBus bus = subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS;
			LOGGER.debug("Registering {} on the {} bus", name, subscriber.bus());
			try {
				bus.register(clazz);
			} catch (IllegalArgumentException e) {
				if (e.getMessage() == null || !e.getMessage().contains("has no @SubscribeEvent methods"))
					throw e;
				LOGGER.warn("Event subscriber {} has no @SubscribeEvent methods", name);
			}
		}
	}

	private static List<String> findSubscriberClassNames(Class<?> modClass) {
		TreeSet<String> names = new TreeSet<>();
		CodeSource source = modClass.getProtectionDomain().getCodeSource();
		if (source == null || source.getLocation() == null)
			throw new IllegalStateException("Cannot find the code source of " + modClass.getName());
		byte[] marker = SUBSCRIBER_DESCRIPTOR.getBytes(StandardCharsets.UTF_8);
		try {
			Path root = Paths.get(source.getLocation().toURI());
			if (Files.isDirectory(root)) {
				try (Stream<Path> files = Files.walk(root)) {
					for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
						if (contains(Files.readAllBytes(file), marker)) {
							String rel = root.relativize(file).toString().replace('\\', '/');
							names.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
						}
					}
				}
			} else {
				try (JarFile jar = new JarFile(root.toFile())) {
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
						JarEntry entry = e.nextElement();
						if (!entry.getName().endsWith(".class") || entry.getName().startsWith("META-INF/"))
							continue;
						try (InputStream in = jar.getInputStream(entry)) {
							if (contains(in.readAllBytes(), marker))
								names.add(entry.getName().substring(0, entry.getName().length() - ".class".length()).replace('/', '.'));
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot scan " + source.getLocation() + " for event subscribers", e);
		}
		return new ArrayList<>(names);
	}

	private static boolean contains(byte[] data, byte[] marker) {
		outer: for (int i = 0; i <= data.length - marker.length; i++) {
			for (int j = 0; j < marker.length; j++) {
				if (data[i + j] != marker[j])
					continue outer;
			}
			return true;
		}
		return false;
	}

	/** One RegisterEvent per registry, in registration order, on every mod bus. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void postRegisterEvents() {
		List<ResourceLocation> order = new ArrayList<>();
		for (String path : REGISTRATION_ORDER) {
			ResourceLocation id = ResourceLocation.withDefaultNamespace(path);
			if (BuiltInRegistries.REGISTRY.containsKey(id))
				order.add(id);
		}
		for (ResourceLocation id : new ArrayList<>(BuiltInRegistries.REGISTRY.keySet())) {
			if (!order.contains(id))
				order.add(id);
		}
		for (ResourceLocation id : order) {
			Registry<?> registry = BuiltInRegistries.REGISTRY.get(id);
			if (registry == null)
				continue;
			postModBusEvent(new RegisterEvent((ResourceKey) registry.key(), registry));
		}
	}

	private static void postLifecycle(java.util.function.Function<ModContainer, ? extends Event> factory) {
		for (ModContainer container : modContainers) {
			ModLoadingContext.get().setActiveContainer(container);
			try {
				container.getEventBus().post(factory.apply(container));
			} finally {
				ModLoadingContext.get().setActiveContainer(null);
			}
		}
	}

	/** Posts an event on every mod's bus (as FML's ModLoader.postEvent does). */
	public static <T extends Event & IModBusEvent> T postModBusEvent(T event) {
		for (ModContainer container : modContainers) {
			ModLoadingContext.get().setActiveContainer(container);
			try {
				container.getEventBus().post(event);
			} finally {
				ModLoadingContext.get().setActiveContainer(null);
			}
		}
		return event;
	}

	// ---------------------------------------------------------------- world

	/** Makes a fresh world: logs out everyone, stops the old server, makes a new server and client level. */
	public static synchronized void newWorld() {
		requireLoaded();
		Minecraft minecraft = Minecraft.getInstance();
		if (server != null) {
			for (ServerPlayer player : new ArrayList<>(players()))
				logout(player);
			MinecraftServer old = server;
			runOnServer(old::stopServer);
		}
		minecraft.setScreen(null);
		minecraft.player = null;
		twins.clear();
		clientQueue.clear();
		server = callOnServer(() -> {
			MinecraftServer made = new MinecraftServer();
			made.setPotionBrewing(PotionBrewing.bootstrap(FeatureFlags.DEFAULT_FLAGS, made.registryAccess()));
			return made;
		});
		minecraft.setSingleplayerServer(server);
		clientLevel = new ClientLevel(server.registryAccess(), Level.OVERWORLD);
		minecraft.level = clientLevel;
	}

	/** Joins a player: a ServerPlayer at the overworld spawn, its client twin, then PlayerLoggedInEvent. */
	public static ServerPlayer login(String name) {
		requireWorld();
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		if (twins.containsKey(uuid))
			throw new IllegalStateException(name + " is already logged in");
		ServerPlayer player = callOnServer(() -> {
			ServerLevel level = server.overworld();
			ServerPlayer made = new ServerPlayer(server, level, uuid, name);
			BlockPos spawn = level.getSharedSpawnPos();
			made.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0.0F, 0.0F);
			server.getPlayerList().placeNewPlayer(made);
			return made;
		});
		makeTwin(player);
		runOnServer(() -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player)));
		syncClients();
		return player;
	}

	/** PlayerLoggedOutEvent, then the player leaves the server and the client level. */
	public static void logout(ServerPlayer player) {
		requireWorld();
		runOnServer(() -> {
			NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
			server.getPlayerList().remove(player);
		});
		removeTwin(player.getUUID());
	}

	/**
	 * Respawns a player (after death) as the game does: a new ServerPlayer at the spawn keeps what NeoForge and vanilla
	 * copy (attachments marked copyOnDeath, the "PlayerPersisted" persistent data), PlayerEvent.Clone, then the new
	 * player joins and PlayerRespawnEvent is posted. Returns the new player.
	 */
	public static ServerPlayer respawn(ServerPlayer old) {
		requireWorld();
		ServerPlayer player = callOnServer(() -> {
			boolean wasDeath = old.isDeadOrDying() || old.isRemoved();
			server.getPlayerList().remove(old);
			ServerLevel level = server.overworld();
			ServerPlayer made = new ServerPlayer(server, level, old.getUUID(), nameOf(old));
			made.restoreFrom(old, !wasDeath);
			AttachmentInternals.copyEntityAttachments(old, made, wasDeath);
			CompoundTag oldData = old.getPersistentData();
			if (oldData.contains(PERSISTED_NBT_TAG))
				made.getPersistentData().put(PERSISTED_NBT_TAG, oldData.getCompound(PERSISTED_NBT_TAG).copy());
			NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(made, old, wasDeath));
			BlockPos spawn = level.getSharedSpawnPos();
			made.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0.0F, 0.0F);
			server.getPlayerList().placeNewPlayer(made);
			return made;
		});
		boolean wasLocal = Minecraft.getInstance().player != null && Minecraft.getInstance().player.getUUID().equals(old.getUUID());
		removeTwin(old.getUUID());
		makeTwin(player);
		if (wasLocal)
			Minecraft.getInstance().player = twins.get(player.getUUID());
		runOnServer(() -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false)));
		syncClients();
		return player;
	}

	private static void makeTwin(ServerPlayer player) {
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer twin = new LocalPlayer(minecraft, clientLevel, player.getUUID(), nameOf(player));
		twin.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
		clientLevel.addFreshEntity(twin);
		twins.put(player.getUUID(), twin);
		if (minecraft.player == null)
			minecraft.player = twin;
	}

	private static void removeTwin(UUID uuid) {
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer twin = twins.remove(uuid);
		if (twin == null)
			return;
		twin.discard();
		if (minecraft.player == twin) {
			minecraft.setScreen(null);
			minecraft.player = twins.isEmpty() ? null : twins.values().iterator().next();
		}
	}

	/** Makes the client twin of this player the local player (the one Minecraft.getInstance().player is, screens are shown for). */
	public static void setLocalPlayer(ServerPlayer player) {
		LocalPlayer twin = twins.get(player.getUUID());
		if (twin == null)
			throw new IllegalStateException(nameOf(player) + " is not logged in");
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player != twin) {
			minecraft.setScreen(null);
			minecraft.player = twin;
		}
	}

	// ---------------------------------------------------------------- ticking

	/** One game tick: the server tick (ServerTickEvent, level, entity and player ticks), what the server sent, the client tick. */
	public static void tick() {
		requireWorld();
		runOnServer(() -> server.tickServer(() -> true));
		syncClients();
		Minecraft.getInstance().tick();
		drainClientQueue();
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}

	/** What the game keeps the client's copy of each player up to date with: position, health, inventory, experience, curios. */
	private static void syncClients() {
		for (ServerPlayer player : players()) {
			LocalPlayer twin = twins.get(player.getUUID());
			if (twin == null)
				continue;
			twin.setPos(player.getX(), player.getY(), player.getZ());
			twin.setYRot(player.getYRot());
			twin.setXRot(player.getXRot());
			AttributeInstance serverMax = player.getAttribute(Attributes.MAX_HEALTH);
			AttributeInstance clientMax = twin.getAttribute(Attributes.MAX_HEALTH);
			if (serverMax != null && clientMax != null && clientMax.getBaseValue() != serverMax.getBaseValue())
				clientMax.setBaseValue(serverMax.getBaseValue());
			twin.setHealth(player.getHealth());
			Inventory from = player.getInventory();
			Inventory to = twin.getInventory();
			copyStacks(from.items, to.items);
			copyStacks(from.armor, to.armor);
			copyStacks(from.offhand, to.offhand);
			to.selected = from.selected;
			twin.experienceLevel = player.experienceLevel;
			twin.experienceProgress = player.experienceProgress;
			twin.totalExperience = player.totalExperience;
			CuriosApi.getCuriosInventory(player).ifPresent(serverCurios -> CuriosApi.getCuriosInventory(twin)
					.ifPresent(clientCurios -> ((CurioInventory) clientCurios).copyFrom(serverCurios)));
		}
	}

	private static void copyStacks(List<ItemStack> from, List<ItemStack> to) {
		for (int i = 0; i < Math.min(from.size(), to.size()); i++) {
			ItemStack source = from.get(i);
			ItemStack current = to.get(i);
			if (source.isEmpty() ? !current.isEmpty() : !ItemStack.matches(source, current))
				to.set(i, source.copy());
		}
	}

	// ---------------------------------------------------------------- threads

	/** Whether the calling thread is the server thread. */
	public static boolean isServerThread() {
		return Thread.currentThread() == serverThread;
	}

	/** Runs the work on the server thread and waits for it; then handles what the server sent to the client. */
	public static void runOnServer(Runnable work) {
		callOnServer(() -> {
			work.run();
			return null;
		});
	}

	/** Runs the work on the server thread, waits and returns its result; then handles what the server sent to the client. */
	public static <T> T callOnServer(Supplier<T> work) {
		requireLoaded();
		if (isServerThread())
			return work.get();
		Future<T> future = serverExecutor.submit((Callable<T>) work::get);
		try {
			return future.get();
		} catch (ExecutionException e) {
			throw rethrow(e.getCause());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted while waiting for the server", e);
		} finally {
			drainClientQueue();
		}
	}

	/** Runs client work: at once on a client thread; from the server thread it is queued until the server work returns. */
	public static void runOnClient(Runnable work) {
		if (isServerThread())
			clientQueue.add(work);
		else
			work.run();
	}

	private static void drainClientQueue() {
		if (isServerThread())
			return;
		Runnable work;
		while ((work = clientQueue.poll()) != null)
			work.run();
	}

	private static RuntimeException rethrow(Throwable t) {
		if (t instanceof RuntimeException re)
			throw re;
		if (t instanceof Error error)
			throw error;
		throw new IllegalStateException(t);
	}

	// ---------------------------------------------------------------- network (PacketDistributor's loopback)

	/** The registries payload buffers are made with (the server's). */
	public static RegistryAccess registryAccess() {
		requireWorld();
		return server.registryAccess();
	}

	/** A payload from the local client player to the server: decoded and handled on the server thread, for that player's ServerPlayer. */
	public static void sendToServer(byte[] data) {
		requireWorld();
		Player local = isServerThread() ? null : Minecraft.getInstance().player;
		if (local == null && !isServerThread())
			throw new IllegalStateException("No client player is logged in to send a payload to the server");
		UUID sender = local != null ? local.getUUID() : localPlayerUuid();
		runOnServer(() -> {
			ServerPlayer player = server.getPlayerList().getPlayer(sender);
			if (player == null)
				throw new IllegalStateException("The sender of the payload is not on the server");
			NetworkRegistry.handle(data, true, server.registryAccess(), player);
		});
	}

	/** A payload from the server to a player's client: decoded and handled on the client for the local player (other clients are not simulated). */
	public static void sendToClient(ServerPlayer player, byte[] data) {
		requireWorld();
		UUID target = player.getUUID();
		runOnClient(() -> {
			LocalPlayer local = Minecraft.getInstance().player;
			if (local == null || !local.getUUID().equals(target) || twins.get(target) != local)
				return;
			NetworkRegistry.handle(data, false, clientLevel.registryAccess(), local);
		});
	}

	@Nullable
	private static UUID localPlayerUuid() {
		LocalPlayer local = Minecraft.getInstance().player;
		return local == null ? null : local.getUUID();
	}

	// ---------------------------------------------------------------- hooks for the game classes (menus, messages)

	/**
	 * Called by ServerPlayer.openMenu once the server menu is open: the client makes its menu with the same id from the
	 * type's factory and the extra data the server wrote (null when it wrote none), makes it the client player's open
	 * menu and shows the screen registered for the type.
	 */
	public static void openClientMenu(ServerPlayer player, MenuType<?> type, int containerId, Component title, @Nullable byte[] extraData) {
		UUID target = player.getUUID();
		runOnClient(() -> openMenuOnClient(target, type, containerId, title, extraData));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void openMenuOnClient(UUID target, MenuType type, int containerId, Component title, @Nullable byte[] extraData) {
		LocalPlayer twin = twins.get(target);
		if (twin == null)
			return;
		RegistryFriendlyByteBuf buf = extraData == null ? null : new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(extraData), clientLevel.registryAccess());
		AbstractContainerMenu menu = type.create(containerId, twin.getInventory(), buf);
		if (twin == Minecraft.getInstance().player) {
			Screen screen = MenuScreens.openScreen(type, menu, title);
			if (screen == null) {
				LOGGER.warn("No screen registered for menu type {}", BuiltInRegistries.MENU.getKey(type));
				twin.containerMenu = menu;
			}
		} else {
			twin.containerMenu = menu;
		}
	}

	/** Called when the server closes a player's menu: the client closes its screen and goes back to its inventory menu. */
	public static void closeClientMenu(ServerPlayer player) {
		UUID target = player.getUUID();
		runOnClient(() -> {
			LocalPlayer twin = twins.get(target);
			if (twin != null && twin.containerMenu != twin.inventoryMenu)
				twin.clientSideCloseContainer();
		});
	}

	/** Called when the client closes its menu (LocalPlayer.closeContainer): the server player's menu is closed too. */
	public static void closeServerMenu(Player clientPlayer) {
		if (server == null)
			return;
		UUID sender = clientPlayer.getUUID();
		runOnServer(() -> {
			ServerPlayer player = server.getPlayerList().getPlayer(sender);
			if (player != null && player.containerMenu != player.inventoryMenu)
				player.doCloseContainer();
		});
	}

	/** Called by AbstractContainerMenu.broadcastChanges on the server: the client menu with the same id gets copies of the slot stacks. */
	public static void syncClientMenu(ServerPlayer player, AbstractContainerMenu menu) {
		UUID target = player.getUUID();
		int containerId = menu.containerId;
		List<ItemStack> stacks = new ArrayList<>(menu.slots.size());
		for (int i = 0; i < menu.slots.size(); i++)
			stacks.add(menu.slots.get(i).getItem().copy());
		ItemStack carried = menu.getCarried().copy();
		runOnClient(() -> {
			LocalPlayer twin = twins.get(target);
			if (twin == null || twin.containerMenu == null || twin.containerMenu.containerId != containerId)
				return;
			AbstractContainerMenu clientMenu = twin.containerMenu;
			for (int i = 0; i < Math.min(stacks.size(), clientMenu.slots.size()); i++) {
				ItemStack now = clientMenu.slots.get(i).getItem();
				if (!ItemStack.matches(now, stacks.get(i)))
					clientMenu.slots.get(i).set(stacks.get(i));
			}
			clientMenu.setCarried(carried);
		});
	}

	/** Called by ServerPlayer.displayClientMessage: the client player is shown (and records) the message too. */
	public static void showClientMessage(ServerPlayer player, Component message, boolean overlay) {
		UUID target = player.getUUID();
		runOnClient(() -> {
			LocalPlayer twin = twins.get(target);
			if (twin != null)
				twin.displayClientMessage(message, overlay);
		});
	}

	// ---------------------------------------------------------------- access

	public static MinecraftServer server() {
		requireWorld();
		return server;
	}

	public static ServerLevel serverLevel() {
		return server().overworld();
	}

	public static ServerLevel serverLevel(ResourceKey<Level> dimension) {
		return server().getLevel(dimension);
	}

	public static ClientLevel clientLevel() {
		requireWorld();
		return clientLevel;
	}

	public static Minecraft minecraft() {
		return Minecraft.getInstance();
	}

	/** The mod's own bus. */
	public static IEventBus modBus() {
		requireLoaded();
		return modBus;
	}

	/** The game bus (NeoForge.EVENT_BUS). */
	public static IEventBus gameBus() {
		return NeoForge.EVENT_BUS;
	}

	public static Object mod() {
		requireLoaded();
		return modInstance;
	}

	public static ModContainer modContainer() {
		requireLoaded();
		return modContainer;
	}

	/** The logged-in server players. */
	public static List<ServerPlayer> players() {
		if (server == null)
			return List.of();
		return new ArrayList<>(server.getPlayerList().getPlayers());
	}

	@Nullable
	public static ServerPlayer player(String name) {
		return server().getPlayerList().getPlayerByName(name);
	}

	/** The server player of a client player (or the player itself if it is a server player). */
	@Nullable
	public static ServerPlayer serverPlayer(Player player) {
		if (player instanceof ServerPlayer serverPlayer)
			return serverPlayer;
		return server().getPlayerList().getPlayer(player.getUUID());
	}

	/** The client twin of a server player. */
	@Nullable
	public static LocalPlayer clientPlayer(Player player) {
		if (player instanceof LocalPlayer local)
			return local;
		return twins.get(player.getUUID());
	}

	private static void requireLoaded() {
		if (modClass == null || serverExecutor == null)
			throw new IllegalStateException("standin.Game.start(modClass) has not been called");
	}

	private static void requireWorld() {
		requireLoaded();
		if (server == null)
			throw new IllegalStateException("No world: standin.Game.start(modClass) has not finished");
	}

	private static String nameOf(Player player) {
		return player.getName().getString();
	}
}

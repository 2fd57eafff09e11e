// Stand-in loader and game: does what NeoForge and Minecraft do around a mod (buses, loading, server and client, login, ticks, network).
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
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
 * Loads one mod as NeoForge does and runs single player in one JVM: an integrated server on its own "Server thread"
 * and a client level. Server work runs on that thread (runOnServer/callOnServer wait for it); what the server sends to
 * the client is queued and handled on the calling thread once the server work returns.
 */
public final class Game {
	/** Classes whose initialisation registers vanilla content into the built-in registries. */
	private static final String[] VANILLA_CONTENT = { "world.level.block.Blocks", "world.level.material.Fluids", "world.item.Items",
			"world.entity.EntityType", "world.effect.MobEffects", "world.item.alchemy.Potions", "world.entity.ai.attributes.Attributes",
			"world.item.crafting.RecipeType", "world.item.crafting.RecipeSerializer", "world.inventory.MenuType", "core.particles.ParticleTypes",
			"sounds.SoundEvents", "core.component.DataComponents" };
	/** RegisterEvent order: blocks first, what items need before items, the rest after in registry order. */
	private static final String[] REGISTRATION_ORDER = { "block", "fluid", "attribute", "mob_effect", "potion", "sound_event", "particle_type",
			"data_component_type", "entity_type", "item" };
	private static Class<?> modClass;
	private static Object modInstance;
	private static IEventBus modBus;
	private static final List<ModContainer> mods = new ArrayList<>();
	private static ExecutorService serverExecutor;
	private static volatile Thread serverThread;
	private static final ConcurrentLinkedQueue<Runnable> clientQueue = new ConcurrentLinkedQueue<>();
	private static MinecraftServer server;
	private static ClientLevel clientLevel;
	/** Client twin of each logged-in server player, by UUID. */
	private static final Map<UUID, LocalPlayer> twins = new LinkedHashMap<>();

	private Game() {
	}

	/** Loads the mod (once per JVM) and makes a fresh world; later calls only make a fresh world. Returns the mod instance. */
	public static synchronized Object start(Class<?> modClass) {
		if (Game.modClass == null) {
			Game.modClass = modClass;
			load(modClass.getAnnotation(Mod.class).value());
		} else if (Game.modClass != modClass)
			throw new IllegalStateException("One mod per JVM: " + Game.modClass.getName() + " is loaded");
		newWorld();
		return modInstance;
	}

	private static void load(String modId) {
		serverExecutor = Executors.newSingleThreadExecutor(r -> {
			serverThread = new Thread(SidedThreadGroups.SERVER, r, "Server thread");
			serverThread.setDaemon(true);
			return serverThread;
		});
		BuiltInRegistries.bootStrap();
		NeoForgeRegistries.init();
		try {
			for (String name : VANILLA_CONTENT)
				Class.forName("net.minecraft." + name);
			IEventBus curiosBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
			modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
			ModContainer curios = new ModContainer(Curios.MODID, curiosBus), mod = new ModContainer(modId, modBus);
			mods.add(curios);
			mods.add(mod);
			ModList.setLoadedMods(List.of(new ModContainer("minecraft", null), new ModContainer("neoforge", null), curios, mod));
			ModLoadingContext.get().setActiveContainer(curios);
			new Curios(curiosBus);
			ModLoadingContext.get().setActiveContainer(mod);
			modInstance = construct(mod);
			for (Class<?> c : subscribers()) {
				EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
				if (s.modid().isEmpty() || s.modid().equals(modId))
					(s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
			}
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (Exception e) {
			throw new IllegalStateException("Cannot load " + modClass.getName(), e);
		} finally {
			ModLoadingContext.get().setActiveContainer(null);
		}
		List<ResourceLocation> order = new ArrayList<>();
		for (String path : REGISTRATION_ORDER)
			order.add(ResourceLocation.withDefaultNamespace(path));
		for (ResourceLocation id : List.copyOf(BuiltInRegistries.REGISTRY.keySet()))
			if (!order.contains(id))
				order.add(id);
		for (ResourceLocation id : order) {
			Registry<?> registry = BuiltInRegistries.REGISTRY.get(id);
			if (registry != null)
				postModBusEvent(new RegisterEvent(registry.key(), registry));
		}
		CommonHooks.modifyAttributes();
		postModBusEvent(new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
		postModBusEvent(new RegisterClientExtensionsEvent());
		List<Function<ModContainer, Event>> lifecycle = List.of(FMLCommonSetupEvent::new, FMLClientSetupEvent::new, InterModEnqueueEvent::new,
				InterModProcessEvent::new);
		for (Function<ModContainer, Event> event : lifecycle)
			post(event);
		postModBusEvent(new RegisterPayloadHandlersEvent());
		postModBusEvent(new RegisterMenuScreensEvent());
		postModBusEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
		postModBusEvent(new EntityRenderersEvent.RegisterRenderers());
		postModBusEvent(new EntityRenderersEvent.AddLayers());
	}

	/** The @Mod constructor with the most of (IEventBus, ModContainer, Dist). */
	private static Object construct(ModContainer container) throws ReflectiveOperationException {
		Constructor<?> chosen = null;
		outer: for (Constructor<?> c : modClass.getConstructors()) {
			for (Class<?> t : c.getParameterTypes())
				if (t != IEventBus.class && t != ModContainer.class && t != Dist.class)
					continue outer;
			if (chosen == null || c.getParameterCount() > chosen.getParameterCount())
				chosen = c;
		}
		Class<?>[] types = chosen.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			args[i] = types[i] == IEventBus.class ? modBus : types[i] == ModContainer.class ? container : Dist.CLIENT;
		return chosen.newInstance(args);
	}

	/** The @EventBusSubscriber classes in the mod class's code source (a folder or a jar). */
	private static List<Class<?>> subscribers() throws Exception {
		Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
		if (!Files.isDirectory(root))
			root = FileSystems.newFileSystem(root).getPath("/");
		List<Class<?>> found = new ArrayList<>();
		for (Path file : Files.walk(root).filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
			if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
				String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
				found.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
			}
		}
		return found;
	}

	private static void post(Function<ModContainer, ? extends Event> event) {
		for (ModContainer container : mods) {
			ModLoadingContext.get().setActiveContainer(container);
			try {
				container.getEventBus().post(event.apply(container));
			} finally {
				ModLoadingContext.get().setActiveContainer(null);
			}
		}
	}

	/** Posts an event on every mod's bus (as FML's ModLoader.postEvent does). */
	public static <T extends Event & IModBusEvent> T postModBusEvent(T event) {
		post(c -> event);
		return event;
	}

	/** Logs everyone out, stops the old server, makes a new server and client level. */
	public static synchronized void newWorld() {
		Minecraft mc = Minecraft.getInstance();
		if (server != null) {
			players().forEach(Game::logout);
			runOnServer(server::stopServer);
		}
		mc.setScreen(null);
		mc.player = null;
		twins.clear();
		clientQueue.clear();
		server = callOnServer(() -> {
			MinecraftServer made = new MinecraftServer();
			made.setPotionBrewing(PotionBrewing.bootstrap(FeatureFlags.DEFAULT_FLAGS, made.registryAccess()));
			return made;
		});
		mc.level = clientLevel = new ClientLevel(server.registryAccess(), Level.OVERWORLD);
	}

	/** Joins a player: a ServerPlayer at the overworld spawn, its data saved at an earlier logout loaded, its client twin, then PlayerLoggedInEvent. */
	public static ServerPlayer login(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		ServerPlayer player = callOnServer(() -> {
			ServerPlayer made = place(new ServerPlayer(server, server.overworld(), uuid, name));
			server.getPlayerList().load(made);
			return made;
		});
		makeTwin(player);
		runOnServer(() -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player)));
		syncClients();
		return player;
	}

	private static ServerPlayer place(ServerPlayer player) {
		BlockPos spawn = player.serverLevel().getSharedSpawnPos();
		player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0.0F, 0.0F);
		server.getPlayerList().placeNewPlayer(player);
		return player;
	}

	/** PlayerLoggedOutEvent, then the player's data is saved and it leaves the server and the client level. */
	public static void logout(ServerPlayer player) {
		runOnServer(() -> {
			NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
			player.disconnect();
			server.getPlayerList().remove(player);
		});
		removeTwin(player.getUUID());
	}

	/**
	 * Respawns a player as the game does: a new ServerPlayer keeps the copyOnDeath attachments and the "PlayerPersisted"
	 * persistent data, PlayerEvent.Clone, it joins at the spawn, PlayerRespawnEvent. Returns the new player.
	 */
	public static ServerPlayer respawn(ServerPlayer old) {
		ServerPlayer player = callOnServer(() -> {
			boolean death = old.isDeadOrDying() || old.isRemoved();
			server.getPlayerList().remove(old);
			ServerPlayer made = new ServerPlayer(server, server.overworld(), old.getUUID(), old.getName().getString());
			made.restoreFrom(old, !death);
			AttachmentInternals.copyEntityAttachments(old, made, death);
			CompoundTag kept = old.getPersistentData().getCompound("PlayerPersisted");
			if (!kept.isEmpty())
				made.getPersistentData().put("PlayerPersisted", kept.copy());
			NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(made, old, death));
			return place(made);
		});
		boolean local = twins.get(old.getUUID()) == Minecraft.getInstance().player;
		removeTwin(old.getUUID());
		LocalPlayer twin = makeTwin(player);
		if (local)
			Minecraft.getInstance().player = twin;
		runOnServer(() -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false)));
		syncClients();
		return player;
	}

	private static LocalPlayer makeTwin(ServerPlayer player) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer twin = new LocalPlayer(mc, clientLevel, player.getUUID(), player.getName().getString());
		twin.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
		clientLevel.addFreshEntity(twin);
		twins.put(player.getUUID(), twin);
		if (mc.player == null)
			mc.player = twin;
		return twin;
	}

	private static void removeTwin(UUID uuid) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer twin = twins.remove(uuid);
		if (twin == null)
			return;
		twin.discard();
		if (mc.player == twin) {
			mc.setScreen(null);
			mc.player = twins.isEmpty() ? null : twins.values().iterator().next();
		}
	}

	/** One game tick: the server tick, what the server sent, the client tick. */
	public static void tick() {
		runOnServer(() -> server.tickServer(() -> true));
		syncClients();
		Minecraft.getInstance().tick();
		drainClientQueue();
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}

	/** Keeps each client twin up to date: position, health, inventory, experience, curios. */
	private static void syncClients() {
		for (ServerPlayer player : players()) {
			LocalPlayer twin = twins.get(player.getUUID());
			if (twin == null)
				continue;
			twin.setPos(player.getX(), player.getY(), player.getZ());
			twin.setYRot(player.getYRot());
			twin.setXRot(player.getXRot());
			twin.getAttribute(Attributes.MAX_HEALTH).setBaseValue(player.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
			twin.setHealth(player.getHealth());
			Inventory from = player.getInventory(), to = twin.getInventory();
			copyStacks(from.items, to.items);
			copyStacks(from.armor, to.armor);
			copyStacks(from.offhand, to.offhand);
			to.selected = from.selected;
			twin.experienceLevel = player.experienceLevel;
			twin.experienceProgress = player.experienceProgress;
			twin.totalExperience = player.totalExperience;
			CuriosApi.getCuriosInventory(player).ifPresent(c -> ((CurioInventory) CuriosApi.getCuriosInventory(twin).get()).copyFrom(c));
		}
	}

	private static void copyStacks(List<ItemStack> from, List<ItemStack> to) {
		for (int i = 0; i < Math.min(from.size(), to.size()); i++)
			if (!ItemStack.matches(from.get(i), to.get(i)))
				to.set(i, from.get(i).copy());
	}

	private static boolean isServerThread() {
		return Thread.currentThread() == serverThread;
	}

	/** Runs the work on the server thread and waits; then handles what the server sent to the client. */
	public static void runOnServer(Runnable work) {
		callOnServer(() -> {
			work.run();
			return null;
		});
	}

	public static <T> T callOnServer(Supplier<T> work) {
		if (isServerThread())
			return work.get();
		try {
			return serverExecutor.submit(work::get).get();
		} catch (ExecutionException e) {
			throw rethrow(e.getCause());
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		} finally {
			drainClientQueue();
		}
	}

	/** Runs client work: at once, or from the server thread queued until the server work returns. */
	public static void runOnClient(Runnable work) {
		if (isServerThread())
			clientQueue.add(work);
		else
			work.run();
	}

	private static void drainClientQueue() {
		for (Runnable work; !isServerThread() && (work = clientQueue.poll()) != null;)
			work.run();
	}

	private static RuntimeException rethrow(Throwable t) {
		if (t instanceof Error e)
			throw e;
		throw t instanceof RuntimeException re ? re : new IllegalStateException(t);
	}

	/** The registries payload buffers are made with (the server's). */
	public static RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	/** A payload from the local client player, handled on the server thread for that player's ServerPlayer. */
	public static void sendToServer(byte[] data) {
		UUID sender = Minecraft.getInstance().player.getUUID();
		runOnServer(() -> NetworkRegistry.handle(data, true, server.registryAccess(), server.getPlayerList().getPlayer(sender)));
	}

	/** A payload to a player's client: handled if that player is the local player (other clients are not simulated). */
	public static void sendToClient(ServerPlayer player, byte[] data) {
		UUID target = player.getUUID();
		runOnClient(() -> {
			LocalPlayer local = Minecraft.getInstance().player;
			if (local != null && local == twins.get(target))
				NetworkRegistry.handle(data, false, clientLevel.registryAccess(), local);
		});
	}

	/**
	 * Called by ServerPlayer.openMenu: the client makes its menu with the same id from the type's factory and the extra
	 * data (null when none was written) and shows the screen registered for the type.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void openClientMenu(ServerPlayer player, MenuType<?> type, int containerId, Component title, @Nullable byte[] extraData) {
		UUID target = player.getUUID();
		runOnClient(() -> {
			LocalPlayer twin = twins.get(target);
			if (twin == null)
				return;
			RegistryFriendlyByteBuf buf = extraData == null ? null : new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(extraData), clientLevel.registryAccess());
			AbstractContainerMenu menu = type.create(containerId, twin.getInventory(), buf);
			if (twin != Minecraft.getInstance().player || MenuScreens.openScreen((MenuType) type, menu, title) == null)
				twin.containerMenu = menu;
		});
	}

	/** Called when the server closes a player's menu: the client closes its screen and menu too. */
	public static void closeClientMenu(ServerPlayer player) {
		UUID target = player.getUUID();
		runOnClient(() -> {
			LocalPlayer twin = twins.get(target);
			if (twin != null && twin.containerMenu != twin.inventoryMenu)
				twin.clientSideCloseContainer();
		});
	}

	/** Called when the client closes its menu: the server player's menu is closed too. */
	public static void closeServerMenu(Player clientPlayer) {
		runOnServer(() -> {
			ServerPlayer player = server.getPlayerList().getPlayer(clientPlayer.getUUID());
			if (player != null && player.containerMenu != player.inventoryMenu)
				player.doCloseContainer();
		});
	}

	/** Called by AbstractContainerMenu.broadcastChanges: the client menu with the same id gets copies of the slot stacks. */
	public static void syncClientMenu(ServerPlayer player, AbstractContainerMenu menu) {
		UUID target = player.getUUID();
		int id = menu.containerId;
		List<ItemStack> stacks = menu.slots.stream().map(s -> s.getItem().copy()).toList();
		ItemStack carried = menu.getCarried().copy();
		runOnClient(() -> {
			LocalPlayer twin = twins.get(target);
			if (twin == null || twin.containerMenu.containerId != id)
				return;
			for (int i = 0; i < Math.min(stacks.size(), twin.containerMenu.slots.size()); i++)
				if (!ItemStack.matches(twin.containerMenu.slots.get(i).getItem(), stacks.get(i)))
					twin.containerMenu.slots.get(i).set(stacks.get(i));
			twin.containerMenu.setCarried(carried);
		});
	}

	/** Called by ServerPlayer.displayClientMessage: the client twin is shown (and records) the message too. */
	public static void showClientMessage(ServerPlayer player, Component message, boolean overlay) {
		UUID target = player.getUUID();
		runOnClient(() -> {
			LocalPlayer twin = twins.get(target);
			if (twin != null)
				twin.displayClientMessage(message, overlay);
		});
	}

	public static MinecraftServer server() {
		return server;
	}

	public static ServerLevel serverLevel() {
		return server.overworld();
	}

	public static ClientLevel clientLevel() {
		return clientLevel;
	}

	public static Minecraft minecraft() {
		return Minecraft.getInstance();
	}

	/** The mod's own bus. */
	public static IEventBus modBus() {
		return modBus;
	}

	/** The logged-in server players. */
	public static List<ServerPlayer> players() {
		return server == null ? List.of() : new ArrayList<>(server.getPlayerList().getPlayers());
	}

	/** The server player of a client player (or the player itself). */
	@Nullable
	public static ServerPlayer serverPlayer(Player player) {
		return player instanceof ServerPlayer sp ? sp : server.getPlayerList().getPlayer(player.getUUID());
	}

	/** The client twin of a server player (or the player itself). */
	@Nullable
	public static LocalPlayer clientPlayer(Player player) {
		return player instanceof LocalPlayer lp ? lp : twins.get(player.getUUID());
	}
}

/*
 * Bootstraps the mod: the constructor hooks the content registries, the network message types and
 * the brewing recipes into the mod and game event buses, and on the client only it also hooks
 * rendering and screen setup. It owns one network channel, to which messages are added with
 * consecutive ids. It also keeps a delayed-work queue that server code fills through
 * queueServerWork. After each server tick the tick handler counts that queue down, runs the
 * actions that are due, and then calls two world handlers.
 */
package net.obmerix;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.LogManager;

import net.obmerix.compat.neoforge.event.network.CustomPayloadEvent;
import net.obmerix.compat.neoforge.network.Channel;
import net.obmerix.compat.neoforge.network.ChannelBuilder;
import net.obmerix.compat.neoforge.network.SimpleChannel;
import net.obmerix.init.ObmeRixModAttachments;
import net.obmerix.init.ObmeRixModBiomeSources;
import net.obmerix.init.ObmeRixModBlockEntities;
import net.obmerix.init.ObmeRixModBlockRenderLayers;
import net.obmerix.init.ObmeRixModBlocks;
import net.obmerix.init.ObmeRixModEntities;
import net.obmerix.init.ObmeRixModEntityRenderers;
import net.obmerix.init.ObmeRixModFeatures;
import net.obmerix.init.ObmeRixModItemProperties;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.init.ObmeRixModMenus;
import net.obmerix.init.ObmeRixModMobEffectClientExtensions;
import net.obmerix.init.ObmeRixModMobEffects;
import net.obmerix.init.ObmeRixModModels;
import net.obmerix.init.ObmeRixModPotions;
import net.obmerix.init.ObmeRixModRecipeSerializers;
import net.obmerix.init.ObmeRixModScreens;
import net.obmerix.init.ObmeRixModTabs;
import net.obmerix.network.GSigilMessage;
import net.obmerix.network.ManaSigilModulianButtonMessage;
import net.obmerix.network.MessuraAltarButtonMessage;
import net.obmerix.network.ObmeRixModVariables;
import net.obmerix.network.PurifierGUIButtonMessage;
import net.obmerix.network.SigilPresetCycleMessage;
import net.obmerix.network.SlicerGUIButtonMessage;
import net.obmerix.recipes.brewing.RCManaRegen2BrewingRecipe;
import net.obmerix.recipes.brewing.RCManaRegenBrewingRecipe;
import net.obmerix.world.biome.DeepwaterAbyssSpawnHandler;
import net.obmerix.world.entity.PaleChoristerMarkHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import java.util.function.Supplier;
import java.util.function.Function;
import java.util.function.BiConsumer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.List;
import java.util.Collection;
import java.util.ArrayList;
import java.util.AbstractMap;

@Mod("arcanum_unbound")
public class ObmeRixMod {
	public static final Logger LOGGER = LogManager.getLogger(ObmeRixMod.class);
	/**
	 * Serves both as the channel's protocol version and as the value that each side's exact
	 * version test compares against.
	 */
	private static final int PROTOCOL_VERSION = 1;
	public static final SimpleChannel PACKET_HANDLER = ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath("arcanum_unbound", "arcanum_unbound")).networkProtocolVersion(PROTOCOL_VERSION)
			.clientAcceptedVersions(Channel.VersionTest.exact(PROTOCOL_VERSION)).serverAcceptedVersions(Channel.VersionTest.exact(PROTOCOL_VERSION)).simpleChannel();
	/**
	 * Next message id for addNetworkMessage: each registration takes the current value and then
	 * increments it, so ids follow the order of the calls.
	 */
	private static int messageID = 0;

	public ObmeRixMod(IEventBus modBus) {
		// Registering the instance subscribes its annotated tick method to the game event bus.
		NeoForge.EVENT_BUS.register(this);
		ObmeRixModBlocks.REGISTRY.register(modBus);
		ObmeRixModBlockEntities.REGISTRY.register(modBus);
		ObmeRixModItems.REGISTRY.register(modBus);
		ObmeRixModEntities.REGISTRY.register(modBus);
		ObmeRixModTabs.REGISTRY.register(modBus);
		ObmeRixModMobEffects.REGISTRY.register(modBus);
		ObmeRixModPotions.REGISTRY.register(modBus);
		ObmeRixModMenus.REGISTRY.register(modBus);
		ObmeRixModAttachments.REGISTRY.register(modBus);
		ObmeRixModBiomeSources.REGISTRY.register(modBus);
		ObmeRixModFeatures.REGISTRY.register(modBus);
		ObmeRixModRecipeSerializers.REGISTRY.register(modBus);
		// Lets the channel register its payload handlers through a listener on the mod bus.
		modBus.addListener(SimpleChannel::registerPayloadHandlers);
		ObmeRixModEntities.register(modBus);
		ObmeRixModVariables.register(modBus);
		SigilPresetCycleMessage.register(modBus);
		GSigilMessage.register(modBus);
		ManaSigilModulianButtonMessage.register(modBus);
		PurifierGUIButtonMessage.register(modBus);
		SlicerGUIButtonMessage.register(modBus);
		MessuraAltarButtonMessage.register(modBus);
		// Brewing recipe setup listens on the game bus, not the mod bus.
		NeoForge.EVENT_BUS.addListener(RCManaRegenBrewingRecipe::init);
		NeoForge.EVENT_BUS.addListener(RCManaRegen2BrewingRecipe::init);
		// Screens, renderers, models, render layers, item properties and effect extensions are
		// registered only when running on the physical client distribution.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			ObmeRixModScreens.register(modBus);
			ObmeRixModEntityRenderers.register(modBus);
			ObmeRixModModels.register(modBus);
			ObmeRixModBlockRenderLayers.register(modBus);
			ObmeRixModItemProperties.register(modBus);
			ObmeRixModMobEffectClientExtensions.register(modBus);
		}
	}

	public static <MSG> void sendToServer(MSG message) {
		PACKET_HANDLER.sendToServer(message);
	}

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<CustomPayloadEvent.Context>> messageConsumer) {
		// The handler is registered through consumerMainThread, and the context is wrapped in a
		// lambda to fit the Supplier-based consumer signature.
		PACKET_HANDLER.messageBuilder(messageType, messageID).encoder(encoder).decoder(decoder).consumerMainThread((message, context) -> messageConsumer.accept(message, () -> context)).add();
		messageID++;
	}

	/**
	 * Each entry pairs an action with the number of ticks left before it runs.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Delays action by tick server ticks. For example, tick 3 is counted down to 2, 1 and then 0
	 * over three post-tick events, and the action runs on the third.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		// Calls from a thread outside the server thread group are ignored, so client-side callers
		// queue nothing.
		if (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER)
			workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		// Due actions are gathered during the countdown pass and run only after it, so no action
		// runs while the queue is being walked.
		List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
		workQueue.forEach(work -> {
			// Every entry loses one tick per server tick, and only an entry that reaches exactly
			// zero becomes due.
			work.setValue(work.getValue() - 1);
			if (work.getValue() == 0)
				actions.add(work);
		});
		actions.forEach(e -> e.getKey().run());
		// Due entries are removed only after all of them have run.
		workQueue.removeAll(actions);
		// Both world handlers run on every server tick, after the queued work.
		DeepwaterAbyssSpawnHandler.tick(event.getServer());
		PaleChoristerMarkHandler.tick(event.getServer());
	}
}

// Stand-in for Minecraft 1.21.1: vanilla sound events (the ones the mod and the stand-in use), registered under minecraft:<id>.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the sound events listed here are registered, unlike the game's class, which registers every
 * vanilla sound event.
 */
public class SoundEvents {
	public static final SoundEvent ALLAY_AMBIENT_WITHOUT_ITEM = register("entity.allay.ambient_without_item");
	public static final SoundEvent AMETHYST_BLOCK_BREAK = register("block.amethyst_block.break");
	public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime");
	public static final SoundEvent AMETHYST_BLOCK_RESONATE = register("block.amethyst_block.resonate");
	public static final SoundEvent AMETHYST_CLUSTER_BREAK = register("block.amethyst_cluster.break");
	public static final SoundEvent AMETHYST_CLUSTER_HIT = register("block.amethyst_cluster.hit");
	public static final SoundEvent BEACON_ACTIVATE = register("block.beacon.activate");
	public static final SoundEvent BEACON_POWER_SELECT = register("block.beacon.power_select");
	public static final SoundEvent BELL_BLOCK = register("block.bell.use");
	public static final SoundEvent BLAZE_SHOOT = register("entity.blaze.shoot");
	public static final SoundEvent BONE_MEAL_USE = register("item.bone_meal.use");
	public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn");
	public static final SoundEvent CHAIN_BREAK = register("block.chain.break");
	public static final SoundEvent CHAIN_HIT = register("block.chain.hit");
	public static final SoundEvent CHAIN_PLACE = register("block.chain.place");
	public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use");
	public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");
	public static final SoundEvent END_GATEWAY_SPAWN = register("block.end_gateway.spawn");
	public static final SoundEvent END_PORTAL_FRAME_FILL = register("block.end_portal_frame.fill");
	public static final SoundEvent EVOKER_CAST_SPELL = register("entity.evoker.cast_spell");
	public static final SoundEvent EVOKER_PREPARE_SUMMON = register("entity.evoker.prepare_summon");
	public static final SoundEvent ILLUSIONER_MIRROR_MOVE = register("entity.illusioner.mirror_move");
	public static final SoundEvent LEASH_KNOT_PLACE = register("entity.leash_knot.place");
	public static final SoundEvent MINECART_INSIDE = register("entity.minecart.inside");
	public static final SoundEvent PLAYER_ATTACK_CRIT = register("entity.player.attack.crit");
	public static final SoundEvent PLAYER_ATTACK_SWEEP = register("entity.player.attack.sweep");
	public static final SoundEvent PLAYER_ATTACK_WEAK = register("entity.player.attack.weak");
	public static final SoundEvent RESPAWN_ANCHOR_CHARGE = register("block.respawn_anchor.charge");
	public static final Holder.Reference<SoundEvent> RESPAWN_ANCHOR_DEPLETE = registerForHolder("block.respawn_anchor.deplete");
	public static final SoundEvent SCULK_CATALYST_BLOOM = register("block.sculk_catalyst.bloom");
	public static final SoundEvent SCULK_CLICKING_STOP = register("block.sculk_sensor.clicking_stop");
	public static final SoundEvent TRIAL_SPAWNER_OMINOUS_ACTIVATE = register("block.trial_spawner.ominous_activate");
	public static final SoundEvent TRIDENT_RETURN = register("item.trident.return");
	public static final Holder.Reference<SoundEvent> TRIDENT_RIPTIDE_2 = registerForHolder("item.trident.riptide_2");
	public static final Holder.Reference<SoundEvent> TRIDENT_THROW = registerForHolder("item.trident.throw");
	public static final Holder.Reference<SoundEvent> TRIDENT_THUNDER = registerForHolder("item.trident.thunder");
	public static final SoundEvent WARDEN_AGITATED = register("entity.warden.agitated");
	public static final SoundEvent WARDEN_ATTACK_IMPACT = register("entity.warden.attack_impact");
	public static final SoundEvent WARDEN_DEATH = register("entity.warden.death");
	public static final SoundEvent WARDEN_HEARTBEAT = register("entity.warden.heartbeat");
	public static final SoundEvent WARDEN_HURT = register("entity.warden.hurt");
	public static final SoundEvent WARDEN_NEARBY_CLOSE = register("entity.warden.nearby_close");
	public static final SoundEvent WARDEN_SONIC_BOOM = register("entity.warden.sonic_boom");
	public static final SoundEvent WARDEN_TENDRIL_CLICKS = register("entity.warden.tendril_clicks");
	public static final Holder.Reference<SoundEvent> WIND_CHARGE_BURST = registerForHolder("entity.wind_charge.wind_burst");

	private static SoundEvent register(String name) {
		return registerForHolder(name).value();
	}

	private static Holder.Reference<SoundEvent> registerForHolder(String name) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(name);
		return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}
}

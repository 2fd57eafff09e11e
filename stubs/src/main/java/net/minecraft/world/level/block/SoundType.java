// Stand-in for Minecraft 1.21.1: the sounds a block makes (kept, never played).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType EMPTY = of("intentionally_empty", 1.0F, 1.0F);
	public static final SoundType WOOD = of("wood", 1.0F, 1.0F);
	public static final SoundType GRAVEL = of("gravel", 1.0F, 1.0F);
	public static final SoundType GRASS = of("grass", 1.0F, 1.0F);
	public static final SoundType STONE = of("stone", 1.0F, 1.0F);
	public static final SoundType METAL = of("metal", 1.0F, 1.5F);
	public static final SoundType GLASS = of("glass", 1.0F, 1.0F);
	public static final SoundType SAND = of("sand", 1.0F, 1.0F);
	public static final SoundType SNOW = of("snow", 1.0F, 1.0F);
	public static final SoundType ANVIL = of("anvil", 0.3F, 1.0F);
	public static final SoundType NETHERRACK = of("netherrack", 1.0F, 1.0F);
	public static final SoundType NETHER_ORE = of("nether_ore", 1.0F, 1.0F);
	public static final SoundType NETHER_GOLD_ORE = of("nether_gold_ore", 1.0F, 1.0F);
	public static final SoundType ANCIENT_DEBRIS = of("ancient_debris", 1.0F, 1.0F);
	public static final SoundType SOUL_SAND = of("soul_sand", 1.0F, 1.0F);
	public static final SoundType CHAIN = of("chain", 1.0F, 1.0F);
	public static final SoundType AMETHYST = of("amethyst_block", 1.0F, 1.0F);
	public static final SoundType AMETHYST_CLUSTER = of("amethyst_cluster", 1.0F, 1.0F);
	public static final SoundType SMALL_AMETHYST_BUD = of("small_amethyst_bud", 1.0F, 1.0F);
	public static final SoundType MEDIUM_AMETHYST_BUD = of("medium_amethyst_bud", 1.0F, 1.0F);
	public static final SoundType LARGE_AMETHYST_BUD = of("large_amethyst_bud", 1.0F, 1.0F);
	public static final SoundType TUFF = of("tuff", 1.0F, 1.0F);
	public static final SoundType CALCITE = of("calcite", 1.0F, 1.0F);
	public static final SoundType DRIPSTONE_BLOCK = of("dripstone_block", 1.0F, 1.0F);
	public static final SoundType DEEPSLATE = of("deepslate", 1.0F, 1.0F);
	public static final SoundType SCULK_SENSOR = of("sculk_sensor", 1.0F, 1.0F);
	public static final SoundType SCULK_CATALYST = of("sculk_catalyst", 1.0F, 1.0F);
	public static final SoundType SCULK = of("sculk", 1.0F, 1.0F);
	public static final SoundType SCULK_VEIN = of("sculk_vein", 1.0F, 1.0F);
	public static final SoundType SCULK_SHRIEKER = of("sculk_shrieker", 1.0F, 1.0F);
	public static final SoundType MUD = of("mud", 1.0F, 1.0F);

	public final float volume;
	public final float pitch;
	private final SoundEvent breakSound;
	private final SoundEvent stepSound;
	private final SoundEvent placeSound;
	private final SoundEvent hitSound;
	private final SoundEvent fallSound;

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
		this.volume = volume;
		this.pitch = pitch;
		this.breakSound = breakSound;
		this.stepSound = stepSound;
		this.placeSound = placeSound;
		this.hitSound = hitSound;
		this.fallSound = fallSound;
	}

	private static SoundType of(String name, float volume, float pitch) {
		return new SoundType(volume, pitch, event(name, "break"), event(name, "step"), event(name, "place"), event(name, "hit"), event(name, "fall"));
	}

	private static SoundEvent event(String name, String action) {
		return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + "." + action));
	}







}

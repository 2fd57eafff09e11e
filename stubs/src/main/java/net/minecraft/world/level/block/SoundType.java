// Stand-in for Minecraft 1.21.1: the sounds a block makes (named, never played).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType STONE = new SoundType(1.0F, 1.0F);
	public static final SoundType GRAVEL = new SoundType(1.0F, 1.0F);
	public static final SoundType TUFF = new SoundType(1.0F, 1.0F);
	public static final SoundType DEEPSLATE = new SoundType(1.0F, 1.0F);
	public static final SoundType AMETHYST = new SoundType(1.0F, 1.0F);
	public static final SoundType AMETHYST_CLUSTER = new SoundType(1.0F, 1.0F);
	public final float volume;
	public final float pitch;

	/**
	 * The type holds no sound events, while Minecraft's constructor also takes break, step, place,
	 * hit and fall sounds.
	 */
	public SoundType(float volume, float pitch) {
		this.volume = volume;
		this.pitch = pitch;
	}
}

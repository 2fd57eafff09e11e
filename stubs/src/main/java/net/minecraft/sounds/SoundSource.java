// Stand-in for Minecraft 1.21.1: the volume category of a sound (the ones the mod names).
package net.minecraft.sounds;

public enum SoundSource {
	BLOCKS, HOSTILE, PLAYERS, VOICE
}

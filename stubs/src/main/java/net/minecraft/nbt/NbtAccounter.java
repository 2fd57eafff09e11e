// Stand-in for Minecraft 1.21.1: limits how much NBT may be read.
package net.minecraft.nbt;

public class NbtAccounter {
	private final long quota;
	private long usage;

	public NbtAccounter(long quota, int maxDepth) {
		this.quota = quota;
	}

	public static NbtAccounter create(long quota) {
		return new NbtAccounter(quota, 512);
	}

	public void accountBytes(long bytes) {
		if ((usage += bytes) > quota)
			throw new IllegalStateException("Tried to read NBT tag that was too big; max allowed: " + quota);
	}
}

// Stand-in for Minecraft 1.21.1: limits how much NBT may be read.
package net.minecraft.nbt;

public class NbtAccounter {
	private final long quota;
	private long usage;
	private final int maxDepth;
	private int depth;

	public NbtAccounter(long quota, int maxDepth) {
		this.quota = quota;
		this.maxDepth = maxDepth;
	}

	public static NbtAccounter create(long quota) {
		return new NbtAccounter(quota, 512);
	}


	public void accountBytes(long bytes) {
		if (usage + bytes > quota)
			throw new IllegalStateException("Tried to read NBT tag that was too big; tried to allocate: " + usage + " + " + bytes + " bytes where max allowed: " + quota);
		usage += bytes;
	}

	public void pushDepth() {
		if (depth >= maxDepth)
			throw new IllegalStateException("Tried to read NBT tag with too high complexity, depth > " + maxDepth);
		depth++;
	}

	public void popDepth() {
		depth--;
	}


}

// Stand-in for Minecraft 1.21.1: what a holder belongs to (its registry lookup).
package net.minecraft.core;

public interface HolderOwner<T> {
}

// Stand-in for Minecraft 1.21.1: an element the narrator can read (narration itself is not done)
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}

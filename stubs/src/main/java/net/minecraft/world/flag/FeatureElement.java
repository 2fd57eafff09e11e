// Stand-in for Minecraft 1.21.1: something that needs feature flags to be enabled
package net.minecraft.world.flag;

public interface FeatureElement {

}

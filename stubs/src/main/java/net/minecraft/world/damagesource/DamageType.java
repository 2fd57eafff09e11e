// Stand-in for Minecraft 1.21.1: a data-driven damage type (message id, exhaustion)
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}

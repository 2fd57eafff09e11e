/*
 * A final class with only a private constructor, so nothing outside it can create an instance.
 */
package net.obmerix.compat.neoforge.network.packets;

public final class SpawnEntity {
    private SpawnEntity() {
    }
}

/*
 * Empty marker type; a capability is told apart only by its instance.
 */
package net.obmerix.compat.neoforge.capabilities;

public final class Capability<T> {}

/*
 * Type-carrying base class; each anonymous subclass acts as a distinct lookup key.
 */
package net.obmerix.compat.neoforge.capabilities;

public abstract class CapabilityToken<T> {}

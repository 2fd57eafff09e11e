/*
 * Contract for objects that expose capabilities, optionally per side, and that save and restore
 * their state as an NBT tag of type T using a registry lookup provider.
 */
package net.obmerix.compat.neoforge.capabilities;

import javax.annotation.Nullable;

import net.obmerix.compat.neoforge.common.util.LazyOptional;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

public interface ICapabilitySerializable<T extends Tag> {
    <C> LazyOptional<C> getCapability(Capability<C> capability, @Nullable Direction side);

    T serializeNBT(HolderLookup.Provider provider);

    void deserializeNBT(HolderLookup.Provider provider, T tag);
}

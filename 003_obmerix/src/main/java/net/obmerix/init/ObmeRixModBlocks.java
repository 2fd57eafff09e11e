/*
 * Registers the purifier block under the arcanum_unbound namespace through a deferred register,
 * which only takes effect once REGISTRY is attached to the mod event bus.
 */
package net.obmerix.init;

import net.obmerix.block.PurifierBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ObmeRixModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "arcanum_unbound");
	/**
	 * The supplier builds PurifierBlock only when Forge fires the block registry event, so
	 * PURIFIER.get() has no value before then.
	 */
	public static final RegistryObject<Block> PURIFIER = REGISTRY.register("purifier", () -> new PurifierBlock());
}

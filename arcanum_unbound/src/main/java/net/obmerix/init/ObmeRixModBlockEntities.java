/*
 * Registers the abyss synthesizer's block entity type under the arcanum_unbound namespace. The
 * register has to be attached to the mod event bus for the entry to exist.
 */
package net.obmerix.init;

import net.obmerix.block.entity.AbyssSynthesizerBlockEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObmeRixModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "arcanum_unbound");
	/**
	 * The block is looked up inside the supplier, so only once registration runs and blocks exist.
	 * build(null) gives the type no data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AbyssSynthesizerBlockEntity>> ABYSS_SYNTHESIZER = REGISTRY.register("abyss_synthesizer",
			() -> BlockEntityType.Builder.of(AbyssSynthesizerBlockEntity::new, ObmeRixModBlocks.ABYSS_SYNTHESIZER.get()).build(null));
}

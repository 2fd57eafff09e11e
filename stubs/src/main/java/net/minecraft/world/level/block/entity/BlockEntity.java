// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: the data object that lives at a block position.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class BlockEntity extends AttachmentHolder {
	private final BlockEntityType<?> type;
	@Nullable
	protected Level level;
	protected final BlockPos worldPosition;
	protected boolean remove;
	private BlockState blockState;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
		this.type = type;
		this.worldPosition = pos.immutable();
		this.blockState = blockState;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
	}

	/** What a chunk load does with the saved tag: the block entity reads its own data. */
	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
		this.loadAdditional(tag, registries);
	}

	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
	}

	/** What a chunk save writes for the block entity (without its id and position). */
	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		this.saveAdditional(tag, registries);
		return tag;
	}

	/** Marks the data dirty (nothing is saved to disk in the stand-in). */
	public void setChanged() {
	}

	public BlockPos getBlockPos() {
		return this.worldPosition;
	}

	@Deprecated
	public void setBlockState(BlockState blockState) {
		this.blockState = blockState;
	}

	public boolean isRemoved() {
		return this.remove;
	}

	public void setRemoved() {
		this.remove = true;
	}

	public void clearRemoved() {
		this.remove = false;
	}

	public BlockEntityType<?> getType() {
		return this.type;
	}

	/** NeoForge IBlockEntityExtension: called when the block entity is added to a level. */
	public void onLoad() {
	}
}

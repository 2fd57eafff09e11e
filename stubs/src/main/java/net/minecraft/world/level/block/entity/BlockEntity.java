// Stand-in for Minecraft 1.21.1 / NeoForge 21.1: the data object that lives at a block position (saved to and loaded from NBT).
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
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



	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
	}









	public void setChanged() {
		if (this.level != null) {
			setChanged(this.level, this.worldPosition, this.blockState);
		}
	}

	protected static void setChanged(Level level, BlockPos pos, BlockState state) {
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

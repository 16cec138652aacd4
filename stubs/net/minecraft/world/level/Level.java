// Stand-in for Minecraft's server Level: the block entities by position, ticked one tick at a time.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jspecify.annotations.Nullable;

public class Level {
    public final boolean isClientSide = false;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    /** A new block replaces the block entity; a new state of the same block keeps it. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        var old = blockEntities.remove(pos);
        if (old != null && old.getBlockState().getBlock() == state.getBlock()) {
            old.setBlockState(state);
            blockEntities.put(pos, old);
            return true;
        }
        if (old != null) old.setRemoved();
        if (state.getBlock() instanceof EntityBlock block) {
            var blockEntity = block.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** NeoForge's capability lookup on a block. */
    public <T, C> @Nullable T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        var blockEntity = blockEntities.get(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    public void tick() {
        for (var blockEntity : List.copyOf(blockEntities.values())) tick(blockEntity);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T blockEntity) {
        var state = blockEntity.getBlockState();
        if (state.getBlock() instanceof EntityBlock block) {
            var ticker = block.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }
}

// Stand-in for Minecraft's server Level: block entities by position.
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

public class Level {
    /**
     * Always false, so this stub stands only for a server level.
     */
    public final boolean isClientSide = false;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    /** A new state of the same block keeps its block entity. */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        var old = blockEntities.get(pos);
        if (old != null && old.getBlockState().getBlock() == state.getBlock()) {
            old.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock block) {
            var blockEntity = block.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(blockEntities.get(pos), context);
    }

    public void tick() {
        for (var blockEntity : List.copyOf(blockEntities.values())) {
            var state = blockEntity.getBlockState();
            var ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }
}

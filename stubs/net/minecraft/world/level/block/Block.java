// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.HashMap;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this, new HashMap<>());

    /**
     * The properties are ignored here; Minecraft's Block keeps them.
     */
    public Block(BlockBehaviour.Properties properties) { createBlockStateDefinition(new StateDefinition.Builder<>(defaultState.values())); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    public final BlockState defaultBlockState() { return defaultState; }
}

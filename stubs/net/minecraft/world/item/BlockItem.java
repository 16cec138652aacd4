// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public void place(Level level, BlockPos pos, ItemStack stack) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        level.getBlockEntity(pos).applyComponentsFromItemStack(stack);
    }
}

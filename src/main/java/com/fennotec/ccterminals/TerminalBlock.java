/*
 * Defines the terminal block used for both kinds: each instance holds a block entity type supplier
 * and a colour flag from registration and passes both to every TerminalBlockEntity it creates.
 * Only on the server does it give a ticker, and only for its own entity type; that ticker sends
 * terminal state and writes the STATE property. Using the block on the server opens a menu seeded
 * with the colour flag and a snapshot of the entity's current terminal; later changes reach the
 * client through the tick's packets.
 */
package com.fennotec.ccterminals;

import dan200.computercraft.shared.computer.terminal.TerminalState;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * Terminal block of either kind; the block entity type and colour flag come from its registration.
 */
public class TerminalBlock extends Block implements EntityBlock {
    /**
     * Follows the terminal's cursor blink; the first value, on, is the default state.
     */
    public static final EnumProperty<TerminalDisplayState> STATE = EnumProperty.create("state", TerminalDisplayState.class);

    /**
     * The supplier is resolved each time it is needed, not when the block is constructed.
     */
    private final Supplier<BlockEntityType<TerminalBlockEntity>> type;
    private final boolean colour;

    public TerminalBlock(Properties properties, Supplier<BlockEntityType<TerminalBlockEntity>> type, boolean colour) {
        super(properties);
        this.type = type;
        this.colour = colour;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this, block states would have no STATE value, and reading or setting it from the
        // tick would fail.
        builder.add(STATE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The colour flag becomes the terminal's colour setting, so it decides whether the screen
        // passes mouse input on.
        return new TerminalBlockEntity(type.get(), pos, state, colour);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server sends terminal state and writes the blink state.
        if (level.isClientSide || type != this.type.get()) return null;
        return (l, pos, s, blockEntity) -> ((TerminalBlockEntity) blockEntity).serverTick();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof TerminalBlockEntity terminal) {
            // The snapshot is taken once, at opening; any change after that reaches the client
            // only through the server tick.
            new TerminalContainerData(terminal.isColour(), TerminalState.create(terminal.getTerminal())).open(player, terminal);
        }
        // This is success on the client and consume on the server; only the server branch above
        // opens anything.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}

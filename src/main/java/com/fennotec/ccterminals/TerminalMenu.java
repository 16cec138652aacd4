/*
 * Menu for a terminal with two modes chosen by constructor. On the server it wraps the block
 * entity, registering the player as a viewer and unregistering them in removed. On the client it
 * owns a terminal built from the opening snapshot and kept current by updateTerminal from state
 * packets. getTerminal returns whichever terminal that side has, and with no slots, quick-move
 * always returns an empty stack.
 */
package com.fennotec.ccterminals;

import dan200.computercraft.shared.computer.terminal.NetworkedTerminal;
import dan200.computercraft.shared.computer.terminal.TerminalState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class TerminalMenu extends AbstractContainerMenu {
    public static @Nullable MenuType<TerminalMenu> TYPE;

    private final @Nullable TerminalBlockEntity blockEntity;
    private final @Nullable NetworkedTerminal clientTerminal;
    private final boolean colour;

    // Server constructor
    public TerminalMenu(int id, Inventory inventory, TerminalBlockEntity blockEntity) {
        super(TYPE, id);
        this.blockEntity = blockEntity;
        this.clientTerminal = null;
        this.colour = blockEntity.isColour();

        if (inventory.player instanceof ServerPlayer sp) {
            blockEntity.addViewer(sp);
        }
    }

    // Client constructor
    public TerminalMenu(int id, Inventory inventory, TerminalContainerData data) {
        super(TYPE, id);
        this.blockEntity = null;
        this.colour = data.colour();
        this.clientTerminal = data.terminal().create();
    }

    public @Nullable TerminalBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public boolean isColour() {
        return colour;
    }

    public NetworkedTerminal getTerminal() {
        // The client terminal wins; a server menu falls back to the block entity's current
        // terminal, which resizeTerminal may have replaced.
        if (clientTerminal != null) return clientTerminal;
        if (blockEntity != null) return blockEntity.getTerminal();
        throw new IllegalStateException("No terminal available");
    }

    public void updateTerminal(TerminalState state) {
        // Does nothing on a server menu, whose terminal is the block entity's own.
        if (clientTerminal != null) {
            state.apply(clientTerminal);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Client menus have no block entity and so count as invalid; server menus stay valid
        // within 8 blocks (64 squared) of the block centre.
        return blockEntity != null
            && !blockEntity.isRemoved()
            && player.distanceToSqr(Vec3.atCenterOf(blockEntity.getBlockPos())) <= 64;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (blockEntity != null && player instanceof ServerPlayer sp) {
            blockEntity.removeViewer(sp);
        }
    }
}

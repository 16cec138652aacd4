/*
 * Server-side state of a terminal block: a NetworkedTerminal sized from the config or from saved
 * data, the peripheral that exposes it to attached computers, and the set of players with its menu
 * open. Any terminal change sets a flag through the terminal's callback. Once per tick, serverTick
 * clears that flag and, if anyone is watching, sends a full snapshot to each viewer's open menu.
 * It then switches the block between ON and BLINKING to match the cursor blink. Player input
 * arrives through handleInput and becomes events on attached computers, and the size persists in
 * NBT and as a data component.
 */
package com.fennotec.ccterminals;

import com.fennotec.ccterminals.network.InputType;
import com.fennotec.ccterminals.network.TerminalStatePacket;

import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.computer.core.TerminalSize;
import dan200.computercraft.shared.computer.terminal.NetworkedTerminal;
import dan200.computercraft.shared.computer.terminal.TerminalState;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class TerminalBlockEntity extends BlockEntity implements MenuProvider {
    private static final String NBT_WIDTH = "TermWidth";
    private static final String NBT_HEIGHT = "TermHeight";

    /**
     * Fixed at construction; it gates mouse events in handleInput and picks the display name.
     */
    private final boolean colour;
    private NetworkedTerminal terminal;
    private @Nullable TerminalPeripheral peripheral;
    /**
     * Read and cleared in one getAndSet in serverTick, so a change flagged between the read and
     * the clear is not lost.
     */
    private final AtomicBoolean terminalChanged = new AtomicBoolean(false);
    /**
     * Players with this block's TerminalMenu open; TerminalMenu's server constructor adds them,
     * and serverTick and TerminalMenu.removed drop them.
     */
    private final Set<ServerPlayer> viewers = new HashSet<>();

    /**
     * These mirror the current terminal's size; resizeTerminal compares against them, and they are
     * saved to NBT and to the size component.
     */
    private int termWidth;
    private int termHeight;

    public TerminalBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, boolean colour) {
        super(type, pos, state);
        this.colour = colour;
        this.termWidth = CCTerminalsConfig.terminalWidth();
        this.termHeight = CCTerminalsConfig.terminalHeight();
        this.terminal = new NetworkedTerminal(
            CCTerminalsConfig.terminalWidth(), CCTerminalsConfig.terminalHeight(), colour,
            () -> terminalChanged.set(true)
        );
    }

    public boolean isColour() {
        return colour;
    }

    public int getTermWidth() {
        return termWidth;
    }

    public int getTermHeight() {
        return termHeight;
    }

    public NetworkedTerminal getTerminal() {
        return terminal;
    }

    /**
     * Replaces the terminal object rather than resizing it, so its contents start fresh, and sets
     * the flag so viewers get the new size on the next tick. Equal sizes return early and keep the
     * existing terminal.
     */
    private void resizeTerminal(int width, int height) {
        if (width == termWidth && height == termHeight) return;

        termWidth = width;
        termHeight = height;
        terminal = new NetworkedTerminal(termWidth, termHeight, colour, () -> terminalChanged.set(true));
        terminalChanged.set(true);
    }

    /**
     * Created on first request and cached afterwards.
     */
    public TerminalPeripheral peripheral() {
        if (peripheral == null) {
            peripheral = new TerminalPeripheral(this);
        }
        return peripheral;
    }

    public void addViewer(ServerPlayer player) {
        viewers.add(player);
    }

    public void removeViewer(ServerPlayer player) {
        viewers.remove(player);
    }

    public void serverTick() {
        // Drop viewers that disconnected or closed the menu, then send any pending terminal changes
        viewers.removeIf(player -> player.hasDisconnected() || !(player.containerMenu instanceof TerminalMenu));

        if (terminalChanged.getAndSet(false) && !viewers.isEmpty()) {
            // Full state is sent, but at most once per tick rather than per change
            var state = TerminalState.create(terminal);
            // No packet is sent when create returns null.
            if (state != null) {
                for (var viewer : viewers) {
                    // Each packet carries that viewer's own containerId, so the client can match
                    // it to the open menu.
                    if (viewer.containerMenu instanceof TerminalMenu menu) {
                        var packet = new TerminalStatePacket(menu.containerId, state);
                        CCTerminals.sendToPlayer.accept(viewer, packet);
                    }
                }
            }
        }

        // Update blink state
        var desiredState = terminal.getCursorBlink() ? TerminalDisplayState.BLINKING : TerminalDisplayState.ON;
        // The block state is written only on a change, since setBlockAndUpdate notifies neighbours
        // and clients.
        if (getBlockState().getValue(TerminalBlock.STATE) != desiredState) {
            level.setBlockAndUpdate(worldPosition, getBlockState().setValue(TerminalBlock.STATE, desiredState));
        }
    }

    /**
     * Turns client input into peripheral events, each prefixed by fireEventWithSide with the
     * attachment name. Mouse events are forwarded only for colour terminals. For KEY_DOWN, arg2
     * becomes a boolean; for CHAR, arg1 is cast to a char, so 97 is sent as "a".
     */
    public void handleInput(InputType type, int arg1, int arg2, int arg3, String text) {
        var pf = peripheral();
        switch (type) {
            case MOUSE_CLICK -> {
                if (colour) pf.fireEventWithSide("terminal_mouse_click", arg1, arg2, arg3);
            }
            case MOUSE_DRAG -> {
                if (colour) pf.fireEventWithSide("terminal_mouse_drag", arg1, arg2, arg3);
            }
            case MOUSE_UP -> {
                if (colour) pf.fireEventWithSide("terminal_mouse_up", arg1, arg2, arg3);
            }
            case MOUSE_SCROLL -> {
                if (colour) pf.fireEventWithSide("terminal_mouse_scroll", arg1, arg2, arg3);
            }
            case KEY_DOWN -> pf.fireEventWithSide("terminal_key", arg1, arg2 != 0);
            case KEY_UP -> pf.fireEventWithSide("terminal_key_up", arg1);
            case CHAR -> pf.fireEventWithSide("terminal_char", String.valueOf((char) arg1));
            case PASTE -> pf.fireEventWithSide("terminal_paste", text);
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable(colour ? "block.ccterminals.terminal_advanced" : "block.ccterminals.terminal_normal");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new TerminalMenu(id, inventory, this);
    }

    @Override
    protected void applyImplicitComponents(BlockEntity.DataComponentInput input) {
        super.applyImplicitComponents(input);
        // The component is absent unless the stack carried a non-default size, in which case the
        // constructor's config size stays.
        var size = input.get(ModRegistry.DataComponents.TERMINAL_SIZE.get());
        if (size != null) {
            resizeTerminal(size.width(), size.height());
        }
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder builder) {
        super.collectImplicitComponents(builder);
        // Only a size that differs from the current config default is written; for example, a 51
        // by 19 terminal under the default config adds no component.
        var defaultSize = new TerminalSize(CCTerminalsConfig.terminalWidth(), CCTerminalsConfig.terminalHeight());
        var currentSize = new TerminalSize(termWidth, termHeight);
        if (!currentSize.equals(defaultSize)) {
            builder.set(ModRegistry.DataComponents.TERMINAL_SIZE.get(), currentSize);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Size is written alongside the contents so loadAdditional can build a terminal of the
        // right size before reading the contents into it.
        tag.putInt(NBT_WIDTH, termWidth);
        tag.putInt(NBT_HEIGHT, termHeight);
        terminal.writeToNBT(tag);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Tags lacking either key keep the size set in the constructor.
        if (tag.contains(NBT_WIDTH) && tag.contains(NBT_HEIGHT)) {
            resizeTerminal(tag.getInt(NBT_WIDTH), tag.getInt(NBT_HEIGHT));
        }
        // Runs after resizeTerminal, so the contents go into the replacement terminal rather than
        // into the one it discarded.
        terminal.readFromNBT(tag);
    }
}

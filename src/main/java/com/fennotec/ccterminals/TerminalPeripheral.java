/*
 * Exposes a terminal block to computers as a peripheral of type "terminal". The inherited
 * TermMethods run against the block entity's current terminal. attach and detach track which
 * computers are connected, so input events can be queued on them. Two peripherals are equal when
 * they wrap the same block entity.
 */
package com.fennotec.ccterminals;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.peripheral.AttachedComputerSet;
import dan200.computercraft.api.peripheral.IComputerAccess;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.core.apis.TermMethods;
import dan200.computercraft.core.terminal.Terminal;

import org.jspecify.annotations.Nullable;

public class TerminalPeripheral extends TermMethods implements IPeripheral {
    private final TerminalBlockEntity blockEntity;
    /**
     * Holds the attached computers; both fireEvent and fireEventWithSide queue events through it.
     */
    private final AttachedComputerSet computers = new AttachedComputerSet();

    public TerminalPeripheral(TerminalBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public String getType() {
        return "terminal";
    }

    @Override
    public Terminal getTerminal() throws LuaException {
        // Fetched on every call rather than cached, so Lua calls follow the terminal that
        // resizeTerminal swaps in.
        var terminal = blockEntity.getTerminal();
        if (terminal == null) throw new LuaException("Terminal has been removed");
        return terminal;
    }

    @Override
    public void attach(IComputerAccess computer) {
        computers.add(computer);
    }

    @Override
    public void detach(IComputerAccess computer) {
        computers.remove(computer);
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        return other instanceof TerminalPeripheral o && blockEntity == o.blockEntity;
    }

    @Override
    public @Nullable Object getTarget() {
        return blockEntity;
    }

    public void fireEvent(String event, Object... args) {
        computers.queueEvent(event, args);
    }

    // Queues the event on each attached computer with its attachment name as the first argument
    public void fireEventWithSide(String event, Object... extraArgs) {
        computers.forEach(computer -> {
            // For example, extraArgs (1, 5, 3) on a computer attached as "left" queue the
            // arguments ("left", 1, 5, 3).
            var allArgs = new Object[extraArgs.length + 1];
            allArgs[0] = computer.getAttachmentName();
            System.arraycopy(extraArgs, 0, allArgs, 1, extraArgs.length);
            computer.queueEvent(event, allArgs);
        });
    }
}

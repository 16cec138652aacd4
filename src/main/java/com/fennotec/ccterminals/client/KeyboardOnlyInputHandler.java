/*
 * Forwards a terminal's keyboard, character and paste events to the server as TerminalInputPacket
 * messages tagged with the menu's container id, and drops every mouse event, so the terminal
 * accepts typing but not clicks. Each event goes out through CCTerminals.sendToServer, so that
 * hook must be set before any event arrives.
 */
package com.fennotec.ccterminals.client;

import com.fennotec.ccterminals.CCTerminals;
import com.fennotec.ccterminals.network.InputType;
import com.fennotec.ccterminals.network.TerminalInputPacket;

import dan200.computercraft.core.input.ComputerInput;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A Computer input handler that only sends keyboard/text events.
 */
public final class KeyboardOnlyInputHandler implements ComputerInput {

    private final int containerId;

    public KeyboardOnlyInputHandler(int containerId) {
        this.containerId = containerId;
    }

    private void send(InputType type, int arg1, int arg2, int arg3) {
        CCTerminals.sendToServer.accept(new TerminalInputPacket(containerId, type, arg1, arg2, arg3));
    }

    @Override
    public void keyDown(int key, boolean repeat) {
        send(InputType.KEY_DOWN, key, repeat ? 1 : 0, 0);
    }

    @Override
    public void keyUp(int key) {
        send(InputType.KEY_UP, key, 0, 0);
    }

    @Override
    public void charTyped(byte chr) {
        // Masking turns the signed byte into the range 0 to 255, so byte -23 is sent as 233.
        send(InputType.CHAR, chr & 0xFF, 0, 0);
    }

    @Override
    public void paste(ByteBuffer contents) {
        // Copies all remaining bytes, which leaves the buffer's position at its limit, then
        // decodes them as UTF-8; the text-carrying packet constructor is called directly because
        // send takes no text argument.
        byte[] bytes = new byte[contents.remaining()];
        contents.get(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        CCTerminals.sendToServer.accept(new TerminalInputPacket(containerId, InputType.PASTE, 0, 0, 0, text));
    }

    // Mouse events are ignored
    @Override
    public void mouseClick(int button, int x, int y) {}

    @Override
    public void mouseUp(int button, int x, int y) {}

    @Override
    public void mouseDrag(int button, int x, int y) {}

    @Override
    public void mouseScroll(int direction, int x, int y) {}
}

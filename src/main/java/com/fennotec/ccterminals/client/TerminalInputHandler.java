/*
 * Forwards every terminal input event (keyboard, character, paste and mouse) to the server as a
 * TerminalInputPacket tagged with the menu's container id, through CCTerminals.sendToServer. Each
 * event maps to one InputType with three integer arguments, plus a text field for paste.
 */
package com.fennotec.ccterminals.client;

import com.fennotec.ccterminals.CCTerminals;
import com.fennotec.ccterminals.network.InputType;
import com.fennotec.ccterminals.network.TerminalInputPacket;

import dan200.computercraft.core.input.ComputerInput;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class TerminalInputHandler implements ComputerInput {

    private final int containerId;

    public TerminalInputHandler(int containerId) {
        this.containerId = containerId;
    }

    private void send(InputType type, int arg1, int arg2, int arg3) {
        CCTerminals.sendToServer.accept(new TerminalInputPacket(containerId, type, arg1, arg2, arg3));
    }

    private void send(InputType type, int arg1, int arg2, int arg3, String text) {
        CCTerminals.sendToServer.accept(new TerminalInputPacket(containerId, type, arg1, arg2, arg3, text));
    }

    @Override
    public void keyDown(int key, boolean repeat) {
        // The repeat flag travels as the second argument: 1 for a held-key repeat, 0 for the first
        // press.
        send(InputType.KEY_DOWN, key, repeat ? 1 : 0, 0);
    }

    @Override
    public void keyUp(int key) {
        send(InputType.KEY_UP, key, 0, 0);
    }

    @Override
    public void charTyped(byte chr) {
        // Masking with 0xFF sends the byte unsigned, so -23 becomes 233.
        send(InputType.CHAR, chr & 0xFF, 0, 0);
    }

    @Override
    public void paste(ByteBuffer contents) {
        // Drains the buffer's remaining bytes and decodes them as UTF-8 into the packet's text
        // field; the three integers are unused and sent as zero.
        byte[] bytes = new byte[contents.remaining()];
        contents.get(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        send(InputType.PASTE, 0, 0, 0, text);
    }

    @Override
    public void mouseClick(int button, int x, int y) {
        // All four mouse events share one layout: the button, or the scroll direction, then x and
        // y as received.
        send(InputType.MOUSE_CLICK, button, x, y);
    }

    @Override
    public void mouseUp(int button, int x, int y) {
        send(InputType.MOUSE_UP, button, x, y);
    }

    @Override
    public void mouseDrag(int button, int x, int y) {
        send(InputType.MOUSE_DRAG, button, x, y);
    }

    @Override
    public void mouseScroll(int direction, int x, int y) {
        send(InputType.MOUSE_SCROLL, direction, x, y);
    }
}

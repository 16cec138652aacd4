/*
 * Two block display states, serialized as "on" and "blinking"; TerminalBlockEntity picks BLINKING
 * whenever the terminal's cursor blink is set.
 */
package com.fennotec.ccterminals;

import net.minecraft.util.StringRepresentable;

public enum TerminalDisplayState implements StringRepresentable {
    ON("on"),
    BLINKING("blinking");

    private final String name;

    TerminalDisplayState(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

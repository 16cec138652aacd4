/*
 * Kinds of terminal input; each constant's ordinal is its wire id.
 */
package com.fennotec.ccterminals.network;

public enum InputType {
    MOUSE_CLICK,
    MOUSE_UP,
    MOUSE_DRAG,
    MOUSE_SCROLL,
    KEY_DOWN,
    KEY_UP,
    CHAR,
    PASTE,
    TERMINATE,
}

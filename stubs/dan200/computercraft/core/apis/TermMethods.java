// Stand-in for CC: Tweaked's TermMethods.
package dan200.computercraft.core.apis;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.core.terminal.Terminal;

public abstract class TermMethods {
    public abstract Terminal getTerminal() throws LuaException;

    public final void write(String text) throws LuaException { getTerminal().write(text); }
    public final void clear() throws LuaException { getTerminal().clear(); }
    public final void setCursorPos(int x, int y) throws LuaException { getTerminal().setCursorPos(x - 1, y - 1); }
    public final Object[] getCursorPos() throws LuaException { return new Object[]{getTerminal().getCursorX() + 1, getTerminal().getCursorY() + 1}; }
    public final void setCursorBlink(boolean blink) throws LuaException { getTerminal().setCursorBlink(blink); }
    public final Object[] getSize() throws LuaException { return new Object[]{getTerminal().getWidth(), getTerminal().getHeight()}; }
    public final boolean isColour() throws LuaException { return getTerminal().isColour(); }
}
